/*
 * Connects SignInListActivity's annotated view fields to the views of a layout and sends clicks on
 * the back view to the activity's onViewClicked. The constructor looks up each id under the given
 * root view and casts the view to the field's type. unbind clears every field and removes the
 * click listener, and it may run only once per binding.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SignInListActivity_ViewBinding implements Unbinder {
    private SignInListActivity target;

    /**
     * Holds the back view so unbind can remove its click listener.
     */
    private View view2131296421;

    @UiThread
    public SignInListActivity_ViewBinding(SignInListActivity target) {
        // With no explicit root, lookups start at the activity window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInListActivity_ViewBinding(final SignInListActivity target, View source) {
        this.target = target;

        View view;
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
        target.linearTop = Utils.findRequiredViewAsType(source, R.id.linear_top, "field 'linearTop'", LinearLayout.class);
        target.linearTop2 = Utils.findRequiredViewAsType(source, R.id.linear_top2, "field 'linearTop2'", LinearLayout.class);
        target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", TextView.class);
        // findRequiredView fails when the id is not in the layout. The description names both the
        // field and the method for that failure message.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296421 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before it calls
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignInListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.linearTop = null;
        target.linearTop2 = null;
        target.line = null;
        target.back = null;
        target.titleTv = null;
        target.relative = null;

        view2131296421.setOnClickListener(null);
        view2131296421 = null;
    }
}
