/*
 * Binds the header row of the marking screen. The constructor looks up the header's image, count
 * and text views inside the inflated header layout and stores them into the holder's fields. It
 * also routes clicks on five of those views to the holder's single onViewClicked(View) method. The
 * five clickable views are kept here so that unbind() can detach their listeners. unbind() works
 * only once: a second call finds the target already cleared and throws.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;

public class PGZYActivity$HeaderViewHolderRecycler_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value here marks the binding as already released.
   */
  private PGZYActivity.HeaderViewHolderRecycler target;

  /**
   * Kept only so unbind() can remove the listener installed on this view; the four View fields
   * below play the same role for the other clickable views.
   */
  private View view7f0904f7;

  private View view7f0904eb;

  private View view7f09042f;

  private View view7f0903a9;

  private View view7f0904f3;

  @UiThread
  public PGZYActivity$HeaderViewHolderRecycler_ViewBinding(final PGZYActivity.HeaderViewHolderRecycler target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // header layout or the view has another type, so a layout change fails here at bind time
    // rather than as a later null.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wtj_relative, "field 'wtjRelative' and method 'onViewClicked'");
    target.wtjRelative = Utils.castView(view, R.id.wtj_relative, "field 'wtjRelative'", RelativeLayout.class);
    view7f0904f7 = view;
    // The debounced listener lets a burst of rapid taps dispatch once, and passes the tapped view
    // on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wtjNum = Utils.findRequiredViewAsType(source, R.id.wtj_num, "field 'wtjNum'", TextView.class);
    target.personNum = Utils.findRequiredViewAsType(source, R.id.person_num, "field 'personNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wpy_work, "field 'wpyWork' and method 'onViewClicked'");
    target.wpyWork = Utils.castView(view, R.id.wpy_work, "field 'wpyWork'", LinearLayout.class);
    view7f0904eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    view7f09042f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.score, "field 'score' and method 'onViewClicked'");
    target.score = Utils.castView(view, R.id.score, "field 'score'", TextView.class);
    view7f0903a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets a click handler but no field, so unbind() only detaches its listener.
    view = Utils.findRequiredView(source, R.id.wrong_relative, "method 'onViewClicked'");
    view7f0904f3 = view;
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
    PGZYActivity.HeaderViewHolderRecycler target = this.target;
    // A second call to unbind() ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.iv2 = null;
    target.wtjRelative = null;
    target.wtjNum = null;
    target.personNum = null;
    target.wpyWork = null;
    target.time = null;
    target.score = null;

    // Removing the listeners releases the anonymous listeners' references to the old target.
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
    view7f0904eb.setOnClickListener(null);
    view7f0904eb = null;
    view7f09042f.setOnClickListener(null);
    view7f09042f = null;
    view7f0903a9.setOnClickListener(null);
    view7f0903a9 = null;
    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
  }
}
