/*
 * On each start, downloads from the Key_Down_Url extra on a worker thread and saves the result as
 * a fixed-name apk under save_url. It then launches the package installer on that file and stops
 * itself. Running on a worker thread keeps the blocking network call off the main thread.
 */
package com.example.administrator.parentproject.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.content.FileProvider;

import com.example.administrator.parentproject.utils.DownloadUtils;

import java.io.File;
import java.io.IOException;

/**
 * 下载新版本安装包 (Key_Down_Url) 到 save_url, 下完打开安装
 */
public class UpdateServices extends Service {
    /**
     * Evaluated once, when the class loads, under the external storage root.
     */
    public static final String save_url = Environment.getExternalStorageDirectory() + "/rujiaowang";

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("Key_Down_Url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(save_url);
                // Returns false when the folder already exists; if the folder cannot be made,
                // opening the file in save throws and the catch below handles it.
                dir.mkdirs();
                File apk = new File(dir, "rujiaowangtp.apk");
                try {
                    DownloadUtils.save(url, apk);
                    // The authority must match a FileProvider configured for this app, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(UpdateServices.this, getPackageName() + ".fileprovider", apk);
                    // NEW_TASK is needed because a Service has no task of its own; the read grant
                    // lets the installer open the content Uri.
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(uri, "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(install);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Passing startId stops the service only if no newer start has arrived, so a later
                // download keeps it alive.
                stopSelf(startId);
            }
        }).start();
        // If the process is killed, the command is not redelivered.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
