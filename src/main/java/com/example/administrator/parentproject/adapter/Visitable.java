/*
 * Lets an item report its view type through a TypeFactory.
 */
package com.example.administrator.parentproject.adapter;

public interface Visitable {
    int type(TypeFactory typeFactory);
}
