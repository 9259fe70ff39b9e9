/*
 * A reply with an int state, msg text and a list of options, each an id with refill_type and
 * free_give kept as strings. Only getters exist, so unset fields read as 0 or null.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class RefillType {
    private int state;
    private String msg;
    private List<ResultBean> result;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String id;
        /**
         * This and free_give are text; parse them before doing arithmetic.
         */
        private String refill_type;
        private String free_give;

        public String getId() {
            return id;
        }

        public String getRefill_type() {
            return refill_type;
        }

        public String getFree_give() {
            return free_give;
        }
    }
}
