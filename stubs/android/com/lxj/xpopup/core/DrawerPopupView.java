// Stand-in for XPopup's DrawerPopupView (com.lxj.xpopup), which no registry here serves: a popup whose content
// fills the height of the screen on the side given by the builder's popupPosition.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
        gravity = Gravity.START;
    }
}
