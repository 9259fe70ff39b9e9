/*
 * Holds the subject and grade lists from the classification request. It is Serializable, and so
 * are both nested types, so the whole object can travel in an Intent or a Bundle.
 */
package valmelio.net.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class KmBean implements Serializable {
    private List<SubjectBean> subject;
    private List<GradeBean> grade;

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public List<GradeBean> getGrade() {
        return grade;
    }

    @Override
    public String toString() {
        // Lists both nested lists, which print through their elements' default toString.
        return "KmBean{subject=" + subject + ", grade=" + grade + "}";
    }

    public static class SubjectBean implements Serializable {
        private int sid;
        private String subject_name;
        private String subject_img;
        /**
         * A public flag that defaults to false; Gson sets it only if the JSON has a select key, so
         * screens can use it for their own selection state.
         */
        public boolean select;

        public SubjectBean() {
        }

        public int getSid() {
            return sid;
        }

        /**
         * Setters let code build or change entries by hand, not only through Gson.
         */
        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSubject_img() {
            return subject_img;
        }
    }

    public static class GradeBean implements Serializable {
        private int gid;
        private String grade_name;
        /**
         * Same role as SubjectBean.select, for grades.
         */
        public boolean select;

        public int getGid() {
            return gid;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }
    }
}
