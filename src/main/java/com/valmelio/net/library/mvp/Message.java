/*
 * Carries a result from a presenter to an IView; obtain binds the target, and
 * HandleMessageToTarget calls its handleMessage synchronously.
 */
package com.valmelio.net.library.mvp;

/**
 * presenter 发给界面的消息: what 区分结果, obj 带数据
 */
public class Message {
    public int what;
    public Object obj;
    private IView target;

    public static Message obtain(IView target) {
        Message message = new Message();
        message.target = target;
        return message;
    }

    /**
     * 立即交给目标界面处理
     */
    public void HandleMessageToTarget() {
        // With a null target the message is dropped without any error.
        if (target != null) {
            target.handleMessage(this);
        }
    }
}
