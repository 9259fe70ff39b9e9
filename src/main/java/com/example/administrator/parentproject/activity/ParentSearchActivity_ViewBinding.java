/*
 * Fills the view fields of a ParentSearchActivity and sends clicks on back and nosure to its
 * onViewClicked, which tells them apart by the view passed. The constructor needs the layout
 * already set. unbind undoes the binding by clearing the fields and the click listeners, and may
 * run only once.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ParentSearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ParentSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View view_back;

  private View view_nosure;

  @UiThread
  public ParentSearchActivity_ViewBinding(ParentSearchActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentSearchActivity_ViewBinding(final ParentSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description text names the
    // field in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view_back = view;
    // The debouncing listener drops further clicks until its posted reset runs on the main thread,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.nosure, "field 'nosure' and method 'onViewClicked'");
    target.nosure = Utils.castView(view, R.id.nosure, "field 'nosure'", TextView.class);
    view_nosure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.edSearch = null;
    target.nosure = null;
    target.relative = null;
    target.searchRecycler = null;

    // Detaching the listeners lets the views drop their reference to the activity.
    view_back.setOnClickListener(null);
    view_back = null;
    view_nosure.setOnClickListener(null);
    view_nosure = null;
  }
}
