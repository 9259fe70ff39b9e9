/*
 * A list of entries, each an id, papersId, classId, title, addtime and className, all strings. The
 * class offers getters only, so getResult and every field are null until set from outside; check
 * the list before iterating.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class TeacherZy {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String papersId;
        private String classId;
        private String title;
        private String addtime;
        private String className;

        public String getId() {
            return id;
        }

        public String getPapersId() {
            return papersId;
        }

        public String getClassId() {
            return classId;
        }

        public String getTitle() {
            return title;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getClassName() {
            return className;
        }
    }
}
