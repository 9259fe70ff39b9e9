/*
 * Models a class roster reply. result carries the class name as classX and three person lists,
 * user, tescher and parents, all sharing one PersonBean type with nickname, id and avatar. A list
 * that is never filled stays null, so check it before iterating.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class Friend {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String classX;
        private List<PersonBean> user;
        private List<PersonBean> tescher;
        private List<PersonBean> parents;

        public String getClassX() {
            return classX;
        }

        public List<PersonBean> getUser() {
            return user;
        }

        public List<PersonBean> getTescher() {
            return tescher;
        }

        public List<PersonBean> getParents() {
            return parents;
        }

        public static class PersonBean {
            private String user_nicename;
            /**
             * id is a string here, while GR uses an int id.
             */
            private String id;
            private String avatar;

            public String getUser_nicename() {
                return user_nicename;
            }

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
