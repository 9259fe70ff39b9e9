/*
 * Shows a paged feed of circle posts in an LRecyclerView and lets the user like, comment on and
 * reply to them. Each list load goes through message 0 on a WeakHandler, which posts one page
 * request. A pull-to-refresh restarts at page 1 and replaces the list, while load-more advances
 * page and appends. Adapter taps arrive as command strings that become message 1, which sends a
 * like, comment or reply request. After a successful like or comment, refresh re-fetches the
 * affected page and swaps matching posts in place. The token, user id, name and type read in
 * initData are reused by every request, and isLoadMore decides how each response is applied.
 */
package com.example.administrator.parentproject.fragment;

import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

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

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ClassCircleFragment extends BaseFragment {

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_collect;
    }

    @BindView(R.id.ywjl_lv)
    LRecyclerView classCricleRecycler;
    private FindAdapter mFindAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Static, so this count is shared by every instance of the fragment. It is reset to 0 on each
     * fresh load and compared with TOTAL_COUNTER before more pages are requested.
     */
    private static int mCurrentCounter = 0;
    private static final int TOTAL_COUNTER = 1000;
    /**
     * Passed to refreshComplete when a list request finishes, whichever response branch ran.
     */
    private static final int REQUEST_COUNT = 10;
    //创建集合mData存放数据
    private ArrayList<Circle.ResultBean> mData;
    private String userId, token, type, userName, type_id;
    private SharedPreferencesHelper shared;
    /**
     * Per-position like state, holding the getZanstate value as a string such as "1" or "0". Keys
     * run from 0 to mData.size() - 1, filled as rows load, and the map is also passed to the
     * adapter.
     */
    public Map<Integer, String> isChecked = new HashMap<>();
    /**
     * Passed to the adapter together with isChecked and cleared with it on a fresh load; this
     * class writes nothing else to it.
     */
    public Map<Integer, String> isChecked2 = new HashMap<>();
    public Map<Integer, String> comments = new HashMap<>();
    public Map<Integer, String> likes = new HashMap<>();
    private PlDialog dialog;
    /**
     * num counts the leading mData rows that already have an isChecked entry, so each response
     * fills only the new rows. position1 is the row from the last adapter callback, read by
     * message 1 and the dialogs.
     */
    private int num = 0, position1 = 0;
    /**
     * Lets setUserVisibleHint skip the first time the fragment becomes visible, because initData
     * has already queued a load.
     */
    private boolean isFirst = true;
    /**
     * Selects the branch in message 0 and in both list responses: true keeps page and appends,
     * false restarts at page 1 and replaces the list.
     */
    private boolean isLoadMore=false;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        //初始化集合
        mData = new ArrayList<Circle.ResultBean>();
        // Token, id, name and type are read once from the "user" preferences and reused by every
        // request below.
        shared = new SharedPreferencesHelper(getActivity(), "user");
        token = shared.getSharedPreference("token", "").toString();
        userId = shared.getSharedPreference("userid", 0).toString();
        userName = shared.getSharedPreference("name", "").toString();
        type = shared.getSharedPreference("type", "").toString();
        // Maps the stored account type to the type_id sent with each list request; any value other
        // than the two checked ones falls back to parent.
        if (type.equals("学生")) type_id = "student";
        else if (type.equals("老师")) type_id = "teacher";
        else type_id = "parent";
        // The message is queued now but handled later on the handler's looper, after the adapter
        // and layout manager below are in place.
        mHandler.sendEmptyMessage(0);
        //初始化适配器
        mFindAdapter = new FindAdapter(MyApplication.getContextObject(), R.layout.item_circle, "circle",isChecked,isChecked2);
        //使用包装类包装FindAdapter
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mFindAdapter);
        // A span count of 1 with vertical orientation lays the grid out as a single-column list.
        MyGridLayoutManager gridLayout = new MyGridLayoutManager(MyApplication.getContextObject(), 1, GridLayoutManager.VERTICAL, false);
        //加载布局管理器recycle
        classCricleRecycler.setLayoutManager(gridLayout);
        /**
         * 配置适配器
         */
        classCricleRecycler.setAdapter(mLRecyclerViewAdapter);
    }

    @Override
    protected void setListener() {
        //评论、点赞回调
        mFindAdapter.setOnAgreeListener(new FindAdapter.OnAgreeListener() {
            @Override
            public void delete(int position, String msg) {
                position1 = position;
                Message message = new Message();
                message.obj = msg;
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        classCricleRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore=false;
                mHandler.sendEmptyMessage(0);
            }
        });

        classCricleRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载数据的代码
                isLoadMore=true;
                // Requests the next page; once mCurrentCounter reaches TOTAL_COUNTER, the list is
                // marked as having no more data instead.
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
                    // Any exception thrown by Glide here is printed and ignored, so scrolling
                    // carries on.
                    Glide.with(getActivity()).resumeRequests();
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
     * Current 1-based page. Message 0 resets it to 1 unless loading more, and so does each fresh
     * response.
     */
    int page = 1;
    /**
     * Every load and adapter action passes through this handler. Message 0 requests a page, and
     * message 1 carries the adapter's command string in obj and acts on the row at position1.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!isLoadMore) page = 1;
                    httpPost(String.valueOf(page));
                    break;
                case 1:
                    String why = (String) msg.obj;
                    // dianzan and nodianzan both send the same toggle request. Liking your own
                    // post is refused by comparing the stored user id with the row's owner id as
                    // strings.
                    if (why.equals("dianzan") || why.equals("nodianzan")) {
                        if (userId.equals("" + mData.get(position1).getUser_id())) {
                            Toast.makeText(MyApplication.getContextObject(), "不能给自己点赞哦", Toast.LENGTH_SHORT).show();
                        } else dianzan("" + mData.get(position1).getDy_id(), position1);
                    } else if (why.startsWith("pinglun")) {
                        why = why.replace("pinglun", "");
                        final String pinStr = why;
                        dialog = new PlDialog("评论：", new PlDialog.SendBackListener() {//content1为EditText上的内容
                            @Override
                            public void sendBack(String content1) {
                                String[] ss = pinStr.split("#");
                                pinglun("pl", ss, "" + mData.get(position1).getDy_id(), content1, position1);
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager(), "dialog");
                    } else if (why.startsWith("huifu")) {
                        why = why.replace("huifu", "");
                        final String[] ss = why.split("#");
                        dialog = new PlDialog("回复" + ss[0] + "：", new PlDialog.SendBackListener() {
                            @Override
                            public void sendBack(String content1) {
                                pinglun("hf", ss, "" + mData.get(position1).getDy_id(), content1, position1);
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
     * Fetches one page of five posts for the user's type_id. Whether the list is replaced or
     * appended to depends on isLoadMore when the response arrives, not when the request is sent.
     */
    public void httpPost(String currentPage) {
        RetrofitBean.getApi2().getCircle("circle_index", token, "5", "" + currentPage, "1", "", "", "", type_id).enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(String body) {
                // Callback without a code: when loading more, it marks the end of the list;
                // otherwise it empties mData and hands it to the adapter. In both cases the
                // refresh indicator is stopped.
                super.showData(body);
                try {
                    if (isLoadMore) {
                        classCricleRecycler.setNoMore(true);
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }else {
                        mData.clear();
                        mFindAdapter.setDataList(mData);
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                        mCurrentCounter=0;
                    }
                    classCricleRecycler.refreshComplete(REQUEST_COUNT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                try {
                    Circle circle = new Gson().fromJson(body, Circle.class);
                    // A fresh load resets all paging and like state before the first page is
                    // added.
                    if (!isLoadMore) {
                        mData.clear();
                        mFindAdapter.clear();
                        page = 1;
                        mCurrentCounter = 0;
                        isChecked.clear();
                        isChecked2.clear();
                        num = 0;
                    }
                    mData.addAll(circle.getResult());
                    // An empty page after rows are already shown marks the end of the list; an
                    // empty first load does not set no-more.
                    if(circle.getResult().size()<1&&mData.size()>0){
                        classCricleRecycler.setNoMore(true);
                    }
                    // Fills like state only for rows added by this response. With 5 rows already
                    // loaded and 5 new ones, j runs from 5 to 9 and num becomes 10.
                    for (int j = num; j < mData.size(); j++) {
                        isChecked.put(j, "" + mData.get(j).getZanstate());
                    }
                    num = mData.size();
                    mFindAdapter.addAll(circle.getResult());
                    mCurrentCounter += circle.getResult().size();
                    if (classCricleRecycler != null)
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Re-fetches a single page and replaces each mData row whose dy_id matches a returned post,
     * keeping its index. It never adds new posts, so other loaded pages and positions stay
     * unchanged.
     */
    public void refresh(String currentPage) {
        Log.e("currentPage", currentPage + "sss");
        RetrofitBean.getApi2().getCircle("circle_index", token, "5", "" + currentPage, "1", "", "", "", type_id).enqueue(new SimpleCallBack("朋友圈列表") {
            @Override
            protected void showData(String body) {
                super.showData(body);
                try {
                    if (isLoadMore) {
                        classCricleRecycler.setNoMore(true);
                        Toast.makeText(MyApplication.getContextObject(), "暂无更多数据", Toast.LENGTH_SHORT).show();
                    }
                    if (classCricleRecycler != null){
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                try {
                    Circle circle = new Gson().fromJson(body, Circle.class);
                    if(circle.getResult().size()<1&&mData.size()>0){
                        classCricleRecycler.setNoMore(true);
                    }
                    for (int j = num; j < mData.size(); j++) {
                        isChecked.put(j, "" + mData.get(j).getZanstate());
                    }
                    num = mData.size();
                    // Each returned post with the same dy_id as row i takes that row's place at
                    // the same index, and the adapter is then given the updated list.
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
                    if (classCricleRecycler != null){
                        classCricleRecycler.refreshComplete(REQUEST_COUNT);}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //点赞
    public void dianzan(String id, final int position1) {
        // Sends the like toggle for the post id; the response without a code is shown to the user
        // as-is.
        RetrofitBean.getApi2().dianZan("dianzan", token, id).enqueue(new SimpleCallBack("点赞") {
            @Override
            protected void showData(String body) {
                super.showData(body);
                Toast.makeText(MyApplication.getContextObject(), body, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                // Flips the row's cached like state between "1" and "0". This needs an isChecked
                // entry for position1, which the list responses create for each loaded row.
                if (isChecked.get(position1).equals("1")) {
                    isChecked.put(position1, "0");
                } else isChecked.put(position1, "1");
                // Page holding the row at 5 per page: position 7 gives 7 / 5 + 1 = 2. That page is
                // patched in place through refresh, so other loaded pages stay as they are.
                int i = position1 / 5 + 1;
                refresh(String.valueOf(i));
            }
        });
    }


    //评论
    private void pinglun(String what, final String[] ss, String dy_id, String comment, final int position1) {
        // Sends a comment or reply on the post dy_id and then reloads that post's page, the same
        // way dianzan does.
        Call<ResponseBody> call;
        // A what of "pl" posts a top-level comment with empty reply fields; any other value is a
        // reply and reads ss[1], ss[0] and ss[2].
        if (what.equals("pl"))
            call = RetrofitBean.getApi2().pinglun("pinglun", token, dy_id, comment, userId, userName, "", "", "");
        else
            call = RetrofitBean.getApi2().pinglun("pinglun", token, dy_id, comment, userId, userName, ss[1], ss[0], ss[2]);
        call.enqueue(new SimpleCallBack("评论") {

            @Override
            protected void showData(String body) {
                super.showData(body);
                Toast.makeText(MyApplication.getContextObject(), body, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                Toast.makeText(MyApplication.getContextObject(), "操作成功", Toast.LENGTH_SHORT).show();
                // Page of the commented row at five posts per page, re-fetched so the row is
                // replaced in place.
                int i = position1 / 5 + 1;
                refresh(String.valueOf(i));
                mLRecyclerViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time after the first that the fragment becomes visible, the no-more flag is cleared
        // and page 1 is reloaded, replacing the list.
        if (isVisibleToUser) {
            if (isFirst) isFirst = false;
            else {
                classCricleRecycler.setNoMore(false);
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        }
    }
}
