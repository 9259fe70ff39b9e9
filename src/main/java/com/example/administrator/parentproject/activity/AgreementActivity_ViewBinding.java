/*
 * Connects AgreementActivity's annotated view fields to views found under a root view, and routes
 * clicks on the back view to onViewClicked. The one-argument constructor uses the window's decor
 * view as the root, so the activity's layout must already be set. Each lookup fails with an
 * exception naming the field if the id is absent or has the wrong type. unbind clears every field
 * and the click listener, and it throws if it is called a second time.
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

public class AgreementActivity_ViewBinding implements Unbinder {
    private AgreementActivity target;

    /**
     * Keeps the back view so that unbind can detach its click listener.
     */
    private View view2131296421;

    @UiThread
    public AgreementActivity_ViewBinding(AgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception message when the view cannot be found.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296421 = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap finishes
        // the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
        target.t = Utils.findRequiredViewAsType(source, R.id.t, "field 't'", TextView.class);
        target.xyTv = Utils.findRequiredViewAsType(source, R.id.xy_tv, "field 'xyTv'", TextView.class);
        target.xyTv1 = Utils.findRequiredViewAsType(source, R.id.xy_tv1, "field 'xyTv1'", TextView.class);
        target.xyTv2 = Utils.findRequiredViewAsType(source, R.id.xy_tv2, "field 'xyTv2'", TextView.class);
        target.xyTv3 = Utils.findRequiredViewAsType(source, R.id.xy_tv3, "field 'xyTv3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AgreementActivity target = this.target;
        // A cleared target marks the binding as already unbound, so a second unbind fails instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleTv = null;
        target.relative = null;
        target.t = null;
        target.xyTv = null;
        target.xyTv1 = null;
        target.xyTv2 = null;
        target.xyTv3 = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
    }
}
