/*
 * A list of matches, each an id, avatar and userNicename as strings. getResult is null rather than
 * empty when never set, so guard it before iterating.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class SearchFriend {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String avatar;
        private String userNicename;

        public String getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUserNicename() {
            return userNicename;
        }
    }
}
