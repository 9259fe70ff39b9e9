/*
 * Response shape for a single result object, not a list, with a section list nested inside it. The
 * outer result carries an id, a picture, a price kept as a string and an int isbuy flag; each
 * section has an int isFree flag, a name and a yunUrl string.
 */
package com.example.administrator.parentproject.bean;

import java.util.List;

public class CourseXX {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String csPicture;
        private String csPrice;
        private int isbuy;
        /**
         * Null, not empty, when the data has no section list, so it must be checked before
         * iterating.
         */
        private List<SectionBean> section;

        public int getId() {
            return id;
        }

        public String getCsPicture() {
            return csPicture;
        }

        public String getCsPrice() {
            return csPrice;
        }

        public int getIsbuy() {
            return isbuy;
        }

        public List<SectionBean> getSection() {
            return section;
        }

        public static class SectionBean {
            private int isFree;
            private String scName;
            private String yunUrl;

            public int getIsFree() {
                return isFree;
            }

            public String getScName() {
                return scName;
            }

            public String getYunUrl() {
                return yunUrl;
            }
        }
    }
}
