/*
 * Connects ParentIndexFragment's parentRecycler field to the view with id parent_recycler under a
 * given root, and disconnects it again: the constructor assigns the field, and unbind nulls it and
 * drops the fragment reference.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ParentIndexFragment_ViewBinding implements Unbinder {
  private ParentIndexFragment target;

  @UiThread
  public ParentIndexFragment_ViewBinding(ParentIndexFragment target, View source) {
    this.target = target;

    // Fails when the view is absent; the string names the field for the error message.
    target.parentRecycler = Utils.findRequiredViewAsType(source, R.id.parent_recycler, "field 'parentRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentIndexFragment target = this.target;
    // unbind may run once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRecycler = null;
  }
}
