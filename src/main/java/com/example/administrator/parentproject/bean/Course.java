/*
 * Response shape holding a result list of entries with an int id and csName and csPicture strings;
 * unfilled strings stay null and id stays 0.
 */
package com.example.administrator.parentproject.bean;

import java.util.List;

public class Course {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String csName;
        private String csPicture;

        public int getId() {
            return id;
        }

        public String getCsName() {
            return csName;
        }

        public String getCsPicture() {
            return csPicture;
        }
    }
}
