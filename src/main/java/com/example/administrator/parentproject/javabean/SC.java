/*
 * A list of entries, each joining a dyId and a personId with a listImg, content, the user's
 * userNicename and a createtime string. The class only reads its fields.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class SC {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String dyId;
        private String personId;
        private String listImg;
        private String content;
        private String userNicename;
        /**
         * Text, not a parsed time, so sorting on it orders by characters.
         */
        private String createtime;

        public String getDyId() {
            return dyId;
        }

        public String getPersonId() {
            return personId;
        }

        public String getListImg() {
            return listImg;
        }

        public String getContent() {
            return content;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
