/*
 * Binds DDJLActivity's back image and order list view by id into its fields and sends back clicks,
 * debounced, to onViewClicked, which takes no view argument. unbind may run only once; it nulls
 * both fields and removes the back listener through the stored view.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;

public class DDJLActivity_ViewBinding implements Unbinder {
  private DDJLActivity target;

  private View view7f080075;

  @UiThread
  public DDJLActivity_ViewBinding(DDJLActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DDJLActivity_ViewBinding(final DDJLActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lvDdjl = Utils.findRequiredViewAsType(source, R.id.ddjl_lv, "field 'lvDdjl'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DDJLActivity target = this.target;
    // Nulling target first makes any repeat unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.lvDdjl = null;

    view7f080075.setOnClickListener(null);
    view7f080075 = null;
  }
}
