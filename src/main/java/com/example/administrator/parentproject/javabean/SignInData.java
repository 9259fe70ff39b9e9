/*
 * Holds one student's sign-in view: name, avatar, picture, time, state and an int userId. All
 * values are set once through the constructor and only read afterwards. Serializable lets an
 * instance travel inside an Intent or Bundle; that works because String and int fields are
 * themselves serializable.
 */
package com.example.administrator.parentproject.javabean;

import java.io.Serializable;

public class SignInData implements Serializable {
    private String name;
    private String avatar;
    private String picture;
    private String time;
    private String state;
    private int userId;

    public SignInData(String name, String avatar, String picture, String time, String state, int userId) {
        this.name = name;
        this.avatar = avatar;
        this.picture = picture;
        this.time = time;
        this.state = state;
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPicture() {
        return picture;
    }

    public String getTime() {
        return time;
    }

    public String getState() {
        return state;
    }

    public int getUserId() {
        return userId;
    }
}
