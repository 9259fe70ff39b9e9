/*
 * Connects a CircleActivity to its views. The constructor finds each required view by id under the
 * source view, casts it and stores it in the activity's matching field. It also hooks the finish
 * view to the activity's no-argument onViewClicked through a debouncing click listener that
 * ignores rapid repeat taps. unbind reverses this once, clearing those fields and the listener,
 * and throws if it is called again.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  /**
   * Kept only so unbind can detach its listener; the finish view is not stored on the activity.
   */
  private View view_finish;

  @UiThread
  public CircleActivity_ViewBinding(CircleActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another type; the quoted text names the field in that
    // error.
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", XTabLayout.class);
    target.release = Utils.findRequiredViewAsType(source, R.id.release, "field 'release'", ImageView.class);
    target.ivDynamicMsg = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_msg, "field 'ivDynamicMsg'", ImageView.class);
    target.llNewMsg = Utils.findRequiredViewAsType(source, R.id.ll_new_msg, "field 'llNewMsg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.finish, "method 'onViewClicked'");
    view_finish = view;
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
    CircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above fire on any later call.
    this.target = null;

    target.mainTab = null;
    target.release = null;
    target.ivDynamicMsg = null;
    target.llNewMsg = null;

    view_finish.setOnClickListener(null);
    view_finish = null;
  }
}
