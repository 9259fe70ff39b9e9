/*
 * Connects ReviseActivity to its layout. The constructor looks up each annotated view in the
 * source view, stores it in the activity's field, and routes clicks from back, sure and showPwd to
 * the activity's single onViewClicked, which tells them apart by id. unbind undoes this once,
 * clearing the fields and removing the listeners, and throws if called again.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;

public class ReviseActivity_ViewBinding implements Unbinder {
  private ReviseActivity target;

  /**
   * These view fields keep the clickable views so unbind can still remove their listeners after
   * the activity's own fields are set to null.
   */
  private View view2131296421;

  private View view2131297286;

  private View view2131297241;

  @UiThread
  public ReviseActivity_ViewBinding(ReviseActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReviseActivity_ViewBinding(final ReviseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296421 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.old_pwd, "field 'oldPwd'", EditText.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'newPwd'", EditText.class);
    target.newPwdAgain = Utils.findRequiredViewAsType(source, R.id.new_pwd_again, "field 'newPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sure, "field 'sure' and method 'onViewClicked'");
    target.sure = Utils.castView(view, R.id.sure, "field 'sure'", TextView.class);
    view2131297286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'onViewClicked'");
    target.showPwd = Utils.castView(view, R.id.show_pwd, "field 'showPwd'", TextView.class);
    view2131297241 = view;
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
    ReviseActivity target = this.target;
    // target is null only after a first unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.newPwdAgain = null;
    target.sure = null;
    target.showPwd = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297286.setOnClickListener(null);
    view2131297286 = null;
    view2131297241.setOnClickListener(null);
    view2131297241 = null;
  }
}
