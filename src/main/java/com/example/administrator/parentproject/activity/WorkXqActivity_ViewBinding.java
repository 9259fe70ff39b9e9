/*
 * Connects WorkXqActivity's annotated fields to views in its layout and sends taps on the back
 * view to onViewClicked through a debouncing listener. The one-argument constructor searches the
 * activity window's decor view. unbind clears the fields and the listener and works only once.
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

public class WorkXqActivity_ViewBinding implements Unbinder {
  private WorkXqActivity target;

  private View view7f0900a5;

  @UiThread
  public WorkXqActivity_ViewBinding(WorkXqActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkXqActivity_ViewBinding(final WorkXqActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The back view is kept here so unbind can detach its click listener.
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.workRecycler = Utils.findRequiredViewAsType(source, R.id.work_recycler, "field 'workRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkXqActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.relative = null;
    target.workRecycler = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
