// Stand-in for XPopup's BasePopupView (com.lxj.xpopup), which no registry here serves: show() lays the popup over
// the activity's content on a dimmed (or clear) background, builds it from getImplLayoutId() and calls onCreate
// the first time; a tap outside the content or dismiss() takes it away.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupPosition;

public abstract class BasePopupView extends FrameLayout {
    private boolean hasShadowBg = true;
    int gravity = Gravity.CENTER;
    private boolean created;
    private View content;

    public BasePopupView(Context context) {
        super(context);
        setOnClickListener(v -> dismiss());
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    protected int getMaxWidth() {
        return 0;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Takes the builder's settings: a dimmed background or not, and a drawer's side. */
    public void setup(boolean hasShadowBg, PopupPosition position) {
        this.hasShadowBg = hasShadowBg;
        if (this instanceof DrawerPopupView) {
            gravity = position == PopupPosition.Left ? Gravity.START : Gravity.END;
        }
    }

    /** Builds the popup's content the first time it is shown. */
    protected View createContent() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            content = createContent();
            content.setClickable(true);
            LayoutParams params = new LayoutParams(content.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT
                    : content.getLayoutParams().width, content.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT
                    : content.getLayoutParams().height, gravity);
            if (getMaxWidth() > 0) {
                params.width = Math.min(getMaxWidth(), getResources().getDisplayMetrics().widthPixels);
            }
            addView(content, params);
        }
        setBackgroundColor(hasShadowBg ? Color.argb(0x7f, 0, 0, 0) : Color.TRANSPARENT);
        ViewGroup decor = (ViewGroup) ((Activity) getContext()).getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (!created) {
            created = true;
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public void dismissWith(Runnable after) {
        dismiss();
        if (after != null) {
            after.run();
        }
    }
}
