// Stand-in for XPopup's CenterPopupView (com.lxj.xpopup), which no registry here serves: a popup whose content sits at the
// center of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
        gravity = Gravity.CENTER;
    }
}
