/*
 * Response shape with a result list of entries holding addtime, stuName, type and stuAvatar, all
 * kept as strings with no parsing, so addtime stays in whatever text form it arrives in.
 */
package com.example.administrator.parentproject.bean;

import java.util.List;

public class HonorMx {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String addtime;
        private String stuName;
        private String type;
        private String stuAvatar;

        public String getAddtime() {
            return addtime;
        }

        public String getStuName() {
            return stuName;
        }

        public String getType() {
            return type;
        }

        public String getStuAvatar() {
            return stuAvatar;
        }
    }
}
