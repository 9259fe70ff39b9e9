/*
 * Shows another user's posts in a paged pull-to-refresh list and lets the viewer send dianzan,
 * pinglun and huifu requests for a post. Initial load, pull-to-refresh and load-more all post
 * message 0 to mHandler, which calls httpPost with the current page; each response fills mData and
 * the adapter, and records every item's zan state in isChecked. Adapter callbacks store the tapped
 * index in position1 and post message 1 with a tag string, and both the handler and the later
 * network callbacks read that field. After a successful dianzan or pinglun, refresh re-fetches the
 * page holding that item and swaps matching entries in place by dy_id.
 */
package com.example.administrator.parentproject.activity;

import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.FindAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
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

public class PersonCircleActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ywjl_lv)
    LRecyclerView classCricleRecycler;

    /**
     * Passed to refreshComplete after every response; it matches the page size "5" sent in each
     * list request.
     */
    private static final int REQUEST_COUNT = 5;
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Running count of items received; load-more stops once it reaches TOTAL_COUNTER. Being
     * static, it is shared by all instances of this activity and outlives any one of them.
     */
    private static int mCurrentCounter = 0;

    /**
     * Maps a list index to that item's zan state as a string; dianzan success flips "1" to "0" and
     * anything else to "1". The same map objects are handed to FindAdapter in initData.
     */
    public Map<Integer, String> isChecked = new HashMap<>();//点赞
    public Map<Integer, String> isChecked2 = new HashMap<>();
    private FindAdapter mFindAdapter;
    private ArrayList<Circle.ResultBean> mData;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Index from which isChecked still has to be filled; after each response it equals
     * mData.size().
     */
    private int num = 0;//点赞
    private SharedPreferencesHelper shared;
    private String token;
    private String userId;
    /**
     * Index of the item the user last acted on, written by the adapter callback and read when the
     * action message and its network response are handled.
     */
    private int position1 = 0;
    private PlDialog dialog;

    private String userIdS;
    private String userName;
    private String dyid;

    private boolean isFirst = true;
    /**
     * True while the pending request is a load-more, so the response appends instead of replacing
     * and the handler keeps the advanced page number.
     */
    private boolean isLoadMore = false;
    /**
     * 1-based page number sent to the server.
     */
    int page = 1;

    @Override
    public void initData() {
        mData = new ArrayList<>();
        // Token, own user id and display name come from the "user" preferences; the own id is
        // later compared with each post's author.
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = shared.getSharedPreference("token", "").toString();
        userId = getIntent().getStringExtra("user_id");
        userIdS = shared.getSharedPreference("userid", 0).toString();
        userName = shared.getSharedPreference("name", "").toString();
        dyid = getIntent().getStringExtra("dyid");
        // The first load is queued as a message rather than run inline; the adapter built below is
        // what its response fills.
        mHandler.sendEmptyMessage(0);
        mFindAdapter = new FindAdapter(MyApplication.getContextObject(), R.layout.item_circle, "circle", isChecked, isChecked2);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
        // A one-column grid, so the items show as a vertical list.
        MyGridLayoutManager mManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
        classCricleRecycler.setLayoutManager(mManager);
        classCricleRecycler.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_person_circle;
    }

    @Override
    public void setListener() {
        // The callback carries every post action, not only deletion: it saves the index, then
        // hands the tag string to the handler as message 1.
        mFindAdapter.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int position, String pos) {
                position1 = position;
                Message msg = new Message();
                msg.obj = pos;
                msg.what = 1;
                mHandler.sendMessage(msg);
            }
        });
        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing isLoadMore makes the handler reset page to 1 and the response replace
                // the list.
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);

            }
        });

        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page is advanced before the cap check; past 1000 loaded items the footer
                // shows "no more" and no request is sent.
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
                    // Glide requests are resumed on every scroll event; any exception is only
                    // printed.
                    Glide.with(MyApplication.getContextObject()).resumeRequests();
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
     * Message 0 loads the current page; message 1 performs the action named by the tag in msg.obj
     * on the item at position1.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!isLoadMore) {
                        page = 1;
                    }
                    httpPost(String.valueOf(page));
                    break;
                case 1:
                    String pos = (String) msg.obj;
                    // Both tags send the same dianzan request, but not for the user's own post:
                    // the author id is turned into a string and compared with the stored user id.
                    if (pos.equals("dianzan") || pos.equals("nodianzan")) {//点赞
                        if (userIdS.equals(mData.get(position1).getUser_id() + "")) {
                            Toast.makeText(MyApplication.getContextObject(), "不能给自己点赞哦", Toast.LENGTH_SHORT).show();
                        } else {
                            dianzan(mData.get(position1).getDy_id() + "", position1);
                        }
                    } else if (pos.startsWith("pinglun")) {//评论
                        // Everything after the "pinglun" prefix is kept and split on '#' only when
                        // the dialog returns text; a plain comment does not use those fields.
                        pos = pos.replace("pinglun", "");
                        String finalPos = pos;
                        dialog = new PlDialog("评论：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String input) {
                                String[] split = finalPos.split("#");
                                pinglun("pl", split, mData.get(position1).getDy_id() + "", input, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "dialog");
                    } else if (pos.startsWith("huifu")) {//回复
                        pos = pos.replace("huifu", "");
                        // A huifu tag needs at least three '#'-separated fields: for "huifuA#B#C",
                        // the dialog title uses A, and the request gets B, A and C as its last
                        // three arguments.
                        String[] split = pos.split("#");
                        dialog = new PlDialog("回复" + split[0] + "：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String input) {
                                pinglun("hf", split, mData.get(position1).getDy_id() + "", input, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getSupportFragmentManager(), "dialog");
                    }
                    break;
            }
        }
    };

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    //获取他人的动态的接口
    public void httpPost(String page) {
        // Requests five posts of the given page, filtered by the dyid from the intent.
        RetrofitBean.getApi2().getCircleOther("other_dynamic", token, "5", page + "", dyid, "", "").enqueue(new SimpleCallBack("获取他人动态列表") {
            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                Circle findBean = new Gson().fromJson(body, Circle.class);
                // A fresh load wipes the list, the adapter, the zan maps and num, so isChecked is
                // rebuilt from index 0.
                if (!isLoadMore) {
                    mData.clear();
                    mFindAdapter.clear();
                    PersonCircleActivity.this.page = 1;
                    mCurrentCounter = 0;
                    isChecked.clear();
                    isChecked2.clear();
                    num = 0;
                }
                mData.addAll(findBean.getResult());

                // An empty page shows the "no more" footer only if something is already listed.
                if (findBean.getResult().size() < 1) {
                    if (mData.size() > 0) {
                        classCricleRecycler.setNoMore(true);
                    }
                }

                // Only the new rows are filled: after a first page of 5, num is 5, so a second
                // page of 5 fills indices 5 to 9 and num becomes 10.
                for (int i = num; i < mData.size(); i++) {//点赞
                    isChecked.put(i, mData.get(i).getZanstate() + "");
                }
                num = mData.size();

                mFindAdapter.addAll(findBean.getResult());

                mCurrentCounter += findBean.getResult().size();
                classCricleRecycler.refreshComplete(REQUEST_COUNT);
            }

            @Override
            protected void showData(String message) {
                super.showData(message);
                if (!isLoadMore) {
                    mData.clear();
                    mFindAdapter.setDataList(mData);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    mCurrentCounter = 0;
                } else {
                    classCricleRecycler.setNoMore(true);
                    Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                classCricleRecycler.refreshComplete(REQUEST_COUNT);
            }
        });
    }

    //动态点赞
    public void dianzan(String id, int position) {
        RetrofitBean.getApi2().dianZan("dianzan", token, id).enqueue(new SimpleCallBack("点赞") {
            @Override
            protected void showData(String message) {
                super.showData(message);
                Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                // The local state is flipped only after the server reports success, and it is
                // keyed by the field position1, not by the position argument.
                if (isChecked.get(position1).equals("1")) {
                    isChecked.put(position1, "0");
                } else {
                    isChecked.put(position1, "1");
                }
                // The page holding the item, with pages of 5: index 7 gives 7 / 5 + 1 = 2.
                int i = position1 / 5 + 1;
                Log.e("sssssssss", position1 + "cu" + i);
                refresh(String.valueOf(i));
            }
        });
    }

    //评论功能
    private void pinglun(String ss, String[] split, String dyId, String s, int position1) {
        (ss.equals("pl")
                ? RetrofitBean.getApi2().pinglun("pinglun", token, dyId, s, userIdS, userName, "", "", "")//评论
                : RetrofitBean.getApi2().pinglun("pinglun", token, dyId, s, userIdS, userName, split[1], split[0], split[2]))//回复
                .enqueue(new SimpleCallBack("评论") {
            @Override
            protected void showData(String message) {
                super.showData(message);
                Toast.makeText(MyApplication.getContextObject(), message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                // Here position1 is the parameter, which shadows the field; the handler passes in
                // the field's value at the time of sending.
                int i = position1 / 5 + 1;
                Log.e("sssssssss", position1 + "cu" + i);
                refresh(String.valueOf(i));
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    //刷新列表中局部动态信息
    public void refresh(String page) {
        Log.e("currentPage", page + "sss");
        // Fetches one page again only to update items already listed; unlike httpPost it never
        // clears or appends.
        RetrofitBean.getApi2().getCircleOther("other_dynamic", token, "5", page + "", dyid, "", "").enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(String message) {
                super.showData(message);
                if (isLoadMore) {
                    classCricleRecycler.setNoMore(true);
                    Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                }
                classCricleRecycler.refreshComplete(REQUEST_COUNT);
            }

            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                Circle findBean = new Gson().fromJson(body, Circle.class);
                // An empty page shows the "no more" footer only if something is already listed.
                if (findBean.getResult().size() < 1) {
                    if (mData.size() > 0) {
                        classCricleRecycler.setNoMore(true);
                    }
                }
                // Fills isChecked only for indices added since the last fill; it still reads the
                // old entries in mData, because they are replaced below.
                for (int i = num; i < mData.size(); i++) {//点赞
                    isChecked.put(i, mData.get(i).getZanstate() + "");
                }
                num = mData.size();

                // Each listed post whose dy_id matches one in the fetched page is replaced at the
                // same index, so new counts and comments appear without items moving.
                for (int i = 0; i < mData.size(); i++) {
                    for (int j = 0; j < findBean.getResult().size(); j++) {
                        if (mData.get(i).getDy_id() == findBean.getResult().get(j).getDy_id()) {
                            mData.remove(i);
                            mData.add(i, findBean.getResult().get(j));
                            mFindAdapter.setDataList(mData);
                        }
                    }
                }
                // The wrapping adapter is notified once, after all swaps, so the list redraws.
                mLRecyclerViewAdapter.notifyDataSetChanged();
                classCricleRecycler.refreshComplete(REQUEST_COUNT);
            }
        });
    }
}
