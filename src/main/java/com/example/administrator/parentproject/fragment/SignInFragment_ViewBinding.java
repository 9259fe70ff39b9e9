/*
 * Binds the LRecyclerView with id ahead_lv into SignInFragment.aheadLv and sets that field back to
 * null on unbind.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  @UiThread
  public SignInFragment_ViewBinding(SignInFragment target, View source) {
    this.target = target;

    // Throws if ahead_lv is missing or is not an LRecyclerView, naming the field in the message.
    target.aheadLv = Utils.findRequiredViewAsType(source, R.id.ahead_lv, "field 'aheadLv'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aheadLv = null;
  }
}
