/*
 * Connects SignInXQActivity's annotated fields to their views and sends clicks on the back view to
 * onViewClicked, which closes the screen. Lookups start from the given root view and cast each
 * view to the field's type. unbind nulls all six fields, detaches the back listener and can be
 * called only once.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignInXQActivity_ViewBinding implements Unbinder {
    private SignInXQActivity target;

    /**
     * Keeps the back view so unbind can detach its listener.
     */
    private View view2131296421;

    @UiThread
    public SignInXQActivity_ViewBinding(SignInXQActivity target) {
        // Uses the window's decor view as the root when none is given, so the layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInXQActivity_ViewBinding(final SignInXQActivity target, View source) {
        this.target = target;

        View view;
        // The back lookup is required, so a layout without that id fails here before any other
        // field is bound.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
        target.signinIv = Utils.findRequiredViewAsType(source, R.id.signin_iv, "field 'signinIv'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInXQActivity target = this.target;
        // Calling unbind twice throws, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleTv = null;
        target.relative = null;
        target.nameTv = null;
        target.timeTv = null;
        target.signinIv = null;

        view2131296421.setOnClickListener(null);
        view2131296421 = null;
    }
}
