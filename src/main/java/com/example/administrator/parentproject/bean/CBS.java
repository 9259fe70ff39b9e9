/*
 * Response shape with a result list of entries, each carrying preId and press strings; with no
 * setters, anything not filled in reads as null.
 */
package com.example.administrator.parentproject.bean;

import java.util.List;

public class CBS {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String preId;
        private String press;

        public String getPreId() {
            return preId;
        }

        public String getPress() {
            return press;
        }
    }
}
