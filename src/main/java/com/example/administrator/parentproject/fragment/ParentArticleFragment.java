/*
 * Shows a paged, single-column list of articles below a rotating banner, and opens the tapped
 * article's URL in ParentWebActivity. initData picks the request type from the hosting activity's
 * "type" extra, inflates the banner header, sets up the adapters and posts message 0. The handler
 * clears the rows on a refresh and then calls httpPost. Load-more increments page before posting
 * the same message, and showError decrements it again on failure. Each response adds Product
 * entries to mData, which item clicks read, and adds the raw results to ArticleAdapter.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.ParentWebActivity;
import com.example.administrator.parentproject.adapter.ArticleAdapter;
import com.example.administrator.parentproject.adapter.Product;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.ParentXtList;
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

public class ParentArticleFragment extends BaseFragment {
    /**
     * Filled by ParentArticleFragment_ViewBinding and set to null on unbind, which is why the
     * callbacks check it before use.
     */
    @BindView(R.id.parent_recycler)
    LRecyclerView parentRecycler;
    /**
     * One Product per adapter row, in the same order; item clicks read the URL from here.
     */
    private List<Product> mData;
    /**
     * Sent as the request type: "teacher" or "parent".
     */
    private String flag;
    private String type;
    private View headView;

    private HeaderViewHolderRecycler mHeaderViewHolderRecycler;
    private boolean isLoadMore = false;
    /**
     * One-based page number sent with each request. Example: a refresh asks for page 1 and the
     * first load-more asks for page 2. If that request fails, page drops back to 1, so the next
     * load-more asks for 2 again.
     */
    int page = 1;
    private ArticleAdapter mParentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Call<ResponseBody> data;
    private CommitParam commitParam;

    @Override
    protected boolean isLazyLoad() {

        return false;
    }

    @Override
    protected int getContentLayout() {

        return R.layout.fragment_parent_index;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // The hosting activity's intent must carry a "type" extra, since equals is called on it;
        // any value other than "老师" gives "parent".
        type = getActivity().getIntent().getStringExtra("type");
        if (type.equals("老师")) {
            flag = "teacher";
        } else {
            flag = "parent";
        }
        // Inflated without a parent; the holder below finds the banner inside it before the header
        // is added to the list.
        headView = View.inflate(getActivity(), R.layout.parent_top, null);
        mHeaderViewHolderRecycler = new HeaderViewHolderRecycler(headView);
        initLunbo();
        mData = new ArrayList<>();

        parentRecycler.setLayoutManager(new GridLayoutManager(MyApplication.getContextObject(), 1));
        // sendEmptyMessage only queues the message, so case 0 runs after initData returns, by
        // which point mParentAdapter below already exists.
        mHandler.sendEmptyMessage(0);

        mParentAdapter = new ArticleAdapter(MyApplication.getContextObject(), R.layout.article_item, "news");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mParentAdapter);
        parentRecycler.setAdapter(mLRecyclerViewAdapter);
        mLRecyclerViewAdapter.addHeaderView(headView);
        parentRecycler.setNestedScrollingEnabled(false);

    }

    private void initLunbo() {
        // The three bundled images are the banner slides; their resource ids are passed to the
        // image loader as paths.
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.parent_one);
        list.add(R.mipmap.parent_two);
        list.add(R.mipmap.parent_three);
        initBanner(list);
    }

    private void initBanner(List<Integer> list) {
        // Slides change every 2000 ms, and Glide loads each one through the application context.
        mHeaderViewHolderRecycler.banner.setDelayTime(2000)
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

    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A refresh returns to page 1 and clears both lists; load-more keeps the rows
                    // already shown and appends to them.
                    if (!isLoadMore) {
                        page = 1;
                        mData.clear();
                        mParentAdapter.clear();
                    }
                    httpPost();
                    break;
            }
        }
    };

    private void httpPost() {
        commitParam = new CommitParam();
        commitParam.setType(flag);
        commitParam.setPage("" + page);
        commitParam.setObject("news");
        // Ten items per page, the same count passed to refreshComplete.
        commitParam.setPageNum("10");
        Map<String, String> map = commitParam.getData();
        data = RetrofitBean.getApi2().getParentXt("getxuetang_one_type", map);
        data.enqueue(new SimpleCallBack("孺智学堂") {
            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                // Any exception while parsing or adding rows goes to showError, which ends the
                // loading animation and undoes a load-more page step.
                try {
                    Gson gson = new Gson();
                    ParentXtList parentXtList = gson.fromJson(body, ParentXtList.class);
                    for (ParentXtList.ResultBean bean : parentXtList.getResult()) {
                        Product product = new Product(bean.getId() + "", bean.getPostTitle(),
                                bean.getPostExcerpt(), bean.getPostSource(), "", "news", bean.getPostHits() + "",
                                bean.getYunUrl());
                        mData.add(product);
                    }
                    // The adapter gets the raw results while mData gets the Products, so both grow
                    // by the same count.
                    mParentAdapter.addAll(parentXtList.getResult());
                    if (parentRecycler != null) {
                        parentRecycler.refreshComplete(10);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(0, e);
                }
            }

            @Override
            protected void showData(String message) {
                super.showData(message);
                toastLong(message);
                // The message-only path is handled like a failure, so load-more rolls back its
                // page step here as well.
                showError(0, new RuntimeException(message));
            }

            // A failed or refused page ends the loading, and load-more asks for it again.
            @Override
            protected void showError(int code, Throwable e) {
                super.showError(code, e);
                if (isLoadMore) {
                    page--;
                }
                if (parentRecycler != null) {
                    parentRecycler.refreshComplete(10);
                }
            }
        });
    }

    @Override
    protected void setListener() {
        parentRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        parentRecycler.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Incremented before the request; showError undoes this if the page fails.
                page++;
                mHandler.sendEmptyMessage(0);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ParentWebActivity.class);
                // Reads the tapped row's Product by the position that the list adapter reports.
                intent.putExtra("yun_url", mData.get(position).fileUrl);
                startActivity(intent);
            }
        });
    }

    /**
     * Holds the header's banner, which is looked up directly with findViewById after ButterKnife
     * binds the holder.
     */
    class HeaderViewHolderRecycler {
        Banner banner;

        public HeaderViewHolderRecycler(View view) {
            ButterKnife.bind(this, view);
            banner = view.findViewById(R.id.banner);
        }
    }
}
