/*
 * Gets an image file from the camera or the gallery, and can pass it through the system crop
 * activity first. takePhoto and selectPhoto launch the external activity. The host Activity must
 * forward each onActivityResult to attachToActivityForResult, which either starts the crop step or
 * hands the result to the listener. outputFile and outputUri are shared between launch and result:
 * newOutput sets them before the camera or crop starts, and the result handler reads them back.
 */
package com.example.administrator.parentproject.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 拍照或从相册选图, 需要时再裁剪, 得到的图片文件交给 PhotoSelectListener
 */
public class LQRPhotoSelectUtils {
    /**
     * The host forwards all its results here, so its own request codes must differ from these
     * three.
     */
    private static final int REQ_TAKE_PHOTO = 10001;
    private static final int REQ_SELECT_PHOTO = 10002;
    private static final int REQ_ZOOM_PHOTO = 10003;
    private final Activity activity;
    private final PhotoSelectListener listener;
    private final boolean shouldCrop;
    private File outputFile;
    private Uri outputUri;

    public interface PhotoSelectListener {
        void onFinish(File outputFile, Uri outputUri);
    }

    public LQRPhotoSelectUtils(Activity activity, PhotoSelectListener listener, boolean shouldCrop) {
        this.activity = activity;
        this.listener = listener;
        this.shouldCrop = shouldCrop;
    }

    private Uri newOutput(String name) {
        File dir = activity.getExternalFilesDir("photo");
        dir.mkdirs();
        outputFile = new File(dir, name + System.currentTimeMillis() + ".jpg");
        // The authority is the package name plus .fileprovider, so a FileProvider with that
        // authority must cover the photo folder under the app's external files.
        outputUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", outputFile);
        return outputUri;
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, newOutput("take"));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_TAKE_PHOTO);
    }

    public void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQ_SELECT_PHOTO);
    }

    private void zoomPhoto(Uri input) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(input, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, newOutput("crop"));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQ_ZOOM_PHOTO);
    }

    public void attachToActivityForResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results for any request are ignored, and the listener is never
        // called for them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQ_TAKE_PHOTO:
                if (shouldCrop) {
                    // zoomPhoto calls newOutput again, so the taken file stays on disk and the
                    // listener later gets the cropped file instead.
                    zoomPhoto(outputUri);
                } else {
                    listener.onFinish(outputFile, outputUri);
                }
                break;
            case REQ_SELECT_PHOTO:
                Uri picked = data == null ? null : data.getData();
                if (picked == null) {
                    return;
                }
                if (shouldCrop) {
                    zoomPhoto(picked);
                } else {
                    listener.onFinish(new File(path(picked)), picked);
                }
                break;
            case REQ_ZOOM_PHOTO:
                listener.onFinish(outputFile, outputUri);
                break;
        }
    }

    /**
     * Resolves a local path. A file URI gives its path directly; a content URI is queried for the
     * media DATA column, with the URI path as the fallback when the cursor is null or empty.
     */
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        }
    }
}
