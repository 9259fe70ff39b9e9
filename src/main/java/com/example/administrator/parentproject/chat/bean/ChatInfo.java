/*
 * Plain mutable chat record; ChatLVAdapter treats fromOrTo equal to 1 as an own message.
 */
package com.example.administrator.parentproject.chat.bean;

public class ChatInfo {
    public String content;
    public int fromOrTo;
    public String time;
    public String iconFromUrl;
    public String type;
    public String userid;
    public String name;
}
