/*
 * Connects the sign-in header's view holder to its inflated layout. The constructor looks up each
 * required view in the header, stores it in the holder's fields, and routes clicks on six of them
 * to the holder's single onViewClicked method. unbind later undoes both steps. The six clickable
 * views are also kept in this object's own fields, so unbind can still detach their listeners
 * after the holder's references are cleared. Build it only after the header layout is inflated,
 * and call unbind at most once.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.utils.RingView;

public class SignInFragment$HeaderViewHolderRecycler_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets it to null, and that null is how a second unbind call
   * is detected.
   */
  private SignInFragment.HeaderViewHolderRecycler target;

  /**
   * Each field ending in Click keeps the raw view that got a click listener, apart from the
   * holder's typed field, so unbind can remove that listener.
   */
  private View linearStartDateClick;

  private View linearEndDateClick;

  private View allStudentClick;

  private View signinStudentClick;

  private View nosigninStudentClick;

  private View lateStudentClick;

  @UiThread
  public SignInFragment$HeaderViewHolderRecycler_ViewBinding(
      final SignInFragment.HeaderViewHolderRecycler target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the quoted field if the id is absent from source or
    // the view has another type. A header layout missing any of these ids therefore fails here
    // instead of leaving a null field.
    target.ringView = Utils.findRequiredViewAsType(source, R.id.ringView, "field 'ringView'", RingView.class);
    target.ringview = Utils.findRequiredViewAsType(source, R.id.ringview, "field 'ringview'", RelativeLayout.class);
    target.selectStartDate = Utils.findRequiredViewAsType(source, R.id.select_start_date, "field 'selectStartDate'", TextView.class);
    target.zhi = Utils.findRequiredViewAsType(source, R.id.zhi, "field 'zhi'", TextView.class);
    target.selectEndDate = Utils.findRequiredViewAsType(source, R.id.select_end_date, "field 'selectEndDate'", TextView.class);
    // Clickable views are first found untyped so that one instance can be cast into the holder
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.linear_start_date, "field 'linearStartDate' and method 'onViewClicked'");
    target.linearStartDate = Utils.castView(view, R.id.linear_start_date, "field 'linearStartDate'", LinearLayout.class);
    linearStartDateClick = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
    // main thread, has run. A quick double tap therefore makes one call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six listeners forward to the same holder method, which switches on the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_end_date, "field 'linearEndDate' and method 'onViewClicked'");
    target.linearEndDate = Utils.castView(view, R.id.linear_end_date, "field 'linearEndDate'", LinearLayout.class);
    linearEndDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_student, "field 'allStudent' and method 'onViewClicked'");
    target.allStudent = Utils.castView(view, R.id.all_student, "field 'allStudent'", TextView.class);
    allStudentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.signin_student, "field 'signinStudent' and method 'onViewClicked'");
    target.signinStudent = Utils.castView(view, R.id.signin_student, "field 'signinStudent'", TextView.class);
    signinStudentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.nosignin_student, "field 'nosigninStudent' and method 'onViewClicked'");
    target.nosigninStudent = Utils.castView(view, R.id.nosignin_student, "field 'nosigninStudent'", TextView.class);
    nosigninStudentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.late_student, "field 'lateStudent' and method 'onViewClicked'");
    target.lateStudent = Utils.castView(view, R.id.late_student, "field 'lateStudent'", TextView.class);
    lateStudentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are display-only and get no listener.
    target.allPerson = Utils.findRequiredViewAsType(source, R.id.all_person, "field 'allPerson'", TextView.class);
    target.aheadTv = Utils.findRequiredViewAsType(source, R.id.ahead_tv, "field 'aheadTv'", LinearLayout.class);
    target.lineTv = Utils.findRequiredViewAsType(source, R.id.line_tv, "field 'lineTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment.HeaderViewHolderRecycler target = this.target;
    // A second unbind fails fast here instead of reaching the null fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the holder's references lets the header views be released even if the holder lives
    // on.
    target.ringView = null;
    target.ringview = null;
    target.selectStartDate = null;
    target.zhi = null;
    target.selectEndDate = null;
    target.linearStartDate = null;
    target.linearEndDate = null;
    target.allStudent = null;
    target.signinStudent = null;
    target.nosigninStudent = null;
    target.lateStudent = null;
    target.allPerson = null;
    target.aheadTv = null;
    target.lineTv = null;

    // Each listener reaches the holder through target, so it is removed before the view reference
    // is dropped.
    linearStartDateClick.setOnClickListener(null);
    linearStartDateClick = null;
    linearEndDateClick.setOnClickListener(null);
    linearEndDateClick = null;
    allStudentClick.setOnClickListener(null);
    allStudentClick = null;
    signinStudentClick.setOnClickListener(null);
    signinStudentClick = null;
    nosigninStudentClick.setOnClickListener(null);
    nosigninStudentClick = null;
    lateStudentClick.setOnClickListener(null);
    lateStudentClick = null;
  }
}
