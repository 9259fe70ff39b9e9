/*
 * Attaches XKVPFragment's tab strip, pager and search icon by looking each up by id in the root
 * view, and detaches all three on unbind.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;

public class XKVPFragment_ViewBinding implements Unbinder {
  private XKVPFragment target;

  @UiThread
  public XKVPFragment_ViewBinding(XKVPFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout mismatch shows up at bind time.
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", XTabLayout.class);
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    target.searchCourse = Utils.findRequiredViewAsType(source, R.id.search_course, "field 'searchCourse'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XKVPFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.mainViewpager = null;
    target.searchCourse = null;
  }
}
