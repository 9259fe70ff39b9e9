/*
 * Connects PersonCircleActivity's annotated fields to views found by id under a source view, which
 * defaults to the window's decor view. The back view gets a debounced click listener that calls
 * onViewClicked. unbind nulls the fields, removes that listener and drops the target, so a second
 * unbind throws.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PersonCircleActivity_ViewBinding implements Unbinder {
    private PersonCircleActivity target;

    private View backView;

    @UiThread
    public PersonCircleActivity_ViewBinding(PersonCircleActivity target) {
        // With no source given, ids are searched under the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonCircleActivity_ViewBinding(final PersonCircleActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming the field and method, if the id is missing; the view is
        // kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.ywjl_lv, "field 'classCricleRecycler'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonCircleActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.classCricleRecycler = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
