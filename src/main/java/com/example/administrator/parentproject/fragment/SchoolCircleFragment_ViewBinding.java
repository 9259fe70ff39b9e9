/*
 * Binds the LRecyclerView with id ywjl_lv into SchoolCircleFragment.classCricleRecycler and sets
 * that field back to null on unbind.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SchoolCircleFragment_ViewBinding implements Unbinder {
  private SchoolCircleFragment target;

  @UiThread
  public SchoolCircleFragment_ViewBinding(SchoolCircleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of another type, naming the field in
    // the message.
    target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.ywjl_lv, "field 'classCricleRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolCircleFragment target = this.target;
    // A second unbind throws; target is cleared before the field so the binding cannot be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classCricleRecycler = null;
  }
}
