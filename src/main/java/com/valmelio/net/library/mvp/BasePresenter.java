/*
 * No-op presenter for subclasses that hold nothing to release on destroy.
 */
package com.valmelio.net.library.mvp;

public class BasePresenter implements IPresenter {
    @Override
    public void onDestroy() {
    }
}
