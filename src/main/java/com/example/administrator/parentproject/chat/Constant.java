package com.example.administrator.parentproject.chat;

/**
 * 聊天界面的共享状态
 */
public class Constant {
    /** 当前打开的单聊对方的 id, 没有打开时为 null */
    public static String SESSION_ID;
}
