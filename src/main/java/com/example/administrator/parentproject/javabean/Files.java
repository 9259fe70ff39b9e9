/*
 * Describes one file by type, name, size and url, all as strings. size is text, so it must be
 * parsed before any arithmetic.
 */
package com.example.administrator.parentproject.javabean;

public class Files {
    private String type;
    private String name;
    private String size;
    private String url;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getUrl() {
        return url;
    }
}
