/*
 * downloadFile runs save on a worker thread, writes into the app's external downloads folder and
 * shows a toast with the outcome. save is also called directly on worker threads, as
 * UpdateServices does. isDowning is shared static state that callers read to see whether a
 * download is running.
 */
package com.example.administrator.parentproject.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.httpUtil.ServerHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到下载目录; 同一时间只下载一个, 下载中 isDowning 为 true
 */
public class DownloadUtils {
    public static boolean isDowning;

    public static void downloadFile(final String url) {
        // Set before the thread starts, so a caller sees true as soon as this method returns.
        isDowning = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result;
                File dir = MyApplication.getContextObject().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // The file name is the text after the last '/', so ".../docs/a.pdf" gives "a.pdf";
                // with no '/', the whole url is used.
                File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
                try {
                    result = save(url, file) ? "下载完成：" + file.getPath() : "下载失败";
                } catch (IOException e) {
                    result = "下载失败";
                }
                isDowning = false;
                final String text = result;
                // Toast needs a Looper thread, so the message is posted to the main one.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(MyApplication.getContextObject(), text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    /** 把地址 (按地址设置) 的内容存进 file; 服务器答成功时返回 true */
    public static boolean save(String url, File file) throws IOException {
        Request request = new Request.Builder().url(ServerHost.url(url)).build();
        // The resources close in reverse order: output file, input stream, then response.
        try (Response response = new OkHttpClient().newCall(request).execute();
             InputStream in = response.body().byteStream();
             FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The body is written to the file before the status is checked, so a failed reply
            // still leaves the file holding that body and returns false.
            return response.isSuccessful();
        }
    }
}
