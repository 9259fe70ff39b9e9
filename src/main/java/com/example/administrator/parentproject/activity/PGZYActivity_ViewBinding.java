/*
 * Binds the marking screen's back button, title text and list to the activity's fields, and sends
 * back-button taps to onViewClicked(). unbind() clears these bindings once and throws if it is
 * called again.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PGZYActivity_ViewBinding implements Unbinder {
  private PGZYActivity target;

  private View view7f0900a5;

  @UiThread
  public PGZYActivity_ViewBinding(PGZYActivity target) {
    // Searches the window's whole decor view, so the content layout must already be set when this
    // constructor runs; otherwise the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PGZYActivity_ViewBinding(final PGZYActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.pgzyRecycler = Utils.findRequiredViewAsType(source, R.id.pgzy_recycler, "field 'pgzyRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PGZYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.pgzyRecycler = null;

    // Detaching the listener drops its reference to the activity, after the fields above have been
    // cleared.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
