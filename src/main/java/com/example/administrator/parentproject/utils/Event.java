/*
 * Carries a message and a type string, both fixed at construction; only the message has a getter.
 */
package com.example.administrator.parentproject.utils;

/**
 * EventBus 消息: 新聊天消息到达时发出
 */
public class Event {
    private final String message;
    private final String type;

    public Event(String message, String type) {
        this.message = message;
        this.type = type;
    }

    public String getMessage() {
        return message;
    }
}
