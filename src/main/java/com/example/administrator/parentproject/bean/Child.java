/*
 * Response shape for a list under result, each entry describing one record with an int id and
 * several string fields, token among them. There are no setters, so a field missing from the
 * filled data reads as null.
 */
package com.example.administrator.parentproject.bean;

import java.util.List;

public class Child {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Primitive int: an absent value reads as 0, which cannot be told apart from a real 0.
         */
        private int id;
        private String userNicename;
        private String avatar;
        private String number;
        private String serviceEndtime;
        private String classId;
        private String token;

        public int getId() {
            return id;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNumber() {
            return number;
        }

        public String getServiceEndtime() {
            return serviceEndtime;
        }

        public String getClassId() {
            return classId;
        }

        public String getToken() {
            return token;
        }
    }
}
