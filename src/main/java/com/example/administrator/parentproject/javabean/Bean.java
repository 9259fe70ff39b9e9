/*
 * Holds one msg text from a server reply; no member here sets it.
 */
package com.example.administrator.parentproject.javabean;

public class Bean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
