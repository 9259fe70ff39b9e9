/*
 * One item with a tiId and a nested tiInfo giving title, daan and analysis as text. getTiInfo
 * returns null when no tiInfo was set, so check it before reading its fields.
 */
package com.example.administrator.parentproject.javabean;

public class STCS {
    private String tiId;
    private TiInfoBean tiInfo;

    public String getTiId() {
        return tiId;
    }

    public TiInfoBean getTiInfo() {
        return tiInfo;
    }

    public static class TiInfoBean {
        private String title;
        private String daan;
        private String analysis;

        public String getTitle() {
            return title;
        }

        public String getDaan() {
            return daan;
        }

        public String getAnalysis() {
            return analysis;
        }
    }
}
