/*
 * Retrofit callback for an order request. The body is parsed as JSON: a state of 0 passes the
 * result string to showData, and any other state shows the server's msg as a toast through the
 * application context.
 */
package com.example.administrator.parentproject.utils;

import android.util.Log;
import android.widget.Toast;

import com.example.administrator.parentproject.app.MyApplication;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下单接口的回调: 成功时把服务器给的支付串交给 showData, 失败时提示服务器的原因
 */
public class PayCallBack implements Callback<ResponseBody> {
    private final String tag;

    public PayCallBack(String tag) {
        this.tag = tag;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A null body, malformed JSON or a missing key throws here and is only logged under
            // tag, with no toast.
            JSONObject json = new JSONObject(response.body().string());
            if (json.getInt("state") == 0) {
                showData(json.getString("result"));
            } else {
                Toast.makeText(MyApplication.getContextObject(), json.getString("msg"), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e(tag, e.toString());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e(tag, t.toString());
    }

    /**
     * Does nothing here; subclasses override it to use the order string.
     */
    protected void showData(String orderInfo) {
    }
}
