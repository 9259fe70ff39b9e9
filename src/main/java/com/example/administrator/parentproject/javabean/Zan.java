package com.example.administrator.parentproject.javabean;

/**
 * A like: the liking user's name and id, held in public fields that are read directly, as
 * DztextView does.
 */
public class Zan {
    public String userName;
    public int userId;
}
