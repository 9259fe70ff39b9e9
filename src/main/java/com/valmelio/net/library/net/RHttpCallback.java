/*
 * Unwraps the server's response envelope before subclasses convert the payload.
 */
package com.valmelio.net.library.net;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.r.http.cn.callback.HttpCallback;

/**
 * 解析服务器的 {state, msg, result}: state 为 0 时把 result 交给 convert, 否则以 msg 报错
 */
public abstract class RHttpCallback<T> extends HttpCallback<T> {

    @Override
    public T onConvert(String data) throws Exception {
        // A body that is not a JSON object throws here, and a missing state throws
        // NullPointerException on the next line.
        JsonObject json = JsonParser.parseString(data).getAsJsonObject();
        int state = json.get("state").getAsInt();
        if (state != 0) {
            throw new ServerError(state, json.has("msg") ? json.get("msg").getAsString() : "");
        }
        // A missing result reaches convert as null; for example, {"state":0,"result":[1]} passes
        // the array.
        return convert(json.get("result"));
    }

    public abstract T convert(JsonElement data);
}
