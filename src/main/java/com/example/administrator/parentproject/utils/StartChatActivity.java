/*
 * Builds the Intent for the chat screen and fills in the conversation extras before starting it.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.content.Intent;

import com.example.administrator.parentproject.chat.MainActivity;

/**
 * 打开聊天界面
 */
public class StartChatActivity {

    /**
     * chatType "1" 单聊 (对方 toId), "2" 群聊 (群 id)
     */
    public static void startActivity(Context context, String chatType, String id, String avatar, String toId,
                                     String nickName) {
        Intent intent = startNotifyActivity(context);
        intent.putExtra("chatType", chatType);
        // A single chat sends -1 as the group id; any other chat type sends id.
        intent.putExtra("qunid", "1".equals(chatType) ? "-1" : id);
        intent.putExtra("toid", toId);
        intent.putExtra("avatar", avatar);
        intent.putExtra("nickName", nickName);
        context.startActivity(intent);
    }

    /**
     * 去聊天界面的 Intent, 由调用方再加对方的信息
     */
    public static Intent startNotifyActivity(Context context) {
        // NEW_TASK lets the chat screen be started from a non-Activity context such as a service
        // or the application.
        return new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
