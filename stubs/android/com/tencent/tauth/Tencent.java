// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth), a sign-in service that can't be had here. It answers
// as QQ would for the account signed in on this machine (named after the machine's user): login hands back that
// account's openid and token; a share is kept (shared, for tests to read) and answered complete, as that account's.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {
    private final String appId;
    private final QQToken token = new QQToken();
    /** What was shared to QQ from this machine, oldest first. */
    public static final List<Bundle> shared = new ArrayList<>();

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /** The account signed in to QQ on this machine. */
    public static String machineAccount() {
        return System.getProperty("user.name", "user");
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject reply = new JSONObject();
                reply.put("openid", "qq" + Integer.toHexString((appId + machineAccount()).hashCode()));
                reply.put("access_token", Integer.toHexString((machineAccount() + scope).hashCode()));
                reply.put("expires_in", "7776000");
                listener.onComplete(reply);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage()));
            }
        });
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return token;
    }

    /** login has already answered its listener, so an activity result carries nothing more. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params, listener);
    }

    private static void share(Bundle params, IUiListener listener) {
        shared.add(params);
        try {
            listener.onComplete(new JSONObject().put("ret", 0));
        } catch (JSONException e) {
            listener.onError(new UiError(-1, e.getMessage()));
        }
    }
}
