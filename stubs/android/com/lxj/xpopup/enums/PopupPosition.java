// Stand-in for XPopup's PopupPosition (com.lxj.xpopup), which no registry here serves: the side a drawer opens on.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right
}
