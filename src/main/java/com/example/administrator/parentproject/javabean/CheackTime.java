/*
 * Server reply with msg and a result holding integer status and answer_time. Both ints read 0 when
 * never filled.
 */
package com.example.administrator.parentproject.javabean;

public class CheackTime {
    private String msg;
    private ResultBean result;

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int status;
        private int answer_time;

        public int getStatus() {
            return status;
        }

        public int getAnswer_time() {
            return answer_time;
        }
    }
}
