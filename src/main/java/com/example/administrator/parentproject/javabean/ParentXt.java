/*
 * Wraps one result holding four lists, news, videos, docs and others, whose elements all share one
 * type, NewsBean. The class only reads these fields, so getResult and each list are null until set
 * from outside.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class ParentXt {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /** The first posts of each kind; every kind is a post as ParentXtList lists them. */
    public static class ResultBean {
        private List<NewsBean> news;
        private List<NewsBean> videos;
        private List<NewsBean> docs;
        private List<NewsBean> others;

        public List<NewsBean> getNews() {
            return news;
        }

        public List<NewsBean> getVideos() {
            return videos;
        }

        public List<NewsBean> getDocs() {
            return docs;
        }

        public List<NewsBean> getOthers() {
            return others;
        }

        /**
         * Adds no members; because it subclasses ParentXtList.ResultBean, its accessors and any
         * code typed on that parent work on these items too.
         */
        public static class NewsBean extends ParentXtList.ResultBean {
        }
    }
}
