/*
 * Attaches a ChildWorkFragment to its inflated layout. The constructor looks up the recycler view,
 * the text view and the linear layout under the given root and stores them in the fragment's
 * fields. It also gives the look_all view a debounced click listener that calls the fragment's
 * onViewClicked. unbind reverses all of this and may run only once.
 */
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChildWorkFragment_ViewBinding implements Unbinder {
  private ChildWorkFragment target;

  /**
   * Kept so that unbind can detach the click listener from the look_all view, since the fragment
   * has no field for that view.
   */
  private View view7f090296;

  @UiThread
  public ChildWorkFragment_ViewBinding(final ChildWorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws at bind time, naming the field, if the id is missing from
    // source or has a different view type, so a layout change fails here rather than later.
    target.childRecyclerview = Utils.findRequiredViewAsType(source, R.id.child_recyclerview, "field 'childRecyclerview'", LRecyclerView.class);
    target.tvBg = Utils.findRequiredViewAsType(source, R.id.tv_bg, "field 'tvBg'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.look_all, "method 'onViewClicked'");
    view7f090296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildWorkFragment target = this.target;
    // A null target means the bindings were already released, so a second unbind call fails here
    // instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childRecyclerview = null;
    target.tvBg = null;
    target.linear = null;

    view7f090296.setOnClickListener(null);
    view7f090296 = null;
  }
}
