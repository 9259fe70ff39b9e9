/*
 * Per-student weekly tallies under msg.allStudents. Each entry has an int id, name, avatar and int
 * counts of normal, late and absence sign-ins.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class WeekSignIn {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean {
        private List<AllStudentsBean> allStudents;

        public List<AllStudentsBean> getAllStudents() {
            return allStudents;
        }

        public static class AllStudentsBean {
            private int id;
            private String name;
            private String avatar;
            /**
             * Counts only, with no per-day records, unlike SignIn. The ints default to 0, so a
             * student with no value shows zero rather than null.
             */
            private int normal;
            private int late;
            private int absence;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getNormal() {
                return normal;
            }

            public int getLate() {
                return late;
            }

            public int getAbsence() {
                return absence;
            }
        }
    }
}
