/*
 * Sends the course-detail requests through LiveRequest, with the activity as both the lifecycle
 * owner and the message target. Each method gives a fixed message what code for its reply, and all
 * pass -1 as the error code, so on failure the activity only shows the error text.
 */
package valmelio.net.chatroom.ui.presenter;

import com.valmelio.net.library.mvp.BasePresenter;

import valmelio.net.chatroom.bean.ClassPwdBean;
import valmelio.net.chatroom.bean.KcDetailBean;
import valmelio.net.chatroom.ui.activity.KcDetailActivity;

import static valmelio.net.chatroom.ui.presenter.LiveRequest.params;
import static valmelio.net.chatroom.ui.presenter.LiveRequest.post;

/**
 * 课程详情: 0 课程信息, 1 订单号 ("0" 为免费报名), 2 支付宝订单串, 3 密码是否正确
 */
public class KcDetailPresenter extends BasePresenter {
    private final KcDetailActivity view;

    public KcDetailPresenter(KcDetailActivity view) {
        this.view = view;
    }

    public void getCourseDetail(String token, String cid) {
        // The reply turns into a KcDetailBean delivered as message 0.
        post(view, view, "live/index/course_detail", params("token", token, "cid", cid), KcDetailBean.class, 0, -1);
    }

    public void generateOrder(String token, String cid) {
        // The order reply is kept as a plain String for message 1.
        post(view, view, "live/index/generate_order", params("token", token, "cid", cid), String.class, 1, -1);
    }

    public void appPay(String token, String orderId) {
        // The order number from message 1 goes in as order_id, and the payment string comes back
        // as message 2.
        post(view, view, "live/index/app_pay", params("token", token, "order_id", orderId), String.class, 2, -1);
    }

    public void checkClasspwd(String token, String cid, String pwd) {
        // The server reply arrives as a ClassPwdBean with message 3.
        post(view, view, "live/index/check_classpwd", params("token", token, "cid", cid, "pwd", pwd), ClassPwdBean.class, 3, -1);
    }
}
