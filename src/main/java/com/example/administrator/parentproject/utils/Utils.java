/*
 * Writes a Bitmap as a JPEG into a folder, creating the folder when needed.
 */
package com.example.administrator.parentproject.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    /**
     * 把图片存为 dir 下的 name (JPEG), 返回文件路径; 失败时返回 null
     */
    public static String savePhoto(Bitmap photo, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // An existing file with the same name is overwritten.
        File file = new File(folder, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 gives the least lossy and largest JPEG.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
