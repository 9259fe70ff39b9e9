/*
 * Response shape with a result list of subjects, each holding an int subType plus subjectName and
 * subjectId strings; an unfilled subType reads as 0.
 */
package com.example.administrator.parentproject.bean;

import java.util.List;

public class SubjectList {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int subType;
        private String subjectName;
        private String subjectId;

        public int getSubType() {
            return subType;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSubjectId() {
            return subjectId;
        }
    }
}
