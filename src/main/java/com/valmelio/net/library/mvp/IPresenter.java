/*
 * The MVP base activity and fragment call onDestroy when they are destroyed, if a presenter
 * exists.
 */
package com.valmelio.net.library.mvp;

public interface IPresenter {
    void onDestroy();
}
