// Stand-in for the NIM SDK's Observer (com.netease.nimlib.sdk), an IM service that can't be had here.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
