/*
 * Center-crops an image to the requested size for Glide, then redraws it with rounded corners of a
 * fixed pixel radius. transform passes CenterCrop's output to roundCrop, which paints it through a
 * BitmapShader into a bitmap of the same size. equals, hashCode and updateDiskCacheKey all depend
 * on the radius.
 */
package com.valmelio.net.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideRoundTransform extends CenterCrop {

    private int radius = 0;

    public GlideRoundTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The parent crop runs first, so the rounded rectangle spans exactly outWidth by
        // outHeight.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Reuses a pooled ARGB_8888 bitmap of the cropped size when the pool supplies one,
        // otherwise allocates a new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The CLAMP shader fills the rectangle with source pixels at their own positions because
        // the rectangle matches the source size; anti-aliasing smooths the curved corners.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    // Glide caches by these three, so a rounded bitmap is kept apart from a plain center crop and
    // from another radius.
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: two instances with the same radius produce the same hash.
        return GlideRoundTransform.class.getName().hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((GlideRoundTransform.class.getName() + radius).getBytes(CHARSET));
    }
}
