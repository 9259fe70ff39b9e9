/*
 * Response shape with a result list of entries, each pairing a gradeId with a gradeName, both held
 * as strings.
 */
package com.example.administrator.parentproject.bean;

import java.util.List;

public class NJ {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String gradeId;
        private String gradeName;

        public String getGradeId() {
            return gradeId;
        }

        public String getGradeName() {
            return gradeName;
        }
    }
}
