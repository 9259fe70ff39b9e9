/*
 * Binds SelectPTActivity's parent and teacher TextViews and attaches debounced click listeners to
 * four views: those two plus the QQ and WeChat buttons. All four listeners call onViewClicked,
 * which switches on the view id. Lookups are required, so a missing id or wrong type throws during
 * binding. unbind clears the two fields and all four listeners and may run only once.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;

public class SelectPTActivity_ViewBinding implements Unbinder {
  private SelectPTActivity target;

  private View parentLinearView;

  private View teacherLinearView;

  private View qqLoginView;

  private View wxLoginView;

  @UiThread
  public SelectPTActivity_ViewBinding(SelectPTActivity target) {
    // The window's decor view serves as the root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPTActivity_ViewBinding(final SelectPTActivity target, View source) {
    this.target = target;

    // One local variable is reused for all four views; each is saved into its own field so unbind
    // can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.parent_linear, "field 'parentLinear' and method 'onViewClicked'");
    target.parentLinear = Utils.castView(view, R.id.parent_linear, "field 'parentLinear'", TextView.class);
    parentLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.teacher_linear, "field 'teacherLinear' and method 'onViewClicked'");
    target.teacherLinear = Utils.castView(view, R.id.teacher_linear, "field 'teacherLinear'", TextView.class);
    teacherLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // qq_login and wx_login have no field on the activity; they are looked up only to attach the
    // click listener.
    view = Utils.findRequiredView(source, R.id.qq_login, "method 'onViewClicked'");
    qqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    wxLoginView = view;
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
    SelectPTActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLinear = null;
    target.teacherLinear = null;

    // Detaching the listeners drops the anonymous classes that reference the activity, so the
    // views stop holding it.
    parentLinearView.setOnClickListener(null);
    parentLinearView = null;
    teacherLinearView.setOnClickListener(null);
    teacherLinearView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
