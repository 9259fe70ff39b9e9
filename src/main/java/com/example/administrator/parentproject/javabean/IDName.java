/*
 * Holds an id and a name with an optional title. No member changes the fields after construction.
 */
package com.example.administrator.parentproject.javabean;

public class IDName {
    private String id;
    private String name;
    private String title;

    /**
     * This constructor leaves title null, so getTitle returns null.
     */
    public IDName(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public IDName(String id, String name, String title) {
        this.id = id;
        this.name = name;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
