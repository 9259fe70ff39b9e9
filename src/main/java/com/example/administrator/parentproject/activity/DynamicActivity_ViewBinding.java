/*
 * Connects DynamicActivity's view fields to views in its layout by id and sends clicks on the
 * collect and back views to onViewClicked. The constructor fills each field and keeps the two
 * clickable views; unbind nulls the fields and removes both listeners. unbind can run only once
 * per binding.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.utils.DztextView;
import com.example.administrator.parentproject.utils.PlView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicActivity_ViewBinding implements Unbinder {
  private DynamicActivity target;

  private View collectView;
  private View backView;

  @UiThread
  public DynamicActivity_ViewBinding(DynamicActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicActivity_ViewBinding(final DynamicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails when a view with this id is missing or is not of the given class, and the
    // text names the field for that message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.fx_tx, "field 'icon'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.images = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'images'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.ivDz = Utils.findRequiredViewAsType(source, R.id.dz_iv, "field 'ivDz'", ImageView.class);
    target.ivPl = Utils.findRequiredViewAsType(source, R.id.pl_iv, "field 'ivPl'", ImageView.class);
    target.lvDz = Utils.findRequiredViewAsType(source, R.id.lv_dz, "field 'lvDz'", DztextView.class);
    target.lvPl = Utils.findRequiredViewAsType(source, R.id.lv_pl, "field 'lvPl'", PlView.class);
    // The collect view serves as both a field and a click target, so it is looked up once, then
    // cast, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", TextView.class);
    collectView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked, which
    // tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sc = Utils.findRequiredViewAsType(source, R.id.class_cricle_recycler, "field 'sc'", ScrollView.class);
    // The back view has no field of its own and is kept only so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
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
    DynamicActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.content = null;
    target.images = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.time = null;
    target.ivDz = null;
    target.ivPl = null;
    target.lvDz = null;
    target.lvPl = null;
    target.collect = null;
    target.sc = null;

    // Removing the listeners means the views no longer refer to the activity through these
    // anonymous listeners.
    collectView.setOnClickListener(null);
    collectView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
