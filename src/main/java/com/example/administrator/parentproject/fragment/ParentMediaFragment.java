/*
 * Shows one paged list of videos, docs or other files, chosen by product_type, under the same
 * three-image banner header. initData sets a two-column grid for videos or a single column
 * otherwise, plus the adapter wrapper, then posts message 0. The handler restarts at page 1 and
 * empties both lists unless a load-more is in progress, then httpPost requests one page and
 * appends the results to mData and to the adapter. Pull-to-refresh and load-more drive the page
 * counter, and a click opens a player, a document viewer or a download prompt.
 */
package com.example.administrator.parentproject.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.OfficeViewActivity;
import com.example.administrator.parentproject.activity.VideoPlayActivity;
import com.example.administrator.parentproject.adapter.ParentAdapter;
import com.example.administrator.parentproject.adapter.Product;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.ParentXtList;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.DownloadUtils;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.stay4it.banner.Banner;
import com.stay4it.banner.Transformer;
import com.stay4it.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ParentMediaFragment extends BaseFragment {

    @BindView(R.id.parent_recycler)
    LRecyclerView parentRecycler;
    private CommitParam commitParam;
    private Call<ResponseBody> data;
    private String type;
    /**
     * Products in the same order as the adapter's items; the click listener reads it by position,
     * so each success appends to both and a refresh clears both.
     */
    private List<Product> mData;
    private ParentAdapter mParentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private HeaderViewHolderRecycler mHeaderViewHolderRecycler;
    private View headView;
    private String flag;

    /**
     * Screen size in pixels, read in initView and used to size the download dialog.
     */
    int width;
    int height;
    /**
     * Views of the most recent download dialog; showPop reassigns them on each call.
     */
    TextView tv, qd, qx;
    DialogCircle newDialog;

    /**
     * When the system re-creates a fragment it calls this empty constructor, which leaves
     * product_type at its default of 1.
     */
    public ParentMediaFragment() {
    }

    @Override
    protected void initView() {
        // showPop divides these values, so they must be set before any item is clicked.
        Display display= this.getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    @Override
    protected void initData() {

        // As in the index fragment, a non-null "type" extra is required, and only an exact match
        // selects teacher.
        type = getActivity().getIntent().getStringExtra("type");
        if (type.equals("\u8001\u5e08")) {
            flag = "teacher";
        } else {
            flag = "parent";
        }
        headView = View.inflate(getActivity(), R.layout.parent_top, null);
        mHeaderViewHolderRecycler = new HeaderViewHolderRecycler(headView);
        initLunbo();
        mData = new ArrayList<>();
        // Type 1 gets a two-column grid and 2 a single column for docs; any other value gets a
        // single column for others. The string given to ParentAdapter matches the object name that
        // httpPost sends.
        if (product_type == 1) {
            parentRecycler.setLayoutManager(new GridLayoutManager(MyApplication.getContextObject(), 2));
            mParentAdapter = new ParentAdapter(MyApplication.getContextObject(), R.layout.parent_item,"videos");
        }else if (product_type == 2) {
            parentRecycler.setLayoutManager(new GridLayoutManager(MyApplication.getContextObject(), 1));
            mParentAdapter = new ParentAdapter(MyApplication.getContextObject(), R.layout.parent_item,"docs");
        }else {
            parentRecycler.setLayoutManager(new GridLayoutManager(MyApplication.getContextObject(), 1));
            mParentAdapter = new ParentAdapter(MyApplication.getContextObject(), R.layout.parent_item,"others");
        }

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mParentAdapter);
        parentRecycler.setAdapter(mLRecyclerViewAdapter);
        parentRecycler.setNestedScrollingEnabled(false);
        // The header sits above the first page of items.
        mLRecyclerViewAdapter.addHeaderView(headView);

        // First load: isLoadMore is still false, so the handler starts from page 1.
        mHandler.sendEmptyMessage(0);
    }

    private void initLunbo() {
        List<Integer> listPhoto = new ArrayList<>();
        listPhoto.add(R.mipmap.parent_one);
        listPhoto.add(R.mipmap.parent_two);
        listPhoto.add(R.mipmap.parent_three);
        initBanner(listPhoto);
    }
    private void initBanner(List<Integer> list) {
        mHeaderViewHolderRecycler.banner
                .setDelayTime(2000)
                .setBannerAnimation(Transformer.Default)
                .setImages(list)
                .setBannerStyle(0)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context.getApplicationContext())
                                .load(path)
                                .into(imageView);
                    }
                })
                .start();
    }
    /**
     * Sends the type flag, the current page, the object matching product_type and a fixed pageNum
     * of "10". Example: after three load-mores on videos, page is 4, so page "4" and object
     * "videos" are sent.
     */
    private void httpPost() {
        String object = null;

        if (product_type == 1) {
            object = "videos";
        }else if (product_type == 2) {
            object = "docs";
        }else {
            object = "others";
        }
        commitParam = new CommitParam();
        commitParam.setType(flag);
        commitParam.setPage(page + "");
        commitParam.setObject(object);
        commitParam.setPageNum("10");
        Map<String, String> data1 = commitParam.getData();
        data = RetrofitBean.getApi2().getParentXt("getxuetang_one_type",data1);
        // object is assigned in several branches, so it is not effectively final; this final copy
        // is what the anonymous callback can capture.
        final String obj = object;
        SimpleCallBack simpleCallBack = new SimpleCallBack("\u5b7a\u667a\u5b66\u5802\u66f4\u591a\u9875") {
            @Override
            protected void showData(int statusCode, String json) {
                super.showData(statusCode, json);
                try {
                    // Each result bean becomes a Product appended to mData, and the same beans are
                    // then appended to the adapter, so both grow by the same count. A null result
                    // list throws in the loop and goes to showError.
                    ParentXtList parentXtList = new Gson().fromJson(json, ParentXtList.class);

                    for (ParentXtList.ResultBean resultBean : parentXtList.getResult()) {
                        mData.add(new Product(resultBean.getId() + "",
                                resultBean.getPostTitle(),
                                resultBean.getPostExcerpt(), resultBean.getPostSource(),
                                resultBean.getListimg(), obj,
                                resultBean.getPostHits() + "", resultBean.getYunUrl()));
                    }
                    mParentAdapter.addAll(parentXtList.getResult());
                    // The view may have been unbound by the time the response arrives, in which
                    // case parentRecycler is null.
                    if (parentRecycler != null){
                        parentRecycler.refreshComplete(10);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(0, e);
                }
            }
            // The failure message is shown as a long toast and passed on as an exception, so
            // paging and the indicator are handled in showError alone.
            @Override
            protected void showData(String failMessage) {
                super.showData(failMessage);
                toastLong(failMessage);
                showError(0, new RuntimeException(failMessage));
            }

            // A failed or refused page ends the loading, and load-more asks for it again.
            @Override
            protected void showError(int code, Throwable e) {
                super.showError(code, e);
                // Load-more raised page before sending, so it is lowered again: if page 3 fails,
                // page returns to 2 and the next load-more asks for 3 once more. A failed refresh
                // leaves page at 1.
                if (isLoadMore) {
                    page--;
                }
                if (parentRecycler != null) {
                    parentRecycler.refreshComplete(10);
                }
            }
        };
        data.enqueue(simpleCallBack);
    }

    @Override
    protected void setListener() {
        // Clearing isLoadMore makes the handler reset page and empty the lists before requesting.
        parentRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        // page is raised before the message is sent, so httpPost reads the new value.
        parentRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                page++;
                mHandler.sendEmptyMessage(0);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Videos open the player with the item's title, fileUrl and from fields; docs open
                // the viewer with fileUrl only.
                if (product_type == 1) {
                    Intent intent = new Intent(getActivity(), VideoPlayActivity.class);
                    intent.putExtra("title", mData.get(position).title);
                    intent.putExtra("fileUrl", mData.get(position).fileUrl);
                    intent.putExtra("from", mData.get(position).from);
                    startActivity(intent);
                }else if (product_type == 2){
                    Intent intent = new Intent(getActivity(), OfficeViewActivity.class);
                    intent.putExtra("fileUrl", mData.get(position).fileUrl);
                    startActivity(intent);
                }else {
                    // The static isDowning flag is checked before prompting; while it is set, a
                    // short toast appears and no dialog opens.
                    if (DownloadUtils.isDowning) {
                        Toast.makeText(MyApplication.getContextObject(), "\u6709\u6587\u4ef6\u6b63\u5728\u4e0b\u8f7d\uff0c\u8bf7\u7a0d\u540e", Toast.LENGTH_SHORT).show();
                    }else {
                        showPop(mData.get(position).fileUrl);
                    }
                }


            }
        });
    }

    /**
     * Shows a dialog asking to confirm the download of the given file.
     */
    private void showPop(final String url) {
        // Each call inflates a fresh layout and replaces the tv, qd, qx and newDialog fields.
        View view = View.inflate(getActivity(), R.layout.zf_pop, null);
        tv = (TextView) view.findViewById(R.id.tv);
        qd = (TextView) view.findViewById(R.id.qd);
        qx = (TextView) view.findViewById(R.id.qx);
        // Width and height are a quarter and an eighth of the screen, in pixels already. On a
        // 1080x1920 screen, 270 and 240 are passed.
        newDialog = new DialogCircle(getActivity(), width / 4, height / 8, view, R.style.dialog);
        // Not cancelable, so the back key and outside touches leave it open; only the two buttons
        // dismiss it.
        newDialog.setCancelable(false);

        tv.setText("\u786e\u8ba4\u4e0b\u8f7d\u6587\u4ef6\u5417?");
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The download starts before the dialog closes; url is the clicked item's fileUrl
                // captured by this method.
                DownloadUtils.downloadFile(url);

                newDialog.dismiss();
            }
        });
        newDialog.show();
        // Attached after show(), but taps are handled later on the main thread, so the listener is
        // in place before any tap.
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newDialog.dismiss();
            }
        });
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * True while the last request came from load-more; only the refresh listener sets it back to
     * false.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent with each request; the first page is 1.
     */
    int page = 1;
    /**
     * Field initializers run before the constructor body, so the int constructor overrides this
     * default of 1.
     */
    private int product_type = 1;

    /**
     * 1  videos
     * 2  docs
     * other values  others
     */
    @SuppressLint("ValidFragment")
    public ParentMediaFragment(int product_type) {
        this.product_type = product_type;
    }

    protected final String TAG = getClass().getSimpleName();
    /**
     * Message 0 runs a load. Unless isLoadMore is set, page goes back to 1 and mData and the
     * adapter are emptied first, so the lists are cleared when the request is sent, not when it
     * returns.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!isLoadMore) {
                    page = 1;
                    mData.clear();
                    mParentAdapter.clear();
                }
                httpPost();
            }

        }
    };

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_parent_index;
    }

    /**
     * Same header holder as in the index fragment: banner is looked up by id in the inflated view.
     */
    class HeaderViewHolderRecycler {
        Banner banner;
        public HeaderViewHolderRecycler(View view) {
            ButterKnife.bind(this, view);
            banner = (Banner) view.findViewById(R.id.banner);
        }
    }

}
