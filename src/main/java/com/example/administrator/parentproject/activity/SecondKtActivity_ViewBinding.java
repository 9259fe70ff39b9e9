/*
 * Assigns SecondKtActivity's tab layout, pager and search icon fields from views under a root view
 * and clears them on unbind. No click listeners are attached here; the activity sets its own. Each
 * lookup is required, so a missing id or wrong view type throws at bind time.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;

public class SecondKtActivity_ViewBinding implements Unbinder {
  private SecondKtActivity target;

  @UiThread
  public SecondKtActivity_ViewBinding(SecondKtActivity target) {
    // The window's decor view is used as the root, so the lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondKtActivity_ViewBinding(SecondKtActivity target, View source) {
    this.target = target;

    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", XTabLayout.class);
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    target.searchCourse = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'searchCourse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondKtActivity target = this.target;
    // Nulling target first makes any second unbind call throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.mainViewpager = null;
    target.searchCourse = null;
  }
}
