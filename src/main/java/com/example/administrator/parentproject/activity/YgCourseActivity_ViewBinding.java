/*
 * Connects YgCourseActivity's ywjlLv field to its layout view and sends debounced taps on the back
 * view to onViewClicked. The one-argument constructor uses the window's decor view as the search
 * root. unbind nulls the field and detaches the click listener, and it throws if called a second
 * time.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class YgCourseActivity_ViewBinding implements Unbinder {
  private YgCourseActivity target;

  private View view7f0900a5;

  @UiThread
  public YgCourseActivity_ViewBinding(YgCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YgCourseActivity_ViewBinding(final YgCourseActivity target, View source) {
    this.target = target;

    View view;
    target.ywjlLv = Utils.findRequiredViewAsType(source, R.id.ywjl_lv, "field 'ywjlLv'", LRecyclerView.class);
    // Only the click is bound here: the back view is kept in view7f0900a5 for unbind, not on the
    // activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YgCourseActivity target = this.target;
    // Once target has been cleared, a repeated unbind fails instead of clearing the bindings
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ywjlLv = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
