/*
 * Connects a ClassCircleActivity to its views. The constructor finds the list, comment input, send
 * button, comment bar and release icon by id under the source view and stores them in the
 * activity's fields. It wires the back view to the activity's no-argument onViewClicked through a
 * debouncing listener. The back view is held only here, so unbind can remove that listener after
 * clearing the five activity fields. A second unbind throws.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.EditText;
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

public class ClassCircleActivity_ViewBinding implements Unbinder {
  private ClassCircleActivity target;

  /**
   * Reference to the back view, kept only for detaching its listener in unbind.
   */
  private View view_back;

  @UiThread
  public ClassCircleActivity_ViewBinding(ClassCircleActivity target) {
    // Searches the window's decor view, which requires the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCircleActivity_ViewBinding(final ClassCircleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong type throws at bind time, with the quoted field name in the message.
    target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.class_cricle_recycler, "field 'classCricleRecycler'", LRecyclerView.class);
    target.plEd = Utils.findRequiredViewAsType(source, R.id.pl_ed, "field 'plEd'", EditText.class);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", TextView.class);
    target.llPl = Utils.findRequiredViewAsType(source, R.id.ll_pl, "field 'llPl'", LinearLayout.class);
    target.release = Utils.findRequiredViewAsType(source, R.id.release, "field 'release'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view_back = view;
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
    ClassCircleActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled view_back.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classCricleRecycler = null;
    target.plEd = null;
    target.send = null;
    target.llPl = null;
    target.release = null;

    view_back.setOnClickListener(null);
    view_back = null;
  }
}
