package com.valmelio.net.library.mvp;

/**
 * 界面: 显示等待, 提示文字, 接收 presenter 发来的消息
 */
public interface IView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void handleMessage(Message message);
}
