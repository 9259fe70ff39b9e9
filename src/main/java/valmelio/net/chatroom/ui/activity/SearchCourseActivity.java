/*
 * Collects a course search keyword and then closes in one of two ways: when the launching Intent
 * carries a non-empty "main" extra it opens ZbListActivity with the keyword, and otherwise it
 * returns the keyword to the caller. The search button and the keyboard's search action both go
 * through search(), so both apply the same trimming and empty check.
 */
package valmelio.net.chatroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.util.StatusBarUtil;
import com.valmelio.net.library.util.ToastUtils;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.ui.presenter.SearchCoursepPresenter;

public class SearchCourseActivity extends BaseMvpActivity<SearchCoursepPresenter> {

    private TextView mTvBack;
    private EditText mTvTitle;
    private TextView mIvRight;
    private String mMain;

    @Override
    protected void setContentViewBerfore() {
        StatusBarUtil .setColor(this, this.getResources().getColor(R.color.white),125);
    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_search_course;
    }

    @Override
    protected SearchCoursepPresenter getPresenter() {
        return new SearchCoursepPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mMain = this.getIntent().getStringExtra("main");
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvTitle = (EditText) findViewById(R.id.tv_title);
        mIvRight = (TextView) findViewById(R.id.iv_right);
        // The right-hand title bar view is reused as a text "search" button.
        mIvRight.setText("搜索");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchCourseActivity.this.finish();
            }
        });
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();


            }
        });
        mTvTitle.setOnClickListener(this);
        mTvTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false for other actions keeps the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        // Input is trimmed first, so a keyword of only spaces, for example "   ", counts as empty
        // and just raises a toast asking for input.
        if (TextUtils.isEmpty(mTvTitle.getText().toString().trim())) {
            ToastUtils.showShort("请输入内容");
            return;
        }
        // Any non-empty "main" value selects the launch branch; a missing or empty one selects the
        // result branch.
        if (!TextUtils.isEmpty(mMain)) {
            //search
            startActivity(new Intent(this, ZbListActivity.class).putExtra("keyword",mTvTitle.getText().toString().trim()));
            finish();
        }else {
            // The caller receives the trimmed keyword under "result" with RESULT_OK, which it sees
            // only if it started this screen for a result.
            Intent intent = new Intent();
            intent.putExtra("result", mTvTitle.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initData() {
    }
}
