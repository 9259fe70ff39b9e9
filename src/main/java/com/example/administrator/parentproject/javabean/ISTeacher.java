/*
 * Reply listing ResultBean entries, each carrying one classId string. The list is null until
 * filled.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class ISTeacher {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String classId;

        public String getClassId() {
            return classId;
        }
    }
}
