// Stand-in for RxImagePicker (com.qingmei2.rximagepicker), which no registry here serves: create() implements the
// caller's picker interface; a @Gallery method starts its picker activity, a @Camera method the system camera, and
// the returned Observable emits one Result for each image chosen.
package com.qingmei2.rximagepicker.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qingmei2.rximagepicker.entity.Result;
import com.qingmei2.rximagepicker.entity.sources.Gallery;
import com.qingmei2.rximagepicker.ui.ICustomPickerConfiguration;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {

    @SuppressWarnings("unchecked")
    public static <T> T create(Class<T> pickerInterface) {
        return (T) Proxy.newProxyInstance(pickerInterface.getClassLoader(), new Class<?>[]{pickerInterface},
                (proxy, method, args) -> {
                    Context context = (Context) args[0];
                    Gallery gallery = method.getAnnotation(Gallery.class);
                    Intent intent;
                    if (gallery != null) {
                        intent = new Intent(context, gallery.componentClazz());
                        if (args.length > 1 && args[1] instanceof ICustomPickerConfiguration) {
                            intent.putExtra("max", ((ICustomPickerConfiguration) args[1]).getMaxSelectable());
                        }
                    } else {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                    return pick((FragmentActivity) context, intent);
                });
    }

    private static Observable<Result> pick(FragmentActivity activity, Intent intent) {
        ResultFragment fragment = new ResultFragment();
        fragment.intent = intent;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "rx_image_picker").commitNow();
        return fragment.results;
    }

    /** A fragment with no view that starts the picker and turns its answer into Results. */
    public static class ResultFragment extends Fragment {
        final PublishSubject<Result> results = PublishSubject.create();
        Intent intent;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getClipData() != null) {
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        results.onNext(new Result(data.getClipData().getItemAt(i).getUri()));
                    }
                } else if (data.getData() != null) {
                    results.onNext(new Result(data.getData()));
                }
            }
            results.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
