/*
 * Declares an interface for the RxImagePicker library: its annotations pick the image source, and
 * each method returns an Observable that emits a Result.
 */
package com.example.administrator.parentproject.widget;

import android.content.Context;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Camera;
import com.qingmei2.rximagepicker.entity.sources.Gallery;
import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;
import com.qingmei2.rximagepicker_extension_zhihu.ui.ZhihuImagePickerActivity;

import io.reactivex.Observable;

public interface ZhihuImagePicker {

    /**
     * The gallery opens ZhihuImagePickerActivity as a full activity rather than a fragment, and
     * the configuration carries the picker's options.
     */
    @Gallery(componentClazz = ZhihuImagePickerActivity.class, openAsFragment = false)
    Observable<Result> openGalleryAsNormal(Context context, ICustomPickerConfiguration configuration);

    @Camera
    Observable<Result> openCamera(Context context);
}
