/*
 * Loads the home screen's data for double-teacher classes: subjects and grades, and the first page
 * of live courses and of lectures. Each reply goes to the activity as message 0, 1 or 2, and
 * errors are shown as text with no message.
 */
package valmelio.net.chatroom.ui.presenter;

import com.valmelio.net.library.mvp.BasePresenter;

import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.activity.ShuangShiActivity;

import static valmelio.net.chatroom.ui.presenter.LiveRequest.params;
import static valmelio.net.chatroom.ui.presenter.LiveRequest.post;

/**
 * 双师课堂首页: 0 科目和年级, 1 直播课, 2 讲座 (各取第一页 7 门)
 */
public class ShuangshiPresenter extends BasePresenter {
    private final ShuangShiActivity view;

    public ShuangshiPresenter(ShuangShiActivity view) {
        this.view = view;
    }

    public void getclassification() {
        // A null map makes LiveRequest send a GET with no parameters.
        post(view, view, "live/index/getclassification", null, KmBean.class, 0, -1);
    }

    public void getZbCourseList(int style) {
        // Sends the same request as getLbCourseList; only the Gson target and the message code
        // differ.
        post(view, view, "live/index/course_list", params("style", style, "page", 1, "pagenum", 7), ZbKcBean.class, 1, -1);
    }

    public void getLbCourseList(int style) {
        // Parsing into LbKcBean makes the same rows report item type 2 instead of 0.
        post(view, view, "live/index/course_list", params("style", style, "page", 1, "pagenum", 7), LbKcBean.class, 2, -1);
    }
}
