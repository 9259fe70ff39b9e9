/*
 * Binds main_tab and main_viewpager into the TeacherWorkFragment fields and sets both back to null
 * on unbind.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;

public class TeacherWorkFragment_ViewBinding implements Unbinder {
  private TeacherWorkFragment target;

  @UiThread
  public TeacherWorkFragment_ViewBinding(TeacherWorkFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of the wrong type, naming the field in the
    // message.
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", XTabLayout.class);
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherWorkFragment target = this.target;
    // Unbinding twice throws; target is cleared first so this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.mainViewpager = null;
  }
}
