/*
 * Binds CourseSubjectActivity's views by id into its fields and sends clicks on back, nj_linear
 * and cbs_linear to its onViewClicked. The clicked view is passed along so the switch there can
 * tell the three apart. Each lookup fails if its id is missing from the layout, so the activity's
 * layout must already be set. The three click views are kept so unbind can remove their listeners;
 * unbind also nulls the activity fields and may run only once.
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

public class CourseSubjectActivity_ViewBinding implements Unbinder {
  private CourseSubjectActivity target;

  private View view7f080075;

  private View view7f080373;

  private View view7f080374;

  @UiThread
  public CourseSubjectActivity_ViewBinding(CourseSubjectActivity target) {
    // The one-argument form searches the activity window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSubjectActivity_ViewBinding(final CourseSubjectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080075 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.njTv = Utils.findRequiredViewAsType(source, R.id.nj_tv, "field 'njTv'", TextView.class);
    target.cbsTv = Utils.findRequiredViewAsType(source, R.id.cbs_tv, "field 'cbsTv'", TextView.class);
    target.courseTop = Utils.findRequiredViewAsType(source, R.id.course_top, "field 'courseTop'", LinearLayout.class);
    target.lrecyclerview = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'lrecyclerview'", LRecyclerView.class);
    // nj_linear and cbs_linear have no field on the activity; they are bound only for clicks, and
    // the stored view lets unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.nj_linear, "method 'onViewClicked'");
    view7f080373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cbs_linear, "method 'onViewClicked'");
    view7f080374 = view;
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
    CourseSubjectActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.tvBg = null;
    target.njTv = null;
    target.cbsTv = null;
    target.courseTop = null;
    target.lrecyclerview = null;

    // Each stored click view has its listener removed so it no longer holds a reference to the
    // activity.
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
    view7f080373.setOnClickListener(null);
    view7f080373 = null;
    view7f080374.setOnClickListener(null);
    view7f080374 = null;
  }
}
