// Stand-in for RHttp's HttpCallback (com.r.http.cn), which no registry here serves: onConvert turns the reply body
// into a value, then onSuccess, onError or onCancel is called on the main thread.
package com.r.http.cn.callback;

public abstract class HttpCallback<T> {

    /** Thrown by onConvert when the server refuses: RHttp passes code and message to onError. */
    public static class ServerError extends Exception {
        public final int code;

        public ServerError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public abstract T onConvert(String data) throws Exception;

    public abstract void onSuccess(T value);

    public abstract void onError(int code, String desc);

    public abstract void onCancel();
}
