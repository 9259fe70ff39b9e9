/*
 * Connects ParentArticleFragment's list field to its view. The constructor looks up
 * R.id.parent_recycler under the given root and stores it, and unbind clears both the field and
 * the held fragment.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ParentArticleFragment_ViewBinding implements Unbinder {
  private ParentArticleFragment target;

  @UiThread
  public ParentArticleFragment_ViewBinding(ParentArticleFragment target, View source) {
    this.target = target;

    target.parentRecycler = Utils.findRequiredViewAsType(source, R.id.parent_recycler, "field 'parentRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentArticleFragment target = this.target;
    // Nulling target below makes any second unbind throw here instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentRecycler = null;
  }
}
