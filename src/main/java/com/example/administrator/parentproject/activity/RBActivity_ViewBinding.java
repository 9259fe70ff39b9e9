/*
 * Connects RBActivity's annotated fields and click handler to the views of its layout, and
 * releases them later. The constructor looks up each required view in the source view (the
 * window's decor view by default) and casts it to the field's type. back, ljcz, more_order and
 * trans_to_rd also get a listener that forwards to onViewClicked. Those four views are kept here
 * so unbind can detach their listeners. unbind may run only once: it nulls the target's fields and
 * the listeners, so nothing here keeps the activity reachable.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.utils.ChooseRbLayout;

public class RBActivity_ViewBinding implements Unbinder {
  private RBActivity target;

  private View view7f0900a5;

  private View view7f090268;

  private View view7f0902e0;

  private View view7f090443;

  @UiThread
  public RBActivity_ViewBinding(RBActivity target) {
    // The decor view lets the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RBActivity_ViewBinding(final RBActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the id is missing,
    // so a field is never left null.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900a5 = view;
    // The debouncing listener filters out rapid repeated clicks before forwarding, so a double tap
    // runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.czZh = Utils.findRequiredViewAsType(source, R.id.cz_zh, "field 'czZh'", TextView.class);
    target.czJe = Utils.findRequiredViewAsType(source, R.id.cz_je, "field 'czJe'", TextView.class);
    target.zfje = Utils.findRequiredViewAsType(source, R.id.zfje, "field 'zfje'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ljcz, "field 'ljcz' and method 'onViewClicked'");
    target.ljcz = Utils.castView(view, R.id.ljcz, "field 'ljcz'", TextView.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wxts = Utils.findRequiredViewAsType(source, R.id.wxts, "field 'wxts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_order, "field 'mOrder' and method 'onViewClicked'");
    target.mOrder = Utils.castView(view, R.id.more_order, "field 'mOrder'", TextView.class);
    view7f0902e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbLayout = Utils.findRequiredViewAsType(source, R.id.choose_money, "field 'rbLayout'", ChooseRbLayout.class);
    view = Utils.findRequiredView(source, R.id.trans_to_rd, "field 'transToRd' and method 'onViewClicked'");
    target.transToRd = Utils.castView(view, R.id.trans_to_rd, "field 'transToRd'", TextView.class);
    view7f090443 = view;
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
    RBActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.czZh = null;
    target.czJe = null;
    target.zfje = null;
    target.ljcz = null;
    target.wxts = null;
    target.mOrder = null;
    target.rbLayout = null;
    target.transToRd = null;

    // Each listener holds the target, so removing them lets the activity be collected even if the
    // views outlive it.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f0902e0.setOnClickListener(null);
    view7f0902e0 = null;
    view7f090443.setOnClickListener(null);
    view7f090443 = null;
  }
}
