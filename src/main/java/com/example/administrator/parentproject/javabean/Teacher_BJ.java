/*
 * A list of entries, each a classId, className and gradeName. getResult returns null, not an empty
 * list, when never set, so guard it before iterating.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class Teacher_BJ {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String classId;
        private String className;
        private String gradeName;

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getGradeName() {
            return gradeName;
        }
    }
}
