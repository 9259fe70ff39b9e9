/*
 * Empty activity shell that gives BaseMvpAppActivity layout id 0, no presenter and setup hooks
 * that do nothing, so it holds no state and has no behaviour of its own.
 */
package valmelio.net.chatroom.ui.activity;

import android.os.Bundle;

import com.valmelio.net.library.base.BaseMvpAppActivity;
import com.valmelio.net.library.mvp.IPresenter;

public class SearchKcActivity extends BaseMvpAppActivity {
    @Override
    protected int bindLayoutID() {
        return 0;
    }

    @Override
    protected void setContentViewBerfore() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected IPresenter getPresenter() {
        return null;
    }
}
