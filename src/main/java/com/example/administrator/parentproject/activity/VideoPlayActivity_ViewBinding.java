/*
 * Connects VideoPlayActivity's view fields to the views in a root view and forwards clicks on the
 * back view to its onViewClicked method. Only back has a click method, so it is the one view kept
 * here for unbind to detach. unbind clears every bound field and throws if called a second time.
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

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Held so unbind can remove the click listener without another lookup.
   */
  private View view7f0900a5;

  @UiThread
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    // Ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900a5 = view;
    // Clicks arriving before the previous one has been handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTv'", TextView.class);
    target.from = Utils.findRequiredViewAsType(source, R.id.from, "field 'from'", TextView.class);
    // The list and player are cast to their library types, so a layout element of another type
    // fails here.
    target.parentRecycler = Utils.findRequiredViewAsType(source, R.id.parent_recycler, "field 'parentRecycler'", LRecyclerView.class);
    target.playerListVideo = Utils.findRequiredViewAsType(source, R.id.player_list_video, "field 'playerListVideo'", JCVideoPlayerStandard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.nameTv = null;
    target.from = null;
    target.parentRecycler = null;
    target.playerListVideo = null;

    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
  }
}
