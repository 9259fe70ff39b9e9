/*
 * Keeps one account string in a static field shared across the process.
 */
package com.netease.nim.chatroom.test;

/**
 * 聊天服务登录成功后的账号
 */
public class DemoCache {
    private static String account;


    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
