/*
 * Models a list of circle posts, where each ResultBean holds one post's author, text, time, counts
 * and flags. No member assigns the fields, so they stay null or 0 unless something outside fills
 * them, for example reflection-based JSON mapping.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class Circle {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int dy_id;
        private String user_id;
        private String zanstate;
        private int dytype;
        private String content;
        private String user_nicename;
        private String createtime;
        private String avatar;
        private String comment;
        /**
         * zan and comment are strings even though dy_id and dytype are ints, so counting with them
         * needs parsing first.
         */
        private String zan;
        private String images;

        public int getDy_id() {
            return dy_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getZanstate() {
            return zanstate;
        }

        public int getDytype() {
            return dytype;
        }

        public String getContent() {
            return content;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public String getZan() {
            return zan;
        }

        /**
         * This getter is named Images without a get prefix, so callers must use that exact name.
         * images here is a single string, not a list.
         */
        public String Images() {
            return images;
        }
    }
}
