/*
 * Shows a paged feed of school-circle posts in a pull-to-refresh list and lets the user like,
 * comment on and reply to posts. Every list load and every adapter action goes through mHandler.
 * Message 0 fetches a page through httpPost. Message 1 carries the action string the adapter
 * reported for the row stored in position1. httpPost replaces or appends to mData, which
 * FindAdapter mirrors, while refresh re-fetches one page after a like or comment and swaps
 * matching posts in place by dy_id. Each row's like state is kept in isChecked, keyed by list
 * index and handed to the adapter.
 */
package com.example.administrator.parentproject.fragment;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.FindAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.Circle;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.PlDialog;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SchoolCircleFragment extends BaseFragment {
    @BindView(R.id.ywjl_lv)
    LRecyclerView classCricleRecycler;

    /**
     * Passed to refreshComplete at the end of every load, refresh or failure callback.
     */
    private static final int REQUEST_COUNT = 10;
    /**
     * Load-more stops sending requests once mCurrentCounter reaches this; at five posts per page
     * that happens after 200 pages.
     */
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Running count of loaded posts, reset to 0 on each fresh load and raised by each page's size;
     * being static, its value is shared by every instance of this fragment.
     */
    private static int mCurrentCounter = 0;
    /**
     * All loaded posts in display order; its indices are the positions the adapter reports and the
     * keys of isChecked.
     */
    private ArrayList<Circle.ResultBean> mData;
    private FindAdapter mFindAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private SharedPreferencesHelper shared;
    private String token;
    private String type, type_id;
    private String userId;
    private String userName;
    private PlDialog dialog;
    /**
     * Like state per row index ("1" or another value), filled for new rows on each load and
     * flipped by dianzan.
     */
    public Map<Integer, String> isChecked = new HashMap<>();
    /**
     * Handed to the adapter like isChecked; this class only clears it on a fresh load.
     */
    public Map<Integer, String> isChecked2 = new HashMap<>();
    /**
     * Size of mData when like states were last recorded, so the next load records states only from
     * this index onward.
     */
    private int num = 0;
    /**
     * Row index of the adapter's latest action; the handler and the network callbacks read it
     * later, so a newer action replaces it.
     */
    private int position1 = 0;
    /**
     * Lets setUserVisibleHint skip the first time the page becomes visible, since initData already
     * queued page 1.
     */
    private boolean isFirst = true;
    /**
     * False means replace the list and restart at page 1; true means append the next page.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent with the next list request, starting at 1.
     */
    int page = 1;

    protected void initData() {
        mData = new ArrayList<>();
        shared = new SharedPreferencesHelper(getActivity(), "user");
        // Token and user details come from the "user" preferences; userid defaults to 0, so userId
        // is "0" when nothing is stored.
        token = shared.getSharedPreference("token", "").toString();
        userId = shared.getSharedPreference("userid", 0).toString();
        userName = shared.getSharedPreference("name", "").toString();
        type = shared.getSharedPreference("type", "").toString();
        // Maps the stored user type to the type_id sent with list requests: "学生" gives "student",
        // "老师" gives "teacher", and anything else, including an empty value, gives "parent".
        if (type.equals("学生")){
            type_id = "student";
        }else if (type.equals("老师")){
            type_id = "teacher";
        }else{
            type_id="parent";
        }
        // Only queues the first load; the handler runs it on a later message-loop pass, after the
        // adapter below has been set up.
        mHandler.sendEmptyMessage(0);
        mFindAdapter = new FindAdapter(MyApplication.getContextObject(), R.layout.item_circle, "circle",isChecked,isChecked2);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
        // One span, so the grid shows as a single vertical column.
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
        classCricleRecycler.setLayoutManager(manager);
        classCricleRecycler.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        // The adapter reports each row action through delete(position, pinStr); both are forwarded
        // to the handler as message 1 rather than handled here.
        mFindAdapter.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int position,String pinStr) {
                position1 = position;
                Message message = new Message();
                message.obj = pinStr;
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        //下拉刷新
        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down always reloads from page 1, because the handler resets page whenever
                // isLoadMore is false.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        //上拉加载
        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // page is raised before the limit check, so it also grows when no request is sent.
                page++;
                if (mCurrentCounter < TOTAL_COUNTER) {
                    mHandler.sendEmptyMessage(0);
                } else {
                    classCricleRecycler.setNoMore(true);
                }
            }
        });
        classCricleRecycler.setLScrollListener(new LRecyclerView.LScrollListener() {

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                try {
                    // Every scroll event resumes Glide image requests; any exception is printed
                    // and scrolling carries on.
                    Glide.with(getActivity()).resumeRequests();//恢复
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Dispatches on msg.what: 0 loads a list page and 1 handles an action string from the adapter;
     * other codes do nothing.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A fresh load always asks for page 1; a load-more keeps the page number
                    // onLoadMore already raised.
                    if (!isLoadMore) {
                        page  = 1;
                    }
                    httpPost(String.valueOf(page));
                    break;
                case 1:
                    String pinStr = (String) msg.obj;
                    // Both like strings take the same toggle path; a user may not like their own
                    // post, checked by comparing userId with the post's user_id as text.
                    if (pinStr.equals("dianzan") || pinStr.equals("nodianzan")) {
                        if (userId.equals(mData.get(position1).getUser_id() + "")) {
                            Toast.makeText(MyApplication.getContextObject(), "不能给自己点赞哦", Toast.LENGTH_SHORT).show();
                        } else {
                            dianzan(mData.get(position1).getDy_id() + "", position1);//点赞
                        }
                    } else if (pinStr.startsWith("pinglun")) {
                        // The marker is removed and the rest is kept for the dialog callback; for
                        // a plain comment pinglun ignores the split parts.
                        pinStr = pinStr.replace("pinglun", "");
                        final String finalPinStr = pinStr;
                        dialog = new PlDialog("评论：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String text) {
                                String[] sttt = finalPinStr.split("#");
                                pinglun("pl", sttt, mData.get(position1).getDy_id() + "", text, position1);//评论
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager(), "dialog");
                    } else if (pinStr.startsWith("huifu")) {
                        // Reply payloads are split on '#': for "huifuA#B#C" the parts are A, B and
                        // C, A goes into the dialog title, and pinglun needs all three.
                        pinStr = pinStr.replace("huifu", "");
                        final String[] sttt = pinStr.split("#");
                        dialog = new PlDialog("回复" + sttt[0] + "：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String text) {
                                pinglun("hf", sttt, mData.get(position1).getDy_id() + "", text, position1);//回复
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager(), "dialog");
                    }
                    break;
            }
        }
    };

    /**
     * Requests one list page. The two-argument showData parses it and replaces or appends
     * depending on isLoadMore; the one-argument overload only clears the list or ends load-more.
     */
    public void httpPost(String currentPage) {
        RetrofitBean.getApi2().getCircle("circle_index", token, "5", currentPage + "", "2", "", "","",type_id)
                .enqueue(new SimpleCallBack("校园圈列表") {
                    @Override
                    protected void showData(String response) {
                        super.showData(response);
                        try {
                            // On a fresh load the old rows are cleared; during a load-more,
                            // load-more is switched off and a no-more-data toast is shown.
                            if (!isLoadMore) {
                                mData.clear();
                                mFindAdapter.setDataList(mData);
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                mCurrentCounter = 0;
                            } else {
                                classCricleRecycler.setNoMore(true);
                                Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                            }
                            if (classCricleRecycler != null) {
                                classCricleRecycler.refreshComplete(REQUEST_COUNT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    protected void showData(int code, String response) {
                        super.showData(code, response);
                        try {
                            // fromJson runs before any field changes, so a parse failure is caught
                            // below with the list untouched.
                            Circle circle = new Gson().fromJson(response, Circle.class);
                            // A fresh load clears rows, adapter contents, both like maps and the
                            // counters, so row indices start again at 0.
                            if (!isLoadMore) {
                                mData.clear();
                                mFindAdapter.clear();
                                page  = 1;
                                mCurrentCounter = 0;
                                isChecked.clear();
                                isChecked2.clear();
                                num = 0;
                            }
                            mData.addAll(circle.getResult());
                            // An empty page ends load-more only when rows are already loaded; an
                            // empty first page leaves load-more on.
                            if ((circle.getResult().size()) < 1 && mData.size() > 0) {//当前页没有数据，禁止上拉再加载
                                classCricleRecycler.setNoMore(true);
                            }
                            // Example: with num 5 and ten rows after a second page, indices 5 to 9
                            // get their zanstate.
                            for (int i = num; i < mData.size(); i++) {//记录新加载数据的点赞状态
                                isChecked.put(i, mData.get(i).getZanstate() + "");
                            }
                            num = mData.size();
                            // The adapter receives only the new page, while mData holds every row,
                            // so both stay in the same order.
                            mFindAdapter.addAll(circle.getResult());
                            // Adds the new page's size. With pages of 5, the counter is 5 after
                            // page 1 and 10 after page 2.
                            mCurrentCounter += circle.getResult().size();
                            if (classCricleRecycler != null) {
                                classCricleRecycler.refreshComplete(REQUEST_COUNT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //点赞和取消赞
    public void dianzan(String id, final int position) {
        // Sends the like toggle for post id; on the two-argument callback the stored state at
        // position1 is flipped and the page holding that row is re-fetched.
        RetrofitBean.getApi2().dianZan("dianzan", token, id)
                .enqueue(new SimpleCallBack("点赞") {
                    @Override
                    protected void showData(String response) {
                        super.showData(response);
                        Toast.makeText(MyApplication.getContextObject(), response, Toast.LENGTH_SHORT).show();
                    }

                    protected void showData(int code, String response) {
                        super.showData(code, response);
                        Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                        // Turns "1" into "0" and any other value into "1".
                        if (isChecked.get(position1).equals("1")) {
                            isChecked.put(position1, "0");
                        } else {
                            isChecked.put(position1, "1");
                        }
                        // Page of the row when each page holds five posts: position1 7 gives 7/5 +
                        // 1 = 2.
                        int cu = (position1/5 +1);
                        // The page is re-fetched and merged in place, so other loaded pages stay.
                        refresh(String.valueOf(cu));
                    }
                });
    }

    /**
     * flag "pl" sends a comment with empty strings as the last three fields; any other flag sends
     * a reply with the '#'-split parts in the order 1, 0, 2.
     */
    private void pinglun(String flag, String[] strings, String diId, String content, final int position) {
        (flag.equals("pl")
                ? RetrofitBean.getApi2().pinglun("pinglun", token, diId, content, userId, userName, "", "", "")//评论
                : RetrofitBean.getApi2().pinglun("pinglun", token, diId, content, userId, userName, strings[1], strings[0], strings[2]))//回复
                .enqueue(new SimpleCallBack("评论") {
            @Override
            protected void showData(String response) {
                super.showData(response);
                Toast.makeText(MyApplication.getContextObject(), response, Toast.LENGTH_SHORT).show();
            }

            protected void showData(int code, String response) {
                super.showData(code, response);
                Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
               // Same page arithmetic as in dianzan, using the position passed in: 12 gives 12/5 +
               // 1 = 3.
               int cu = (position/5 +1);
                Log.e("sssssssss",position+"cu"+cu);
                // refresh is asynchronous, so the notify below shows the list as it is now;
                // refresh notifies again when its page arrives.
                refresh(String.valueOf(cu));
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collect;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }



    /**
     * After the first visible call, each later return to view turns load-more back on and reloads
     * from page 1.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isFirst) {
                isFirst = false;
            } else {
                classCricleRecycler.setNoMore(false);
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        }
    }
    //刷新
    public void refresh( String currentPage) {
        Log.e("currentPage",currentPage+"sss");
        // Re-fetches a single page without clearing the list, so rows from other pages keep their
        // positions.
        RetrofitBean.getApi2().getCircle("circle_index", token, "5", currentPage + "", "2", "", "","",type_id)
                .enqueue(new SimpleCallBack("朋友圈列表") {
                    @Override
                    protected void showData(String response) {
                        super.showData(response);
                        try {
                            // The one-argument overload only ends load-more if one is in progress,
                            // then ends the refresh state.
                            if (isLoadMore) {
                                classCricleRecycler.setNoMore(true);
                                Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                            }

                            if (classCricleRecycler != null) {
                                classCricleRecycler.refreshComplete(REQUEST_COUNT);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    protected void showData(int code, String response) {
                        super.showData(code, response);
                        Circle circle = new Gson().fromJson(response, Circle.class);
                        if ((circle.getResult().size()) < 1 && mData.size() > 0) {//当前页没有数据，禁止上拉再加载
                            classCricleRecycler.setNoMore(true);
                        }
                        // Records like states only for rows added since num was last set; right
                        // after httpPost this range is empty.
                        for (int i = num; i < mData.size(); i++) {
                            isChecked.put(i, mData.get(i).getZanstate() + "");
                        }
                        num = mData.size();

                        // Each loaded row whose dy_id matches a post in the fetched page is
                        // replaced at the same index, so updated like and comment data appear
                        // without moving rows.
                        for (int i = 0; i < mData.size(); i++) {
                            for (int j = 0; j < circle.getResult().size(); j++) {
                                if (mData.get(i).getDy_id() == circle.getResult().get(j).getDy_id()) {
                                    mData.remove(i);
                                    mData.add(i, circle.getResult().get(j));
                                    mFindAdapter.setDataList(mData);
                                }
                            }
                        }

                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        if (classCricleRecycler != null) {
                            classCricleRecycler.refreshComplete(REQUEST_COUNT);
                        }
                    }
                });
    }
}
