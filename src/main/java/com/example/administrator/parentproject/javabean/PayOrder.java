/*
 * A reply with an int state, a msg and a result string; fields are only read here and start as 0
 * or null.
 */
package com.example.administrator.parentproject.javabean;

public class PayOrder {
    private int state;
    private String msg;
    private String result;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }
}
