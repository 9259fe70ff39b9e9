/*
 * Wraps Glide so callers can load a string URL, a Uri or a drawable resource into an ImageView
 * with one call. Each public method builds or picks a RequestOptions, mostly from the private
 * getOps builders, and starts the request through Glide.with(context), which ties it to that
 * context's lifecycle. The variants differ in whether they center-crop, round corners, show a
 * placeholder or error drawable, and raise priority.
 */
package com.valmelio.net.library.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.valmelio.net.library.R;

public class LoadImageUtil {
  public static void loadPersonalHead(Context context, String uri, ImageView imageView) {
    // Same settings as getOps1, built inline.
    RequestOptions options = new RequestOptions().centerCrop()
        .placeholder(R.drawable.photo)
        .error(R.drawable.photo)
        .priority(Priority.HIGH);
    Glide.with(context).load(uri).apply(options).into(imageView);
  }

  private static RequestOptions getOps1() {
    return new RequestOptions().centerCrop()
        .placeholder(R.drawable.photo)
        .error(R.drawable.photo)
        .priority(Priority.HIGH);
  }

  private static RequestOptions getOps2(int resId) {
    return new RequestOptions().centerCrop()
        .placeholder(resId)
        .error(resId)
        .priority(Priority.HIGH);
  }

  private static RequestOptions getOps3() {
    // Sets only cropping and priority, with no placeholder or error drawable.
    return new RequestOptions().centerCrop().priority(Priority.HIGH);
  }

  /**
   * 加载圆角图片
   */
  public static void loadRoundImg(Context context, String uri, int placeholderId, ImageView imageView) {
    // No centerCrop call is needed because GlideRoundTransform center-crops before rounding; its
    // radius is DisplayUtil.dip2px(context, 3.0F).
    RequestOptions options = new RequestOptions().transform(
        new GlideRoundTransform(DisplayUtil.dip2px(context, 3.0F)))
        .placeholder(placeholderId)
        .error(placeholderId)
        .priority(Priority.HIGH);
    Glide.with(context).load(uri).apply(options).into(imageView);
  }

  /**
   * 加载图片
   */
  public static void loadImg(Context context, String uri, ImageView imageView) {

    // Uses the fixed photo drawable for both placeholder and error.
    Glide.with(context)
        .load(uri)
        .apply(getOps1())
        .into(imageView);
  }

  public static void loadImg(Context context, String uri, int placeholderId, ImageView imageView) {
    Glide.with(context)
        .load(uri)
        .apply(getOps2(placeholderId))
        .into(imageView);
  }

  public static void loadImg(Context context, Uri uri, ImageView imageView) {
    Glide.with(context)
        .load(uri)
        .apply(getOps3())
        .into(imageView);
  }

  public static void loadImg(Context context, int resId, int placeholderId, ImageView imageView) {
    // Boxing to Integer selects Glide's resource-id load, so the drawable resource is decoded.
    Glide.with(context)
        .load(Integer.valueOf(resId))
        .apply(getOps2(placeholderId))
        .into(imageView);
  }

  public static void loadImg1(Context context, int resId, int placeholderId, ImageView imageView) {
    // Applies no RequestOptions, so only Glide's defaults take effect.
    Glide.with(context)
        .load(Integer.valueOf(resId))
        .into(imageView);
  }

  public static void loadImg1(Context context, String uri, int placeholderId, ImageView imageView) {
    Glide.with(context)
        .load(uri)
        .into(imageView);
  }
}
