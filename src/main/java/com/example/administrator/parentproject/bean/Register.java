/*
 * Response shape with a top-level int state and msg string, plus a result object carrying the
 * account data: two ids, two token strings, avatar, name and the int userType and iscard. Nothing
 * here interprets state or the int flags, and unfilled fields read as null or 0.
 */
package com.example.administrator.parentproject.bean;

public class Register {
    private int state;
    private String msg;
    /**
     * Null when the data has no result object, so getResult() must be checked before reading its
     * fields.
     */
    private ResultBean result;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String token;
        private String accid;
        private String acctoken;
        private String avatar;
        private String name;
        private int userType;
        private int iscard;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getAccid() {
            return accid;
        }

        public String getAcctoken() {
            return acctoken;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public int getUserType() {
            return userType;
        }

        public int getIscard() {
            return iscard;
        }
    }
}
