/*
 * A list of posts, each with an id, title, excerpt, source, hits, date, listimg and yunUrl, all
 * kept as String. ParentXt.NewsBean inherits this entry type, so changing its fields also changes
 * the items of ParentXt's four lists.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class ParentXtList {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String postTitle;
        private String postExcerpt;
        private String postSource;
        /**
         * Kept as text, so a caller needing a number must parse it and handle a non-numeric or
         * null value.
         */
        private String postHits;
        private String postDate;
        private String listimg;
        private String yunUrl;

        public String getId() {
            return id;
        }

        public String getPostTitle() {
            return postTitle;
        }

        public String getPostExcerpt() {
            return postExcerpt;
        }

        public String getPostSource() {
            return postSource;
        }

        public String getPostHits() {
            return postHits;
        }

        public String getPostDate() {
            return postDate;
        }

        public String getListimg() {
            return listimg;
        }

        public String getYunUrl() {
            return yunUrl;
        }
    }
}
