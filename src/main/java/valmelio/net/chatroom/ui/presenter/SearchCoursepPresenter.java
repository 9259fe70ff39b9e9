package valmelio.net.chatroom.ui.presenter;

import com.valmelio.net.library.mvp.BasePresenter;

/**
 * 搜索课程界面的 presenter: 搜索本身由直播列表界面完成
 */
public class SearchCoursepPresenter extends BasePresenter {
}
