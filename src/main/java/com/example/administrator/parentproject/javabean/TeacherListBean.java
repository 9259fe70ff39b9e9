/*
 * Wraps a result that holds a list of teachers; each teacher has a name, score, answer_num,
 * subject_name, avatar and accid, all as text. Reaching a teacher takes two steps that can each
 * return null, getResult and then getTeachers, since this class sets neither.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class TeacherListBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<TeachersBean> teachers;

        public List<TeachersBean> getTeachers() {
            return teachers;
        }

        public static class TeachersBean {
            private String name;
            private String score;
            /**
             * Like score, this is a String, so it compares by characters; a numeric sort needs
             * parsing first.
             */
            private String answer_num;
            private String subject_name;
            private String avatar;
            private String accid;

            public String getName() {
                return name;
            }

            public String getScore() {
                return score;
            }

            public String getAnswer_num() {
                return answer_num;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAccid() {
                return accid;
            }
        }
    }
}
