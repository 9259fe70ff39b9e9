/*
 * Connects UserInfoActivity's view fields to the views in a root view and forwards clicks on back,
 * chat_clear and back_tv to its onViewClicked method; unbind undoes all of it. Views are looked up
 * by id and cast to each field's type, and the three clickable views are also kept here so their
 * listeners can be removed later. Every lookup is required, so the layout must already be set when
 * the binding is built.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserInfoActivity target;

  /**
   * Each clickable view is held in its own field so unbind can clear its click listener without
   * looking it up again.
   */
  private View view7f0900a5;

  private View view7f0900ec;

  private View view7f0900a9;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The window's decor view serves as the root that every id is searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this description if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900a5 = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, then passes the view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields without a click method are found and cast in a single call.
    target.more1 = Utils.findRequiredViewAsType(source, R.id.more1, "field 'more1'", ImageView.class);
    target.more2 = Utils.findRequiredViewAsType(source, R.id.more2, "field 'more2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chat_clear, "field 'chat_clear' and method 'onViewClicked'");
    target.chat_clear = Utils.castView(view, R.id.chat_clear, "field 'chat_clear'", ImageView.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gerenTx = Utils.findRequiredViewAsType(source, R.id.geren_tx, "field 'gerenTx'", CircleImageView.class);
    target.relativeTx = Utils.findRequiredViewAsType(source, R.id.relative_tx, "field 'relativeTx'", LinearLayout.class);
    target.nicheng = Utils.findRequiredViewAsType(source, R.id.nicheng, "field 'nicheng'", TextView.class);
    target.grSave = Utils.findRequiredViewAsType(source, R.id.gr_save, "field 'grSave'", TextView.class);
    target.hxid = Utils.findRequiredViewAsType(source, R.id.hxid, "field 'hxid'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.tvXgtx = Utils.findRequiredViewAsType(source, R.id.tv_xgtx, "field 'tvXgtx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'back_tv' and method 'onViewClicked'");
    target.back_tv = Utils.castView(view, R.id.back_tv, "field 'back_tv'", TextView.class);
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.snedMsg = Utils.findRequiredViewAsType(source, R.id.sendMsg, "field 'snedMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.more1 = null;
    target.more2 = null;
    target.chat_clear = null;
    target.gerenTx = null;
    target.relativeTx = null;
    target.nicheng = null;
    target.grSave = null;
    target.hxid = null;
    target.sexTv = null;
    target.tvXgtx = null;
    target.back_tv = null;
    target.snedMsg = null;

    // Removing the listeners drops the references from these views back to the activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
  }
}
