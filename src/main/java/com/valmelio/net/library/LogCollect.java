/*
 * Builds one JSON log line per operation and posts log text to the server. messageStr stamps the
 * current time and the cost since a start time the caller supplies, while uploadLog sends any
 * string as the single log parameter.
 */
package com.valmelio.net.library;

import com.google.gson.JsonObject;
import com.r.http.cn.RHttp;
import com.r.http.cn.callback.HttpCallback;
import com.valmelio.net.library.util.LogUtils;

import java.util.TreeMap;

/**
 * 操作日志: messageStr 记下一次请求的结果和耗时, uploadLog 把它传给服务器
 */
public class LogCollect {

    public static String messageStr(String module, String action, int state, String msg, long startTime) {
        JsonObject line = new JsonObject();
        line.addProperty("module", module);
        line.addProperty("action", action);
        line.addProperty("state", state);
        line.addProperty("msg", msg);
        line.addProperty("time", System.currentTimeMillis());
        // Elapsed milliseconds: a startTime taken 250 ms earlier gives a cost of 250, so startTime
        // must also come from System.currentTimeMillis.
        line.addProperty("cost", System.currentTimeMillis() - startTime);
        return line.toString();
    }

    public static void uploadLog(String log) {
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("log", log);
        new RHttp.Builder().post().apiUrl("api/log/upload").addParameter(map).build().request(new HttpCallback<String>() {
            @Override
            public String onConvert(String data) {
                return data;
            }

            @Override
            public void onSuccess(String value) {
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("日志上传失败: " + desc);
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
