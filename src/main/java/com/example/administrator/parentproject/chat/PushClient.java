/*
 * Runs on its own thread: run() opens one socket, sends a single JSON hello line with the user id
 * and type, and then forwards each non-empty line it reads as a broadcast limited to this app's
 * package. When the read loop ends, whether the server closed or an error occurred, it waits five
 * seconds and then notifies observers, unless close() was seen first. One run() covers exactly one
 * connection. close() may be called from another thread, which is why socket and closed are
 * volatile.
 */
package com.example.administrator.parentproject.chat;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Observable;

/**
 * 推送连接: 连上推送服务器后先发一行 {"user_id","type"} 表明身份, 之后服务器每行发一条消息 (JSON),
 * 每条都以广播 com.sendValue.value (extra "value") 交给应用; 连接断开时通知观察者
 */
public class PushClient extends Observable implements Runnable {
    public static final String ACTION = "com.sendValue.value";
    private final InetAddress address;
    private final int port;
    private final int userId;
    private final String type;
    private final Context context;
    private volatile Socket socket;
    private volatile boolean closed;

    public PushClient(InetAddress address, int port, int userId, String type, Context context) {
        this.address = address;
        this.port = port;
        this.userId = userId;
        this.type = type;
        this.context = context;
    }

    @Override
    public void run() {
        try (Socket socket = new Socket(address, port)) {
            // Published so that close() on another thread can close it and unblock readLine.
            this.socket = socket;
            // Covers close() called before the socket existed, when there was nothing for it to
            // close.
            if (closed) {
                return;
            }
            Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
            JSONObject hello = new JSONObject();
            hello.put("user_id", userId);
            hello.put("type", type);
            out.write(hello + "\n");
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            // readLine returns null when the server closes the stream; close() makes it throw
            // instead, and either way the loop ends.
            for (String line; (line = in.readLine()) != null; ) {
                if (!line.isEmpty()) {
                    context.sendBroadcast(new Intent(ACTION).setPackage(context.getPackageName()).putExtra("value", line));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A close() seen here ends run without the delay or the observer notice.
        if (closed) {
            return;
        }
        try {
            // Interrupting the thread during this wait also ends run without notifying.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            return;
        }
        setChanged();
        notifyObservers();
    }

    /** 是不是这个用户这个身份的连接 */
    public boolean isFor(int userId, String type) {
        return this.userId == userId && this.type.equals(type);
    }

    /** 断开连接, 不再通知观察者重连 (换了账号时) */
    public void close() {
        closed = true;
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
