/*
 * Connects ChildSigninActivity's annotated view fields and click handlers to the views of its
 * layout, and removes that wiring on unbind. The constructor looks up each required view in the
 * given root and assigns it to the target's field. For the five clickable views it keeps a
 * reference and sets a debounced listener that calls the matching onViewClicked overload. unbind
 * clears the fields and listeners and can run only once.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChildSigninActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as already released.
   */
  private ChildSigninActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; each field holds the
   * view looked up just before it is assigned.
   */
  private View view7f0900a5;

  private View view7f09025c;

  private View view7f090259;

  private View view7f0902df;

  private View view7f0902e1;

  @UiThread
  public ChildSigninActivity_ViewBinding(ChildSigninActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildSigninActivity_ViewBinding(final ChildSigninActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field if the id is missing. The back view
    // calls the no-argument onViewClicked, which finishes the activity.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900a5 = view;
    // DebouncingOnClickListener drops rapid repeat clicks until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", LRecyclerView.class);
    target.selectStartDate = Utils.findRequiredViewAsType(source, R.id.select_start_date, "field 'selectStartDate'", TextView.class);
    // The date rows and the child switcher pass the clicked view, so onViewClicked(View) can
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.linear_start_date, "field 'linearStartDate' and method 'onViewClicked'");
    target.linearStartDate = Utils.castView(view, R.id.linear_start_date, "field 'linearStartDate'", LinearLayout.class);
    view7f09025c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.zhi = Utils.findRequiredViewAsType(source, R.id.zhi, "field 'zhi'", TextView.class);
    target.selectEndDate = Utils.findRequiredViewAsType(source, R.id.select_end_date, "field 'selectEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_end_date, "field 'linearEndDate' and method 'onViewClicked'");
    target.linearEndDate = Utils.castView(view, R.id.linear_end_date, "field 'linearEndDate'", LinearLayout.class);
    view7f090259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signinNum = Utils.findRequiredViewAsType(source, R.id.signin_num, "field 'signinNum'", TextView.class);
    target.lateNum = Utils.findRequiredViewAsType(source, R.id.late_num, "field 'lateNum'", TextView.class);
    target.nosigninNum = Utils.findRequiredViewAsType(source, R.id.nosignin_num, "field 'nosigninNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_iv, "field 'moreIv' and method 'onViewClicked'");
    target.moreIv = Utils.castView(view, R.id.more_iv, "field 'moreIv'", ImageView.class);
    view7f0902df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_tv, "field 'moreTv' and method 'onViewClicked'");
    target.moreTv = Utils.castView(view, R.id.more_tv, "field 'moreTv'", TextView.class);
    view7f0902e1 = view;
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
    // target is copied and then set to null first, so a second unbind throws instead of clearing
    // the fields twice.
    ChildSigninActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvBg = null;
    target.titleTv = null;
    target.recycler = null;
    target.selectStartDate = null;
    target.linearStartDate = null;
    target.zhi = null;
    target.selectEndDate = null;
    target.linearEndDate = null;
    target.signinNum = null;
    target.lateNum = null;
    target.nosigninNum = null;
    target.moreIv = null;
    target.moreTv = null;

    // Listeners are removed as well as references, so these views no longer call into the
    // activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
    view7f090259.setOnClickListener(null);
    view7f090259 = null;
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f0902e1.setOnClickListener(null);
    view7f0902e1 = null;
  }
}
