/*
 * Connects TJActivity's annotated view fields and its back-button handler to the layout, and
 * detaches them on unbind. The back view is looked up once and serves as both the back field and
 * the click source. It is kept so unbind can remove its listener. Every lookup fails if its id is
 * absent or the view is of another type.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.github.mikephil.charting.charts.BarChart;

public class TJActivity_ViewBinding implements Unbinder {
  private TJActivity target;

  private View view7f0900a5;

  @UiThread
  public TJActivity_ViewBinding(TJActivity target) {
    // Searches the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TJActivity_ViewBinding(final TJActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900a5 = view;
    // Debounced, so a click repeated right after another is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mChart'", BarChart.class);
    target.zcjphLv = Utils.findRequiredViewAsType(source, R.id.zcjph_lv, "field 'zcjphLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TJActivity target = this.target;
    // Throws if unbind runs twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.relative = null;
    target.mChart = null;
    target.zcjphLv = null;

    // Removing the listener stops it from holding the activity after unbinding.
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
