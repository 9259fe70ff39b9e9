/*
 * Connects Coursefragment's list field to its view. The constructor looks up R.id.ywjl_lv under
 * the given root and stores it, and unbind clears both the field and the held fragment.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class Coursefragment_ViewBinding implements Unbinder {
  private Coursefragment target;

  @UiThread
  public Coursefragment_ViewBinding(Coursefragment target, View source) {
    this.target = target;

    target.ywjlLv = Utils.findRequiredViewAsType(source, R.id.ywjl_lv, "field 'ywjlLv'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Coursefragment target = this.target;
    // Nulling target below makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ywjlLv = null;
  }
}
