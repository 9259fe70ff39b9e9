/*
 * Models one post in detail: result pairs the author's person data with the post's dynamic data,
 * each in its own nested type. No member assigns the fields, so each stays null until something
 * outside fills it, for instance JSON mapping.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class Dynamic {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private PersonBean person;
        private DynamicBean dynamic;

        public PersonBean getPerson() {
            return person;
        }

        public DynamicBean getDynamic() {
            return dynamic;
        }

        public static class PersonBean {
            private String avatar;
            private String user_nicename;

            public String getAvatar() {
                return avatar;
            }

            public String getUser_nicename() {
                return user_nicename;
            }
        }

        public static class DynamicBean {
            private String createtime;
            private String content;
            private String user_id;
            /**
             * Here images is a list of strings, unlike Circle, where images is one string.
             */
            private List<String> images;
            private String comment;
            /**
             * comment and zan are strings, so any numeric use needs parsing by the caller.
             */
            private String zan;

            public String getCreatetime() {
                return createtime;
            }

            public String getContent() {
                return content;
            }

            public String getUser_id() {
                return user_id;
            }

            public List<String> getImages() {
                return images;
            }

            public String getComment() {
                return comment;
            }

            public String getZan() {
                return zan;
            }
        }
    }
}
