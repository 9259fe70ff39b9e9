/*
 * Immutable item holding a name, an int image value and an id string, all set once in the
 * constructor.
 */
package com.example.administrator.parentproject.bean;

public class Bean {
    private String name;
    private int image;
    private String id;

    public Bean(String name, int image, String id) {
        this.name = name;
        this.image = image;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public String getId() {
        return id;
    }
}
