/*
 * Models a user profile reply: result holds id, nickname, login name, sex, avatar, mobile, school,
 * class and three balances, money, coin and timeCoin. id is an int and reads 0 if never filled,
 * and nothing here assigns the fields.
 */
package com.example.administrator.parentproject.javabean;

public class GR {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String userNicename;
        private String userLogin;
        private String sex;
        private String avatar;
        private String mobile;
        private String school;
        private String myClass;
        /**
         * money, coin and timeCoin are text, so they must be parsed before arithmetic; compared as
         * strings, "10" sorts before "9".
         */
        private String money;
        private String coin;
        private String timeCoin;

        public int getId() {
            return id;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getUserLogin() {
            return userLogin;
        }

        public String getSex() {
            return sex;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSchool() {
            return school;
        }

        public String getMyClass() {
            return myClass;
        }

        public String getMoney() {
            return money;
        }

        public String getCoin() {
            return coin;
        }

        public String getTimeCoin() {
            return timeCoin;
        }
    }
}
