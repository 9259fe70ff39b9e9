/*
 * Connects WTJActivity's layout views to its fields and sends clicks on the back view to
 * onViewClicked. The single-argument constructor searches from the window's decor view. unbind
 * clears every bound field and the click listener, and throws if the bindings were already
 * cleared.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class WTJActivity_ViewBinding implements Unbinder {
  private WTJActivity target;

  /**
   * Kept so unbind can remove the click listener set on the back view.
   */
  private View view7f0900a5;

  @UiThread
  public WTJActivity_ViewBinding(WTJActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WTJActivity_ViewBinding(final WTJActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if R.id.back is missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900a5 = view;
    // The debouncing listener ignores rapid repeat clicks before it forwards the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.wtjPerson = Utils.findRequiredViewAsType(source, R.id.wtj_person, "field 'wtjPerson'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WTJActivity target = this.target;
    // target is nulled right after this check, so only the first unbind call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.relative = null;
    target.wtjPerson = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
