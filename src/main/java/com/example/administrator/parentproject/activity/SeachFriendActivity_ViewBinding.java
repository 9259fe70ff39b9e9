/*
 * Connects SeachFriendActivity to its layout. The search box, the container and the list are
 * looked up and stored in the activity, and clicks on back and nosure are sent to onViewClicked.
 * unbind clears those fields and listeners, and it can run only once.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SeachFriendActivity_ViewBinding implements Unbinder {
  private SeachFriendActivity target;

  /**
   * back and nosure have no field in the activity, so these two fields are the only references
   * kept for removing their listeners in unbind.
   */
  private View view2131296421;

  private View view2131297022;

  @UiThread
  public SeachFriendActivity_ViewBinding(SeachFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeachFriendActivity_ViewBinding(final SeachFriendActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the named type, so a mismatch
    // between layout and activity fails here, at bind time.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", LinearLayout.class);
    target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nosure, "method 'onViewClicked'");
    view2131297022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edSearch = null;
    target.relative = null;
    target.searchRecycler = null;

    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131297022.setOnClickListener(null);
    view2131297022 = null;
  }
}
