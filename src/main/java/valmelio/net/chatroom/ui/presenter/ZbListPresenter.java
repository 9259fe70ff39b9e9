/*
 * Loads course-list pages for the list screen, either filtered by subject and grade or by a search
 * keyword. Results come back as message 0 for a filtered page and 1 for a search, and any failure
 * of either request sends message 10 after the error text.
 */
package valmelio.net.chatroom.ui.presenter;

import com.valmelio.net.library.mvp.BasePresenter;

import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.activity.ZbListActivity;

import static valmelio.net.chatroom.ui.presenter.LiveRequest.params;
import static valmelio.net.chatroom.ui.presenter.LiveRequest.post;

/**
 * 直播和讲座列表: 0 一页课程 (可按科目 sid 和年级 gid 筛选, -1 为不限), 1 搜索结果, 10 出错
 */
public class ZbListPresenter extends BasePresenter {
    private final ZbListActivity view;

    public ZbListPresenter(ZbListActivity view) {
        this.view = view;
    }

    public void getZbCourseList(int kcType, int page, int pagenum, int sid, int gid) {
        // Sends sid and gid on every call; the screen passes -1 to mean no filter.
        post(view, view, "live/index/course_list",
                params("style", kcType, "page", page, "pagenum", pagenum, "sid", sid, "gid", gid), ZbKcBean.class, 0, 10);
    }

    public void getSxCourseList(int kcType, int page, int pagenum, int sid, int gid) {
        // Sends exactly the same request as getZbCourseList, so both results arrive as message 0.
        getZbCourseList(kcType, page, pagenum, sid, gid);
    }

    public void searchCourse(int kcType, int page, int pagenum, String keyword) {
        // Sends the keyword without sid or gid, and the result comes back as message 1.
        post(view, view, "live/index/course_list",
                params("style", kcType, "page", page, "pagenum", pagenum, "keyword", keyword), ZbKcBean.class, 1, 10);
    }
}
