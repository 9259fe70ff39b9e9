/*
 * Holds a list of entries, each pairing an id and papersid with a user's userNicename, avatar,
 * addtime, score and an int readover. The class has only getters, so getResult and every field
 * stay null, or 0 for readover, unless set from outside.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class PGZY {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        private String papersid;
        private String userNicename;
        private String addtime;
        private String score;
        private String avatar;
        /**
         * The only numeric field; as an int it defaults to 0, never null.
         */
        private int readover;

        public String getId() {
            return id;
        }

        public String getPapersid() {
            return papersid;
        }

        public String getUserNicename() {
            return userNicename;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getScore() {
            return score;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getReadover() {
            return readover;
        }
    }
}
