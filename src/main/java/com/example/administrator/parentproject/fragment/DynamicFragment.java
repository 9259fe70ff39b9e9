/*
 * Shows the user's collected dynamic posts in a two-column grid and lets each one be removed from
 * the collection. initData reads the token and user id from the "user" preferences, builds the
 * grid with a CollectAdapter, and posts message 0. The handler turns that message into
 * httpPost("record", page). A delete from the adapter calls doCancelCollectDt, and a successful
 * cancel posts message 0 again, so the whole list is fetched anew. Load-more is disabled and
 * isLoadMore is never set true here, so each response replaces mDataSC and the adapter contents
 * together.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.CollectAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.SC;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;

public class DynamicFragment extends BaseFragment {
    /**
     * Filled by DynamicFragment_ViewBinding from R.id.ywjl_lv and cleared to null on unbind.
     */
    @BindView(R.id.ywjl_lv)
    LRecyclerView ywjlLv;
    private SharedPreferencesHelper shared;
    private String token;
    private String userId;
    private Intent intent;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CollectAdapter mCollectAdapter;
    private static final int TOTAL_COUNTER = 1000;
    private static final int REQUEST_COUNT = 10;
    /**
     * Static, so one counter is shared by every instance of this fragment; it is reset to 0
     * whenever the list is replaced.
     */
    private static int mCurrentCounter = 0;
    private boolean isLoadMore = false;
    /**
     * Holds the same rows as the adapter in the same order; deletes read the post and person ids
     * from it by position.
     */
    private ArrayList<SC.ResultBean> mDataSC;

    @Override
    protected boolean isLazyLoad() {

        return false;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        shared = new SharedPreferencesHelper(getActivity(), "user");
        token = shared.getSharedPreference("token", "").toString();
        // With no stored userid, the default Integer 0 becomes the string "0", which is then sent
        // with each list request.
        userId = shared.getSharedPreference("userid", 0).toString();
        mDataSC = new ArrayList<>();
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 2, GridLayoutManager.VERTICAL, false);
        ywjlLv.setLayoutManager(manager);
        // The "mysc" tag given here is the one the delete listener checks before acting.
        mCollectAdapter = new CollectAdapter(MyApplication.getContextObject(), R.layout.sc_item, "mysc");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCollectAdapter);
        ywjlLv.setAdapter(mLRecyclerViewAdapter);

        mHandler.sendEmptyMessage(0);

    }

    @Override
    protected void setListener() {
        ywjlLv.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        ywjlLv.setLoadMoreEnabled(false);
        mCollectAdapter.setmOnDeleteListener(new CollectAdapter.OnDeleteListener() {
            @Override
            public void delete(int pos, String type) {
                // Deletes that report any other type are ignored.
                if (type.equals("mysc")) {
                    // Both ids are turned into strings by concatenating them with an empty string.
                    doCancelCollectDt(mDataSC.get(pos).getDyId() + "", mDataSC.get(pos).getPersonId() + "");
                }
            }
        });
    }

    /**
     * Message 0 resets the page and requests the list. Message 1 only resets the page. Message -3
     * ends the refresh animation and sets a reload listener that does nothing.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // page starts at 1 but is set to 0 here before the first request, so with
                    // isLoadMore false the request sends "0".
                    if (!isLoadMore) {
                        page = 0;
                    }
                    httpPost("record", String.valueOf(page));
                    break;
                case 1:
                    if (!isLoadMore) {
                        page = 0;
                    }
                    break;
                case -3:
                    // network error: stop the refresh indicator
                    ywjlLv.refreshComplete(REQUEST_COUNT);
                    ywjlLv.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
                        @Override
                        public void reload() {
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Declared after the handler, but read only when a message runs, by which time it has been
     * initialised.
     */
    int page = 1;

    private void doCancelCollectDt(String dyid, String personid) {
        RetrofitBean.getApiApi().cancelDtCollect("nocollect", token, dyid, personid)
                .enqueue(new SimpleCallBack("取消动态收藏") {
                    @Override
                    protected void showData(int code, String body) {
                        super.showData(code, body);
                        Toast.makeText(MyApplication.getContextObject(), "动态取消收藏成功", Toast.LENGTH_SHORT).show();
                        // Refetches the list so the cancelled post disappears; since isLoadMore is
                        // false, the response replaces the rows.
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    protected void showData(String message) {
                        super.showData(message);
                        // On failure, the callback's message is shown and the list is left as it
                        // is.
                        Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 动态请求数据
     **/
    public void httpPost(String method, String pageNo) {
        // Asks for 10 items per page, the same figure passed to refreshComplete.
        RetrofitBean.getApiApi().getFsXq(method, token, userId, "10", pageNo)
                .enqueue(new SimpleCallBack("动态列表") {
                    @Override
                    protected void showData(int code, String body) {
                        super.showData(code, body);
                        Gson gson = new Gson();
                        SC sc = gson.fromJson(body, SC.class);
                        // A refresh clears the old rows first, so the new page is not appended
                        // after them.
                        if (!isLoadMore) {
                            mDataSC.clear();
                            mCollectAdapter.clear();
                            mCurrentCounter = 0;
                        }
                        mDataSC.addAll(sc.getResult());
                        mCollectAdapter.addAll(sc.getResult());
                        ywjlLv.refreshComplete(REQUEST_COUNT);
                    }

                    @Override
                    protected void showData(String message) {
                        // A refresh leaves an empty list and hands mDataSC itself to the adapter.
                        // Otherwise the footer shows no more data and a toast says so.
                        super.showData(message);
                        if (!isLoadMore) {
                            mDataSC.clear();
                            mCollectAdapter.setDataList(mDataSC);
                            mCurrentCounter = 0;
                        } else {
                            ywjlLv.setNoMore(true);
                            Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                        }
                        ywjlLv.refreshComplete(REQUEST_COUNT);
                    }
                });
    }
}
