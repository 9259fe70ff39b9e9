/*
 * Connects AllWorkActivity's annotated view fields (back, title, overlay, container and list) to
 * views found under a root view, and sends back-view clicks to onViewClicked through a debouncing
 * listener. The one-argument constructor searches the window's decor view, so the layout must be
 * set first. A missing or wrongly typed view throws an exception naming the field. unbind nulls
 * each bound field, detaches the listener, and throws if it is called again.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AllWorkActivity_ViewBinding implements Unbinder {
    private AllWorkActivity target;

    /**
     * Kept only so that unbind can remove the back view's click listener.
     */
    private View view2131296421;

    @UiThread
    public AllWorkActivity_ViewBinding(AllWorkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllWorkActivity_ViewBinding(final AllWorkActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the exception thrown if the view is
        // missing.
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
        // tvBg is declared lower in the activity, but it is bound here like the other fields.
        target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
        target.work_relative = Utils.findRequiredViewAsType(source, R.id.work_relative, "field 'work_relative'", RelativeLayout.class);
        target.allworkRecyclerview = Utils.findRequiredViewAsType(source, R.id.allwork_recyclerview, "field 'allworkRecyclerview'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllWorkActivity target = this.target;
        // A null target means unbind already ran, so a repeat call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleTv = null;
        target.tvBg = null;
        target.work_relative = null;
        target.allworkRecyclerview = null;

        // Clearing the listener removes the last reference from the view to the activity.
        view2131296421.setOnClickListener(null);
        view2131296421 = null;
    }
}
