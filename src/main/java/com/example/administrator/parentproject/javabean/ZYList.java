/*
 * A list of id and title pairs as strings; getResult stays null until set, so check it before
 * iterating.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class ZYList {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
