/*
 * Keeps one push client running for the signed-in chat account. It reads the chat id from the
 * "user" preferences and turns the intent's "type" extra into "2" or "1", then, only when needed,
 * replaces MyApplication.pushClient with a new client started on its own thread. A Listener
 * observes that client. Each time the client notifies it, the listener builds, registers and
 * starts a replacement using the service's current userid and type fields. Those fields are
 * therefore shared with the listener and hold whatever the last onHandleIntent set.
 */
package com.example.administrator.parentproject.utils;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.chat.PushClient;
import com.example.administrator.parentproject.httpUtil.ServerHost;

import java.net.InetAddress;
import java.util.Observable;
import java.util.Observer;

public class LoadService extends IntentService {
    int value=0;
    private String userid="";
    private String type="";

    public LoadService() {
        super("name");
        this.userid=userid;
    }
    public LoadService(String userid) {
        super("name");
        this.userid = userid;
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // The stored id must be numeric because Integer.parseInt reads it below: the default
            // "0" parses to 0, while a non-numeric value throws and is caught at the end, so no
            // client starts.
            userid = new SharedPreferencesHelper(LoadService.this, "user").getSharedPreference("chatid", "0").toString();
            String types = intent.getStringExtra("type");
            // Only the exact string "老师" gives "2"; a missing, empty or any other value gives "1".
            if(TextUtils.isEmpty(types)){
                type="1";
            }else   if(types.equals("老师")){
                type="2";
            }else {
                type="1";
            }
            // Creates the client once per signed-in account: a client for another account or type
            // is closed and replaced.
            if (MyApplication.pushClient == null || !MyApplication.pushClient.isFor(Integer.parseInt(userid), type)) {
                if (MyApplication.pushClient != null) {
                    // The old client is closed before its reference is overwritten.
                    MyApplication.pushClient.close();
                }
                MyApplication.pushClient = new PushClient(InetAddress.getByName(ServerHost.host("203.0.113.10")), 62004, Integer.parseInt(userid), type, MyApplication.getContextObject());
                MyApplication.mListener = new Listener();
                MyApplication.pushClient.addObserver(MyApplication.mListener);
                // PushClient runs as a Runnable, so onHandleIntent returns without waiting for the
                // connection.
                new Thread(MyApplication.pushClient).start();
            }
        } catch (Exception e) {}
    }
   //监听推送服务是否死机，并且做出重起服务的操作
    public class Listener implements Observer {
        @Override
        public void update(Observable arg0, Object data) {
            try {
                System.out.println("PushClient 死机");
                // The arguments of update are ignored; any notification from an observed client
                // triggers a full rebuild with the same host and port as onHandleIntent.
                PushClient pushClient = new PushClient(InetAddress.getByName(ServerHost.host("203.0.113.10")), 62004, Integer.parseInt(userid), type, MyApplication.getContextObject());
                // Registering this same listener on each replacement keeps the restart chain going
                // for every later client.
                pushClient.addObserver(this);
                MyApplication.pushClient = pushClient;
                new Thread(pushClient).start();
                System.out.println("PushClient 重启");
            } catch (Exception e) {}
        }
    }
}
