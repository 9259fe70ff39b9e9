/*
 * A visitable item holding a title and a second string; type() passes itself to the TypeFactory so
 * that the Category overload is chosen.
 */
package com.example.administrator.parentproject.adapter;

public class Category implements Visitable {

    public String title;
    public String object;

    public Category(String title, String object) {
        this.title = title;
        this.object = object;
    }

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
