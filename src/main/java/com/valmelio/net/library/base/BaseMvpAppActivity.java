package com.valmelio.net.library.base;

import com.valmelio.net.library.mvp.IPresenter;

/**
 * 与 BaseMvpActivity 相同的 MVP 界面基类
 */
public abstract class BaseMvpAppActivity<P extends IPresenter> extends BaseMvpActivity<P> {
}
