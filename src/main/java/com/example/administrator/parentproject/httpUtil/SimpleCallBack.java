/*
 * Turns each Retrofit response into hook calls: state 0 goes to showData(int, String), another
 * state with a message goes to showData(String), empty or unreadable bodies go to showError with
 * code 0, and transport failures go to showError with -1; subclasses override these hooks.
 */
package com.example.administrator.parentproject.httpUtil;

import android.text.TextUtils;
import android.util.Log;

import com.valmelio.net.library.util.LogUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleCallBack implements Callback<ResponseBody> {
    private static String TAG;
    public SimpleCallBack(String TAG) {
        this.TAG = TAG;
    }
    private String result = "";

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A null body, which Retrofit gives for non-2xx statuses, leaves result unchanged, so
            // the empty check below usually fires.
            if(response.body() != null)
            result=response.body().string();
            if (TextUtils.isEmpty(result) || result.equals("")) {
                showError(0, new RuntimeException("亲！取得数据为空"));
                return;
            }
            JSONObject jsonObject=new JSONObject(result);
            // A missing or non-numeric "state", or a missing "msg", throws and lands in
            // showError(0, e); a non-zero state with an empty msg calls no hook.
            if(jsonObject.getInt("state")==0){
                showData(1,result);
            }else if(jsonObject.getString("msg")!=null&&!jsonObject.getString("msg").equals("")){
                LogUtils.e(result);
                showData(jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showError(0, e);
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        t.printStackTrace();
        showError(-1, t);
    }

    protected void showError(int code, Throwable e) {
        Log.e("error", e.toString());
    }


    protected void showData(int tag, String str) {
        LogUtils.e(result);
    }

    protected void showData(String str) {
    }

}
