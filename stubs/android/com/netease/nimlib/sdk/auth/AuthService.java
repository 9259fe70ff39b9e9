// Stand-in for the NIM SDK's AuthService (com.netease.nimlib.sdk.auth), an IM service that can't be had here: a
// login with a non-empty account and token succeeds; any other fails with code 302 (wrong account or token).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public class AuthService {
    private static String account;

    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        boolean ok = info.getAccount() != null && !info.getAccount().isEmpty()
                && info.getToken() != null && !info.getToken().isEmpty();
        if (ok) {
            account = info.getAccount();
        }
        return new InvocationFuture<>(info, ok ? 0 : 302);
    }

    /** The account logged in last, or null. */
    public static String loggedInAccount() {
        return account;
    }
}
