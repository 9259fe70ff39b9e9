// Stand-in for the NIM SDK's InvocationFuture (com.netease.nimlib.sdk), an IM service that can't be had here: the
// pending answer of a call, given to the callback on the main thread.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

public class InvocationFuture<T> {
    private final T result;
    private final int failCode;

    public InvocationFuture(T result, int failCode) {
        this.result = result;
        this.failCode = failCode;
    }

    public void setCallback(final RequestCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failCode == 0) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(failCode);
            }
        });
    }
}
