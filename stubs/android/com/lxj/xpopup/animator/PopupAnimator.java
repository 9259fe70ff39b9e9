// Stand-in for XPopup's PopupAnimator (com.lxj.xpopup), which no registry here serves: popups here appear and go
// without an animation, so a popup's animator is null.
package com.lxj.xpopup.animator;

public abstract class PopupAnimator {
}
