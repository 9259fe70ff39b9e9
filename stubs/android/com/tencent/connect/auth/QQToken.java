// Stand-in for the QQ open SDK's QQToken (com.tencent.connect), a sign-in service that can't be had here: the
// signed-in account's openid and access token.
package com.tencent.connect.auth;

public class QQToken {
    private String openId;
    private String accessToken;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }
}
