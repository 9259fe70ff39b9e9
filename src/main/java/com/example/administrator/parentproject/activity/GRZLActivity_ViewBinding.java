/*
 * Connects GRZLActivity's annotated fields and its onViewClicked handler to the views of its
 * layout. The two-argument constructor looks up each id under the given root, casts the view to
 * the field's type and assigns it. For clickable ids it also keeps the view and sets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind undoes this by clearing the
 * fields and listeners, and it works only once. The layout must already be set, because
 * findRequiredView throws when an id is missing.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class GRZLActivity_ViewBinding implements Unbinder {
  private GRZLActivity target;

  /**
   * Each of these keeps the view that got a click listener, so that unbind can remove the listener
   * later.
   */
  private View backClick;

  private View photoClick;

  private View gerenTxClick;

  private View relativeTxClick;

  private View grSaveClick;

  private View relativeClick;

  private View gidUserClick;

  private View sexLinearClick;

  @UiThread
  public GRZLActivity_ViewBinding(GRZLActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GRZLActivity_ViewBinding(final GRZLActivity target, View source) {
    this.target = target;

    View view;
    // The description text appears in the exception message if the id is not found or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClick = view;
    // The debouncing listener ignores further clicks on any bound view until the main thread
    // resets it, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'photoIv' and method 'onViewClicked'");
    target.photoIv = Utils.castView(view, R.id.photo, "field 'photoIv'", ImageView.class);
    photoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.geren_tx, "field 'gerenTx' and method 'onViewClicked'");
    target.gerenTx = Utils.castView(view, R.id.geren_tx, "field 'gerenTx'", CircleImageView.class);
    gerenTxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_tx, "field 'relativeTx' and method 'onViewClicked'");
    target.relativeTx = Utils.castView(view, R.id.relative_tx, "field 'relativeTx'", LinearLayout.class);
    relativeTxClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in a single step, and no reference to
    // them is kept here.
    target.nicheng = Utils.findRequiredViewAsType(source, R.id.nicheng, "field 'nicheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gr_save, "field 'grSave' and method 'onViewClicked'");
    target.grSave = Utils.castView(view, R.id.gr_save, "field 'grSave'", TextView.class);
    grSaveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sexTv'", TextView.class);
    target.hxid = Utils.findRequiredViewAsType(source, R.id.hxid, "field 'hxid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative, "field 'relativeLayout' and method 'onViewClicked'");
    target.relativeLayout = Utils.castView(view, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
    relativeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXgtx = Utils.findRequiredViewAsType(source, R.id.tv_xgtx, "field 'tvXgtx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gid_user, "field 'mTvGidUser' and method 'onViewClicked'");
    target.mTvGidUser = Utils.castView(view, R.id.tv_gid_user, "field 'mTvGidUser'", TextView.class);
    gidUserClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvClassUser = Utils.findRequiredViewAsType(source, R.id.tv_class_user, "field 'mTvClassUser'", TextView.class);
    target.mTvSchoolUser = Utils.findRequiredViewAsType(source, R.id.tv_school_user, "field 'mTvSchoolUser'", TextView.class);
    // sex_linear has no field in the activity, so only its listener is set and kept.
    view = Utils.findRequiredView(source, R.id.sex_linear, "method 'onViewClicked'");
    sexLinearClick = view;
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
    GRZLActivity target = this.target;
    // A null target means unbind has already run; calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call hits the check above.
    this.target = null;

    target.back = null;
    target.photoIv = null;
    target.gerenTx = null;
    target.relativeTx = null;
    target.nicheng = null;
    target.grSave = null;
    target.sexTv = null;
    target.hxid = null;
    target.relativeLayout = null;
    target.tvXgtx = null;
    target.mTvGidUser = null;
    target.mTvClassUser = null;
    target.mTvSchoolUser = null;

    // Removing the listeners drops the references the views hold back to the activity through
    // onViewClicked.
    backClick.setOnClickListener(null);
    backClick = null;
    photoClick.setOnClickListener(null);
    photoClick = null;
    gerenTxClick.setOnClickListener(null);
    gerenTxClick = null;
    relativeTxClick.setOnClickListener(null);
    relativeTxClick = null;
    grSaveClick.setOnClickListener(null);
    grSaveClick = null;
    relativeClick.setOnClickListener(null);
    relativeClick = null;
    gidUserClick.setOnClickListener(null);
    gidUserClick = null;
    sexLinearClick.setOnClickListener(null);
    sexLinearClick = null;
  }
}
