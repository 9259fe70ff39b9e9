/*
 * Models an order list reply: state and msg describe the outcome, and each ResultBean gives one
 * order's refill type, number, time added and integer pay state. Ints read 0 and strings read null
 * when never filled.
 */
package com.example.administrator.parentproject.javabean;

import java.util.List;

public class Orders {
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
        private String refill_type;
        private String order_num;
        private String add_time;
        private int pay_state;

        public String getRefill_type() {
            return refill_type;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public int getPay_state() {
            return pay_state;
        }
    }
}
