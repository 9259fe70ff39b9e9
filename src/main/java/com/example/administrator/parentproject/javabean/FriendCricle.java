/*
 * Models a page of circle posts with camelCase fields. Each ResultBean has numeric dyId and
 * userId, the state strings prastate and colstate, text, time, an image list and a nested user.
 * Nothing here assigns the fields, so each stays null or 0 until filled from outside.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class FriendCricle {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int dyId;
        private int userId;
        private String prastate;
        private String colstate;
        private String content;
        private String createtime;
        /**
         * images is a list here, unlike Circle's single string, and it is null, not empty, when
         * never filled.
         */
        private List<String> images;
        private UserBean user;

        public int getDyId() {
            return dyId;
        }

        public int getUserId() {
            return userId;
        }

        public String getPrastate() {
            return prastate;
        }

        public String getColstate() {
            return colstate;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public List<String> getImages() {
            return images;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String userNicename;
            private String avatar;

            public String getUserNicename() {
                return userNicename;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
