/*
 * Connects MainActivity to its four sections: child, message, course and me. The constructor
 * stores each section's icon and label as plain fields. It stores the four section containers too
 * and gives each a debouncing click listener that passes the clicked container to
 * onViewClicked(View), so one handler serves all four. linearMain is stored without a listener.
 * The containers are kept here as well so unbind can remove their listeners. unbind clears all
 * thirteen activity fields and those four listeners, and throws if called again.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These four references are kept only for unbind; the activity holds its own fields for the same
   * views.
   */
  private View view_child_linear;

  private View view_message_linear;

  private View view_course_linear;

  private View view_me_linear;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the decor view, so this must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws here, naming the field from the quoted text.
    target.childIv = Utils.findRequiredViewAsType(source, R.id.child_iv, "field 'childIv'", ImageView.class);
    target.messageIv = Utils.findRequiredViewAsType(source, R.id.message_iv, "field 'messageIv'", ImageView.class);
    target.courseIv = Utils.findRequiredViewAsType(source, R.id.course_iv, "field 'courseIv'", ImageView.class);
    target.meIv = Utils.findRequiredViewAsType(source, R.id.me_iv, "field 'meIv'", ImageView.class);
    target.childTv = Utils.findRequiredViewAsType(source, R.id.child_tv, "field 'childTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
    target.courseTv = Utils.findRequiredViewAsType(source, R.id.course_tv, "field 'courseTv'", TextView.class);
    target.meTv = Utils.findRequiredViewAsType(source, R.id.me_tv, "field 'meTv'", TextView.class);
    // One lookup is both cast into childLinear and given a listener, so the field and the click
    // source are the same view.
    view = Utils.findRequiredView(source, R.id.child_linear, "field 'childLinear' and method 'onViewClicked'");
    target.childLinear = Utils.castView(view, R.id.child_linear, "field 'childLinear'", LinearLayout.class);
    view_child_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked container is passed through, so the handler can tell the four sections apart
        // by the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_linear, "field 'messageLinear' and method 'onViewClicked'");
    target.messageLinear = Utils.castView(view, R.id.message_linear, "field 'messageLinear'", LinearLayout.class);
    view_message_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_linear, "field 'courseLinear' and method 'onViewClicked'");
    target.courseLinear = Utils.castView(view, R.id.course_linear, "field 'courseLinear'", LinearLayout.class);
    view_course_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_linear, "field 'meLinear' and method 'onViewClicked'");
    target.meLinear = Utils.castView(view, R.id.me_linear, "field 'meLinear'", LinearLayout.class);
    view_me_linear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only stored; no click handling is attached to it.
    target.linearMain = Utils.findRequiredViewAsType(source, R.id.linear_main, "field 'linearMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Clearing target right after this check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childIv = null;
    target.messageIv = null;
    target.courseIv = null;
    target.meIv = null;
    target.childTv = null;
    target.messageTv = null;
    target.courseTv = null;
    target.meTv = null;
    target.childLinear = null;
    target.messageLinear = null;
    target.courseLinear = null;
    target.meLinear = null;
    target.linearMain = null;

    // Listeners are removed through the references kept here; the activity fields are already null
    // at this point.
    view_child_linear.setOnClickListener(null);
    view_child_linear = null;
    view_message_linear.setOnClickListener(null);
    view_message_linear = null;
    view_course_linear.setOnClickListener(null);
    view_course_linear = null;
    view_me_linear.setOnClickListener(null);
    view_me_linear = null;
  }
}
