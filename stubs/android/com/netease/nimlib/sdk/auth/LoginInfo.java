// Stand-in for the NIM SDK's LoginInfo (com.netease.nimlib.sdk.auth), an IM service that can't be had here.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "LoginInfo(" + account + ")";
    }
}
