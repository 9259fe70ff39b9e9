/*
 * Connects FriendsActivity's annotated fields to views found by id in a source view and routes
 * back-button taps to onViewClicked. The one-argument constructor uses the window's decor view as
 * that source. unbind nulls those fields and detaches the click listener, and a second call
 * throws.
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
import com.example.administrator.parentproject.utils.SideBar;

public class FriendsActivity_ViewBinding implements Unbinder {
  private FriendsActivity target;

  /**
   * Holds the back view so unbind can remove its listener.
   */
  private View view2131296421;

  @UiThread
  public FriendsActivity_ViewBinding(FriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendsActivity_ViewBinding(final FriendsActivity target, View source) {
    this.target = target;

    View view;
    target.ltLv = Utils.findRequiredViewAsType(source, R.id.lt_lv, "field 'ltLv'", ListView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
    target.tvtv = Utils.findRequiredViewAsType(source, R.id.tvtv, "field 'tvtv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession.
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
    FriendsActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltLv = null;
    target.sideBar = null;
    target.more = null;
    target.tvtv = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
  }
}
