/*
 * Binds ChatFragment's annotated view fields to the views found by id in a source view, and sets
 * them back to null on unbind. The fields can be used only between the constructor and unbind.
 */
package com.example.administrator.parentproject.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.parentproject.R;

public class ChatFragment_ViewBinding implements Unbinder {
    private ChatFragment target;

    @UiThread
    public ChatFragment_ViewBinding(ChatFragment target, View source) {
        this.target = target;

        // Each lookup is required: a view that is missing or of the wrong type throws
        // IllegalStateException, and the field description is used in the message.
        target.circle = Utils.findRequiredViewAsType(source, R.id.circle, "field 'circle'", RelativeLayout.class);
        target.quanzi = Utils.findRequiredViewAsType(source, R.id.quanzi, "field 'quanzi'", RelativeLayout.class);
        target.friend = Utils.findRequiredViewAsType(source, R.id.iv_friend, "field 'friend'", ImageView.class);
        target.seach = Utils.findRequiredViewAsType(source, R.id.iv_seach, "field 'seach'", ImageView.class);
        target.ltLv = Utils.findRequiredViewAsType(source, R.id.ddjl_lv, "field 'ltLv'", ListView.class);
        target.tvQuanzi = Utils.findRequiredViewAsType(source, R.id.tv_friend_quanzi, "field 'tvQuanzi'", TextView.class);
        target.friendCircle = Utils.findRequiredViewAsType(source, R.id.iv_friend_circle, "field 'friendCircle'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatFragment target = this.target;
        // A second unbind on the same binding throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the check above detects any repeat call.
        this.target = null;

        target.circle = null;
        target.quanzi = null;
        target.friend = null;
        target.seach = null;
        target.ltLv = null;
        target.tvQuanzi = null;
        target.friendCircle = null;
    }
}
