/*
 * Sends form-encoded POST requests asynchronously through one OkHttp client held by a single
 * shared instance. postDataAsynToNet builds the form from a map, passes the url through
 * ServerHost.url, enqueues the call and hands the outcome to a MyNetCall.
 */
package com.example.administrator.parentproject.httpUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 异步 POST 表单; url 经过地址设置
 */
public class NetUtils {
    private static final NetUtils INSTANCE = new NetUtils();
    private final OkHttpClient client = new OkHttpClient();

    public static NetUtils getInstance() {
        return INSTANCE;
    }

    /**
     * params must be non-null, and each entry becomes one form field. The method returns at once,
     * and the callback runs later on an OkHttp worker thread.
     */
    public void postDataAsynToNet(String url, Map<String, String> params, final MyNetCall myNetCall) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(ServerHost.url(url)).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                myNetCall.failed(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException thrown by success goes back to OkHttp's callback machinery; it
                // does not reach failed.
                myNetCall.success(call, response);
            }
        });
    }

    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }
}
