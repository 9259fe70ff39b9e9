// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect), a sign-in service that can't be had here: the
// profile of the account signed in to QQ on this machine.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject profile = new JSONObject();
                profile.put("nickname", Tencent.machineAccount());
                profile.put("figureurl_qq_1", "");
                profile.put("gender", "男");
                profile.put("openid", token.getOpenId());
                listener.onComplete(profile);
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage()));
            }
        });
    }
}
