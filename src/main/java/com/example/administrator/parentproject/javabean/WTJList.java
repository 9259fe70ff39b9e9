/*
 * A list of entries, each just an avatar and userNicename as strings; getResult is null until set
 * from outside.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class WTJList {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String avatar;
        private String userNicename;

        public String getAvatar() {
            return avatar;
        }

        public String getUserNicename() {
            return userNicename;
        }
    }
}
