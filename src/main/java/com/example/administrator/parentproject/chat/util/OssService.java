/*
 * Uploads images with one HTTP PUT each, on a new background thread per call. The result reaches
 * the caller only as an empty message to its handler, with what set to UPLOAD_SUCCESS or
 * UPLOAD_FAIL.
 */
package com.example.administrator.parentproject.chat.util;

import android.os.Handler;

import com.example.administrator.parentproject.httpUtil.ServerHost;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传: 把本地文件 PUT 到存储空间的 objectKey 下, 成功时给 handler 发 110, 失败发 119
 */
public class OssService {
    public static final int UPLOAD_SUCCESS = 110;
    public static final int UPLOAD_FAIL = 119;
    private final String bucketUrl;

    public OssService(String endpoint, String bucket) {
        bucketUrl = ServerHost.url("http://" + bucket + "." + endpoint + "/");
    }

    public void asyncPutImage(final String objectKey, final String localPath, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                Request request = new Request.Builder().url(bucketUrl + objectKey)
                        .put(RequestBody.create(MediaType.parse("image/jpeg"), new File(localPath))).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // Any status outside 2xx counts as failure, the same as a network error.
                    ok = response.isSuccessful();
                } catch (IOException e) {
                    ok = false;
                }
                handler.sendEmptyMessage(ok ? UPLOAD_SUCCESS : UPLOAD_FAIL);
            }
        }).start();
    }
}
