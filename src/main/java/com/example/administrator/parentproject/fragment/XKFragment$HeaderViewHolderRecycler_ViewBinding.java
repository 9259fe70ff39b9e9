/*
 * Binds and releases the two views of XKFragment's header holder. The constructor looks up the
 * banner and the subject grid by id in the inflated header and stores them on the holder. unbind
 * clears both views and the stored target.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.stay4it.banner.Banner;

public class XKFragment$HeaderViewHolderRecycler_ViewBinding implements Unbinder {
  private XKFragment.HeaderViewHolderRecycler target;

  @UiThread
  public XKFragment$HeaderViewHolderRecycler_ViewBinding(XKFragment.HeaderViewHolderRecycler target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrecyclerview, "field 'lRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XKFragment.HeaderViewHolderRecycler target = this.target;
    // A second unbind call fails here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.lRecyclerView = null;
  }
}
