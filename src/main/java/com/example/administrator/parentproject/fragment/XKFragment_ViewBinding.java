/*
 * Looks up the course list view by id in the fragment's root view and assigns it to the fragment's
 * field. unbind clears that field and the stored target, and throws if it is called twice.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class XKFragment_ViewBinding implements Unbinder {
  private XKFragment target;

  @UiThread
  public XKFragment_ViewBinding(XKFragment target, View source) {
    this.target = target;

    target.courseRecycler = Utils.findRequiredViewAsType(source, R.id.course_recycler, "field 'courseRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XKFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseRecycler = null;
  }
}
