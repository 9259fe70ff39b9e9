// Stand-in for the NIM SDK's NIMClient (com.netease.nimlib.sdk), an IM service that can't be had here: hands out
// the stand-in services.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;

public class NIMClient {

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        if (service == AuthService.class) {
            return (T) new AuthService();
        }
        if (service == ChatRoomService.class) {
            return (T) new ChatRoomService();
        }
        throw new IllegalArgumentException("no stand-in for " + service.getName());
    }
}
