/*
 * Shows a paged list of courses of one type and lets the user narrow it either by a search text or
 * by a subject and grade pair picked in a right-side drawer. Requests go through ZbListPresenter,
 * and replies come back to handleMessage, which fills or appends to the adapter depending on the
 * shared page counter. The fields page, mKeyword, mSid and mGid carry the current query between
 * calls: pull-to-refresh resets page to 1, load-more increments it, and the keyword decides
 * whether getZbCourseList searches or lists. Picking a drawer filter clears the keyword, and a
 * returned search text replaces it.
 */
package valmelio.net.chatroom.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.adapter.ZbListAdapter;
import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.ui.presenter.ZbListPresenter;
import valmelio.net.chatroom.widget.CustomDrawerPopupView;
import valmelio.net.chatroom.widget.CustomLoadMoreView;

public class ZbListActivity extends BaseMvpActivity<ZbListPresenter> implements IView, View.OnClickListener {

    private RecyclerView mRvZbList;
    private ZbListAdapter mZbListAdapter;
    /**
     * Starts empty and is handed to the adapter in initAdapter before the first request is sent.
     */
    private List<ZbKcBean.CourseBean> mCourseBeanList;
    /**
     * One-based page index sent with every request; handleMessage compares it with 1 to choose
     * between replacing and appending rows, so it must be set before the request whose reply it
     * describes.
     */
    private int page = 1;
    /**
     * Page size sent to the presenter and also the threshold for ending load-more: a reply with
     * fewer rows than this, say 7 of 10, is treated as the last page.
     */
    private int pagenum = 10;
    /**
     * Both stay -1 until the drawer returns a choice, and getZbCourseList sends them as they
     * stand.
     */
    private int mSid = -1;
    private int mGid = -1;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTvBack;
    private EditText mTvTitle;
    private TextView mIvRight;
    /**
     * Course type from the "kc_type" extra, 0 when absent; sent with every request.
     */
    private int mKcType;
    /**
     * Read from the "kc_bean" extra and passed unchanged to CustomDrawerPopupView each time the
     * drawer opens.
     */
    private KmBean mKmBean;
    /**
     * Set from the "keyword" extra, replaced by a search result and cleared by a drawer choice;
     * while non-empty, every refresh and load-more is a search.
     */
    private String mKeyword;

    /**
     * Request code for SearchCourseActivity; onActivityResult checks only the result code, not
     * this value.
     */
    public static final int SEARCH_TYPE = 1;

    @Override
    protected void setContentViewBerfore() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 125);
    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_zblist;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRvZbList = (RecyclerView) findViewById(R.id.rv_zb_list);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        mTvTitle = (EditText) findViewById(R.id.tv_title);
        mIvRight = (TextView) findViewById(R.id.iv_right);
        mKcType = getIntent().getIntExtra("kc_type", 0);
        mKmBean = (KmBean) getIntent().getSerializableExtra("kc_bean");
        mKeyword = getIntent().getStringExtra("keyword");
        // The title is an EditText but is made non-focusable, so a tap is handled as a click by
        // the tv_title branch of onWidgetClick rather than starting text entry.
        mTvTitle.setFocusable(false);

        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mIvRight.setOnClickListener(this);
        mTvTitle.setOnClickListener(this);
        //刷新动画颜色变化
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_lanse, R.color.google_green, R.color.pink_primary);
    }

    @Override
    protected void initData() {
        initAdapter();
        // The adapter must exist before this first request, because its reply is applied to
        // mZbListAdapter in handleMessage.
        getZbCourseList();
        // Pull-to-refresh restarts from page 1 with whatever keyword or sid and gid are current,
        // so its reply replaces the list.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                /**
                 * 需要加载的数据
                 */
                page = 1;
                getZbCourseList();
            }
        });
        mZbListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; if that request fails, case 10 of
                // handleMessage steps it back.
                page++;
                getZbCourseList();
            }
        }, mRvZbList);
    }

    /**
     * A non-empty keyword turns every page request into a search. Otherwise the list is loaded with
     * the drawer's subject and grade, both -1 until one is chosen.
     */
    private void getZbCourseList() {
        if (!TextUtils.isEmpty(mKeyword)) {
            mPresenter.searchCourse(mKcType, page, pagenum, mKeyword);
        } else {
            mPresenter.getZbCourseList(mKcType, page, pagenum, mSid, mGid);
        }
    }

    /**
     * Wraps an empty list in the adapter, attaches it with a vertical LinearLayoutManager, and
     * sets the custom view shown while load-more runs.
     */
    private void initAdapter() {
        mCourseBeanList = new ArrayList<>();
        mZbListAdapter = new ZbListAdapter(R.layout.item_kczb_list_right1, mCourseBeanList, this);
        mRvZbList.setLayoutManager(new LinearLayoutManager(this));
        mRvZbList.setAdapter(mZbListAdapter);
        mZbListAdapter.openLoadAnimation(2);
        mZbListAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected ZbListPresenter getPresenter() {
        return new ZbListPresenter(this);
    }

    /**
     * The presenter's loading and message callbacks do nothing; progress is shown only by the
     * swipe spinner and the load-more view.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onWidgetClick(final View view) {
        super.onWidgetClick(view);
        if (view.getId() == R.id.iv_right) {
            // Opens a right-side drawer built from mKmBean. Its screenResult callback requests page 1
            // with the chosen sid and gid values, which the next pages keep.
            new XPopup.Builder(this)
                    .popupPosition(PopupPosition.Right) //右边
                    .hasStatusBarShadow(true) //启用状态栏阴影
                    .asCustom(new CustomDrawerPopupView(this, mKmBean, new CustomDrawerPopupView.Screen() {
                        @Override
                        public void screenResult(int sid, int gid) {
                            mKeyword = null;
                            mSid = sid;
                            mGid = gid;
                            page = 1;
                            // This first filtered page goes through getSxCourseList, while refresh
                            // and load-more afterwards go through getZbCourseList with the saved
                            // sid and gid.
                            mPresenter.getSxCourseList(mKcType, page, pagenum, sid, gid);
                        }
                    }))
                    .show();
        } else if (view.getId() == R.id.tv_title) {
            // The chosen text is read back in onActivityResult.
            Intent intent = new Intent(this, SearchCourseActivity.class);
            startActivityForResult(intent, SEARCH_TYPE);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Cases 0 and 1 handle a ZbKcBean page the same way. Case 10 stops loading and swaps in the
        // error empty view.
        switch (message.what) {
            case 0:
                //关闭刷新
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // With pagenum 10: a first page of 10 rows replaces the list and keeps load-more
                // open, and a second page of 4 rows is appended and ends load-more. An empty first
                // page clears the list and shows the plain empty view; a null course list changes
                // nothing but the spinner.
                ZbKcBean bean = (ZbKcBean) message.obj;
                if (bean.getCourse() != null) {
                    if (bean.getCourse().size() > 0) {
                        if (page == 1) {
                            mZbListAdapter.setNewData(bean.getCourse());
                        } else {
                            mZbListAdapter.addData(bean.getCourse());
                        }
                        if (bean.getCourse().size() < pagenum) {
                            mZbListAdapter.loadMoreEnd();
                        } else {
                            mZbListAdapter.loadMoreComplete();
                        }
                    } else {
                        mZbListAdapter.loadMoreEnd();
                        if (page == 1) {
                            mZbListAdapter.setNewData(bean.getCourse());
                            mZbListAdapter.setEmptyView(getEmpty(false));
                        }
                    }
                }
                break;
            case 1:
                //关闭刷新
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // Handled like case 0; on an empty reply the empty view is set before load-more is
                // ended instead of after.
                ZbKcBean bean2 = (ZbKcBean) message.obj;
                if (bean2.getCourse() != null) {
                    if (bean2.getCourse().size() > 0) {
                        if (page == 1) {
                            mZbListAdapter.setNewData(bean2.getCourse());
                        } else {
                            mZbListAdapter.addData(bean2.getCourse());
                        }
                        if (bean2.getCourse().size() < pagenum) {
                            mZbListAdapter.loadMoreEnd();
                        } else {
                            mZbListAdapter.loadMoreComplete();
                        }
                    } else {
                        if (page == 1) {
                            mZbListAdapter.setNewData(bean2.getCourse());
                            mZbListAdapter.setEmptyView(getEmpty(false));
                        }
                        mZbListAdapter.loadMoreEnd();
                    }
                }
                break;
            case 10:
                // A failed request stops the spinner; a failed later page ends load-more and is
                // asked for again after a pull to refresh.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (page > 1) {
                    page--;
                    mZbListAdapter.loadMoreEnd();
                }
                // The error view is set on every failure, whatever the page.
                mZbListAdapter.setEmptyView(getEmpty(true));
                break;
        }
    }

    /**
     * Inflates a fresh load-page layout on each call, using the RecyclerView's parent only for
     * layout params since attach is false; the error variant swaps in the failure image and text,
     * and the plain one keeps the layout's defaults.
     */
    private View getEmpty(boolean isError) {
        View emptyView = getLayoutInflater().inflate(R.layout.layout_load_page, (ViewGroup) mRvZbList.getParent(), false);
        if (isError) {
            ImageView imgLoad;
            TextView tvText;
            imgLoad = emptyView.findViewById(R.id.tv_load_img);
            tvText = emptyView.findViewById(R.id.tv_load_text);
            imgLoad.setImageResource(R.drawable.load_err);
            tvText.setText("加载失败");
        }
        return emptyView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return is used. The search text comes from the "result" extra; page 1
        // is asked for and the next pages keep the text.
        if (resultCode == RESULT_OK) {//判断返回的标识
            String result = data.getExtras().getString("result");
            // Storing the text makes later load-more and refresh requests searches too; mSid and
            // mGid are left as they are but go unused while the keyword is non-empty.
            mKeyword = result;
            page = 1;
            mPresenter.searchCourse(mKcType, page, pagenum, result);
        }

    }
}
