/*
 * ButterKnife binding for ChildFragment. The constructor looks up each bound view in the source
 * view, assigns it to the target's field and connects the view with id linear to onViewClicked
 * through a debouncing listener. unbind reverses all of this and may be called only once.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChildFragment_ViewBinding implements Unbinder {
  private ChildFragment target;

  /**
   * Keeps the clicked view so that unbind can remove its listener later.
   */
  private View view2131296855;

  @UiThread
  public ChildFragment_ViewBinding(final ChildFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", XTabLayout.class);
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", ViewPager.class);
    target.childPhoto = Utils.findRequiredViewAsType(source, R.id.child_photo, "field 'childPhoto'", CircleImageView.class);
    target.mychild = Utils.findRequiredViewAsType(source, R.id.mychild, "field 'mychild'", TextView.class);
    target.child_line_class = Utils.findRequiredViewAsType(source, R.id.child_line_class, "field 'child_line_class'", TextView.class);
    target.child_line_work = Utils.findRequiredViewAsType(source, R.id.child_line_work, "field 'child_line_work'", TextView.class);
    target.cardNumTv = Utils.findRequiredViewAsType(source, R.id.card_num, "field 'cardNumTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear, "method 'onViewClicked'");
    view2131296855 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
    // CardActivity is not started twice by a double tap.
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
    ChildFragment target = this.target;
    // The first call clears target, so a second unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTab = null;
    target.mainViewpager = null;
    target.childPhoto = null;
    target.mychild = null;
    target.child_line_class = null;
    target.child_line_work = null;
    target.cardNumTv = null;

    // Removing the listener drops the reference to the fragment that the anonymous listener holds.
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
  }
}
