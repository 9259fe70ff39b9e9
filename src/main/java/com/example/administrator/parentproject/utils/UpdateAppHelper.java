/*
 * Fetches the latest version record from the server on an OkHttp background thread and compares
 * its versionCode with the installed one. Only when it is newer does it switch to the UI thread to
 * ask the user. Confirming starts UpdateServices with the app label and the download URL as
 * extras. A network failure or a non-zero state ends silently. A parse or lookup error ends with
 * only a stack trace.
 */
package com.example.administrator.parentproject.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.administrator.parentproject.httpUtil.HttpUrl;
import com.example.administrator.parentproject.update.UpdateServices;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新: 问服务器最新版本, 比本机新时请用户确认, 再由 UpdateServices 下载安装
 */
public class UpdateAppHelper {

    public static void downloadApk(final Activity activity) {
        Request request = new Request.Builder().url(HttpUrl.BASE_URLAPI + "api/app/version").build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    if (json.getInt("state") != 0) {
                        return;
                    }
                    final JSONObject version = json.getJSONObject("result");
                    // Example: a server versionCode of 12 against an installed 11 prompts the
                    // user; 11 or lower does nothing.
                    int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
                    if (version.getInt("versionCode") > current) {
                        // This callback runs off the main thread, so the dialog is posted to the
                        // UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ask(activity, version.optString("content"), version.optString("url"));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void ask(final Activity activity, String content, final String url) {
        // The Activity may have finished while the request was in flight, and showing a dialog on
        // it then would fail.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本")
                .setMessage(content)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startService(new Intent(activity, UpdateServices.class)
                                .putExtra("Key_App_Name", activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
                                .putExtra("Key_Down_Url", url));
                    }
                })
                .setNegativeButton("以后再说", null)
                .show();
    }
}
