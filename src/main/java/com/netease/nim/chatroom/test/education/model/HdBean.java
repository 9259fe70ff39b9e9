/*
 * Holds an icon resource id, a display name and a code for list rows; the one-argument constructor
 * leaves icon at 0 and code null.
 */
package com.netease.nim.chatroom.test.education.model;

public class HdBean {
    private int icon;
    private String name;
    private String code;

    public HdBean(int icon, String name, String code) {
        this.icon = icon;
        this.name = name;
        this.code = code;
    }

    public HdBean(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
