/*
 * Attaches ClassCircleFragment's list field to the ywjl_lv view under the given root, and clears
 * it again on unbind. unbind may run only once; a second call throws.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ClassCircleFragment_ViewBinding implements Unbinder {
  private ClassCircleFragment target;

  @UiThread
  public ClassCircleFragment_ViewBinding(ClassCircleFragment target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no ywjl_lv view of type LRecyclerView.
    target.classCricleRecycler = Utils.findRequiredViewAsType(source, R.id.ywjl_lv, "field 'classCricleRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classCricleRecycler = null;
  }
}
