/*
 * Connects RdChangeActivity's rb, rd and ed fields and its onViewClicked handler to the layout's
 * views, and detaches them in unbind. back and entry are looked up only for their click listeners
 * and are not stored on the activity. This class keeps those two views itself so it can remove the
 * listeners later.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;

public class RdChangeActivity_ViewBinding implements Unbinder {
  private RdChangeActivity target;

  private View view7f0900a5;

  private View view7f090188;

  @UiThread
  public RdChangeActivity_ViewBinding(RdChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RdChangeActivity_ViewBinding(final RdChangeActivity target, View source) {
    this.target = target;

    View view;
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", TextView.class);
    target.rd = Utils.findRequiredViewAsType(source, R.id.rd, "field 'rd'", TextView.class);
    target.ed = Utils.findRequiredViewAsType(source, R.id.ed, "field 'ed'", EditText.class);
    // The message names only the method, since back has no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.entry, "method 'onViewClicked'");
    view7f090188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RdChangeActivity target = this.target;
    // Throws on a second call because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb = null;
    target.rd = null;
    target.ed = null;

    // Removing the listeners drops their references to the activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090188.setOnClickListener(null);
    view7f090188 = null;
  }
}
