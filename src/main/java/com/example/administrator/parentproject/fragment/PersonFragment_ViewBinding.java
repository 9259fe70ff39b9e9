package com.example.administrator.parentproject.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects a PersonFragment to its layout with ButterKnife. The constructor looks up views by id
 * in source, which must already be inflated, and stores sixteen of them into fields of the
 * fragment. It also attaches a click listener to thirteen views, and all thirteen forward to the
 * same target.onViewClicked, which must then tell them apart by the view's id. unbind() undoes
 * both halves and may run only once.
 */
public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses the null state to detect a second call.
   */
  private PersonFragment target;

  /**
   * Each view_ field keeps a clickable view so that unbind can remove its listener; some of these
   * views are not stored in the fragment at all.
   */
  private View view_zb_linear;

  private View view_parent_linear;

  private View view_student_card;

  private View view_send_linear;

  private View view_ll_welcome;

  private View view_ll_exam;

  private View view_shang_ke;

  private View view_ll_history;

  private View view_ll_collect;

  private View view_child_photo;

  private View view_ll_setting;

  private View view_ll_course;

  private View view_ll_order;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.child_photo, "field 'meTx' and method 'onViewClicked'");
    // castView fails if the view is not a CircleImageView, again naming the field.
    target.meTx = Utils.castView(view, R.id.child_photo, "field 'meTx'", CircleImageView.class);
    view_child_photo = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // reaches onViewClicked only once; the listener captures target, which keeps the fragment
    // referenced until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are found and cast in one call and get no listener.
    target.meName = Utils.findRequiredViewAsType(source, R.id.meName, "field 'meName'", TextView.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'currentTime'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", TextView.class);
    target.rd = Utils.findRequiredViewAsType(source, R.id.rd, "field 'rd'", TextView.class);
    target.welcomeTv = Utils.findRequiredViewAsType(source, R.id.welcome, "field 'welcomeTv'", TextView.class);
    target.examTv = Utils.findRequiredViewAsType(source, R.id.exam, "field 'examTv'", TextView.class);
    target.skState = Utils.findRequiredViewAsType(source, R.id.sk_state, "field 'skState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shang_ke, "field 'shangke' and method 'onViewClicked'");
    target.shangke = Utils.castView(view, R.id.shang_ke, "field 'shangke'", LinearLayout.class);
    view_shang_ke = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_welcome, "field 'llWelceom' and method 'onViewClicked'");
    target.llWelceom = Utils.castView(view, R.id.ll_welcome, "field 'llWelceom'", LinearLayout.class);
    view_ll_welcome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exam, "field 'llExam' and method 'onViewClicked'");
    target.llExam = Utils.castView(view, R.id.ll_exam, "field 'llExam'", LinearLayout.class);
    view_ll_exam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xian = Utils.findRequiredViewAsType(source, R.id.xian, "field 'xian'", TextView.class);
    target.lineWelcome = Utils.findRequiredViewAsType(source, R.id.line_welcome, "field 'lineWelcome'", TextView.class);
    target.lineExam = Utils.findRequiredViewAsType(source, R.id.line_exam, "field 'lineExam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_linear, "field 'sendLinear' and method 'onViewClicked'");
    target.sendLinear = Utils.castView(view, R.id.send_linear, "field 'sendLinear'", LinearLayout.class);
    view_send_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.student_card, "field 'studentCard' and method 'onViewClicked'");
    target.studentCard = Utils.castView(view, R.id.student_card, "field 'studentCard'", LinearLayout.class);
    view_student_card = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views get only a listener; the fragment has no field for them, so the view_
    // fields are the only references kept.
    view = Utils.findRequiredView(source, R.id.zb_linear, "method 'onViewClicked'");
    view_zb_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parent_linear, "method 'onViewClicked'");
    view_parent_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history, "method 'onViewClicked'");
    view_ll_history = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'onViewClicked'");
    view_ll_collect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    view_ll_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course, "method 'onViewClicked'");
    view_ll_course = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "method 'onViewClicked'");
    view_ll_order = view;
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
    PersonFragment target = this.target;
    // A second unbind() fails loudly instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any repeat call hits the check above.
    this.target = null;

    // The fragment's fields go null, so code that touches them after unbind gets a
    // NullPointerException instead of a stale view.
    target.meTx = null;
    target.meName = null;
    target.currentTime = null;
    target.rb = null;
    target.rd = null;
    target.welcomeTv = null;
    target.examTv = null;
    target.skState = null;
    target.shangke = null;
    target.llWelceom = null;
    target.llExam = null;
    target.xian = null;
    target.lineWelcome = null;
    target.lineExam = null;
    target.sendLinear = null;
    target.studentCard = null;

    // Removing each listener drops that view's hold on the captured target, so the views no longer
    // keep the fragment alive; each view_ field is then nulled.
    view_zb_linear.setOnClickListener(null);
    view_zb_linear = null;
    view_parent_linear.setOnClickListener(null);
    view_parent_linear = null;
    view_student_card.setOnClickListener(null);
    view_student_card = null;
    view_send_linear.setOnClickListener(null);
    view_send_linear = null;
    view_ll_welcome.setOnClickListener(null);
    view_ll_welcome = null;
    view_ll_exam.setOnClickListener(null);
    view_ll_exam = null;
    view_shang_ke.setOnClickListener(null);
    view_shang_ke = null;
    view_ll_history.setOnClickListener(null);
    view_ll_history = null;
    view_ll_collect.setOnClickListener(null);
    view_ll_collect = null;
    view_child_photo.setOnClickListener(null);
    view_child_photo = null;
    view_ll_setting.setOnClickListener(null);
    view_ll_setting = null;
    view_ll_course.setOnClickListener(null);
    view_ll_course = null;
    view_ll_order.setOnClickListener(null);
    view_ll_order = null;
  }
}
