package com.example.administrator.parentproject.javabean;

import java.util.List;

public class ParentXt {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<NewsBean> news;
        private List<VideosBean> videos;
        private List<DocsBean> docs;
        private List<OthersBean> others;

        public List<NewsBean> getNews() {
            return news;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public List<DocsBean> getDocs() {
            return docs;
        }

        public List<OthersBean> getOthers() {
            return others;
        }

        public static class NewsBean {
            private String id;
            private String postTitle;
            private String postExcerpt;
            private String postSource;
            private String postHits;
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

            public String getYunUrl() {
                return yunUrl;
            }
        }

        public static class VideosBean {
            private String id;
            private String postTitle;
            private String postExcerpt;
            private String postSource;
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

            public String getListimg() {
                return listimg;
            }

            public String getYunUrl() {
                return yunUrl;
            }
        }

        public static class DocsBean {
            private String id;
            private String postTitle;
            private String postExcerpt;
            private String postSource;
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

            public String getYunUrl() {
                return yunUrl;
            }
        }

        public static class OthersBean {
            private String id;
            private String postTitle;
            private String postExcerpt;
            private String postSource;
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

            public String getYunUrl() {
                return yunUrl;
            }
        }
    }
}
