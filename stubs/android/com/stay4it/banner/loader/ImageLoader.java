// Stand-in for the banner's ImageLoader (com.stay4it.banner), which no registry here serves: the caller shows one
// image (a resource id, path or URL) in the given view.
package com.stay4it.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
