/*
 * Connects SystemMsgActivity's annotated fields and back-button method to views in its layout, and
 * undoes that on unbind. The constructor looks up each view by id, failing if one is missing or of
 * the wrong type, and keeps the back view so unbind can detach its click listener.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  private View view7f0900a5;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    // With no explicit root, the activity's window decor view is searched, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(final SystemMsgActivity target, View source) {
    this.target = target;

    View view;
    target.lvDdjl = Utils.findRequiredViewAsType(source, R.id.ddjl_lv, "field 'lvDdjl'", ListView.class);
    target.tTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'tTitle'", TextView.class);
    target.clear = Utils.findRequiredViewAsType(source, R.id.chat_clear, "field 'clear'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    // Debouncing drops a click repeated right after one already handled.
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
    SystemMsgActivity target = this.target;
    // A second unbind throws instead of running on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDdjl = null;
    target.tTitle = null;
    target.clear = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
