// Stand-in for selectorlibrary's ImageSelector (com.scrat.app.selectorlibrary), which no registry here serves:
// opens the system's image picker for up to max images, and reads the chosen images' file paths from its answer.
package com.scrat.app.selectorlibrary;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

import com.valmelio.net.library.util.Utils;

/**
 * getImagePaths() maps each returned Uri to a path: a file Uri's own path, otherwise the
 * MediaStore DATA column, falling back to the Uri's path.
 */
public class ImageSelector {

    public static void show(Activity activity, int requestCode, int max) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        activity.startActivityForResult(pick, requestCode);
    }

    public static List<String> getImagePaths(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                uris.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            paths.add(path(uri));
        }
        return paths;
    }

    private static String path(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] column = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = Utils.getApp().getContentResolver()
                .query(uri, column, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getPath();
        }
    }
}
