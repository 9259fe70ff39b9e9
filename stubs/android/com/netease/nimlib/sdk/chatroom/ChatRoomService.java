// Stand-in for the NIM SDK's ChatRoomService (com.netease.nimlib.sdk.chatroom), an IM service that can't be had
// here: chat rooms live in this process; a message sent to a room reaches every member that has entered it,
// the sender included, on the main thread.
package com.netease.nimlib.sdk.chatroom;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatRoomService {
    private static final Map<String, List<Observer<ChatRoomMessage>>> ROOMS = new HashMap<>();

    /** Enters the room; fails with 1000 (not logged in) before a login. */
    public synchronized InvocationFuture<Void> enterChatRoom(String roomId, Observer<ChatRoomMessage> observer) {
        if (AuthService.loggedInAccount() == null) {
            return new InvocationFuture<>(null, 1000);
        }
        List<Observer<ChatRoomMessage>> members = ROOMS.get(roomId);
        if (members == null) {
            members = new ArrayList<>();
            ROOMS.put(roomId, members);
        }
        members.add(observer);
        return new InvocationFuture<>(null, 0);
    }

    public synchronized void exitChatRoom(String roomId, Observer<ChatRoomMessage> observer) {
        List<Observer<ChatRoomMessage>> members = ROOMS.get(roomId);
        if (members != null) {
            members.remove(observer);
        }
    }

    /** Sends text to the room as the logged-in account; fails with 404 when the sender is not in the room. */
    public synchronized InvocationFuture<Void> sendMessage(String roomId, String text, Observer<ChatRoomMessage> sender) {
        List<Observer<ChatRoomMessage>> members = ROOMS.get(roomId);
        if (members == null || !members.contains(sender)) {
            return new InvocationFuture<>(null, 404);
        }
        final ChatRoomMessage message = new ChatRoomMessage(roomId, AuthService.loggedInAccount(), text);
        Handler main = new Handler(Looper.getMainLooper());
        for (final Observer<ChatRoomMessage> member : new ArrayList<>(members)) {
            main.post(() -> member.onEvent(message));
        }
        return new InvocationFuture<>(null, 0);
    }
}
