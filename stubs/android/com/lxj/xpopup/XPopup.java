// Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder that sets up a popup (its
// background, a drawer's side) and hands back a custom popup or a loading popup with a message.
package com.lxj.xpopup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {

    public static class Builder {
        private final Context context;
        private boolean hasShadowBg = true;
        private PopupPosition position;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder hasShadowBg(boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            this.position = position;
            return this;
        }

        /** The status bar keeps its own colour here. */
        public Builder hasStatusBarShadow(boolean hasStatusBarShadow) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setup(hasShadowBg, position);
            return popup;
        }

        public BasePopupView asLoading(final String title) {
            BasePopupView popup = new LoadingPopupView(context, title);
            popup.setup(hasShadowBg, position);
            return popup;
        }
    }

    static class LoadingPopupView extends CenterPopupView {
        private final String title;

        LoadingPopupView(Context context, String title) {
            super(context);
            this.title = title;
        }

        @Override
        protected View createContent() {
            LinearLayout layout = new LinearLayout(getContext());
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(40, 40, 40, 40);
            layout.setBackgroundColor(0xFFFFFFFF);
            layout.addView(new ProgressBar(getContext()));
            TextView text = new TextView(getContext());
            text.setText(title);
            layout.addView(text);
            return layout;
        }
    }
}
