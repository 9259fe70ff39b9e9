/*
 * Shows a home screen list: a fixed three-image banner header above four titled sections built
 * from one server response. initData picks the teacher or parent flag from the activity's intent,
 * builds the header, then posts message 0 to mHandler, which calls httpPost. On success showData
 * parses the JSON into parentXt, getData turns its four result lists into alternating Category and
 * ProductList items, and a fresh adapter wrapping them and the shared header replaces the old one.
 * Failures go through showError, which ends the refresh indicator.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.Category;
import com.example.administrator.parentproject.adapter.ListTypeFactory;
import com.example.administrator.parentproject.adapter.MainAdapter;
import com.example.administrator.parentproject.adapter.Product;
import com.example.administrator.parentproject.adapter.ProductList;
import com.example.administrator.parentproject.adapter.Visitable;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.ParentXt;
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

public class ParentIndexFragment extends BaseFragment {

    /**
     * Assigned by ParentIndexFragment_ViewBinding and set back to null by its unbind, which is why
     * the error path checks it for null.
     */
    @BindView(R.id.parent_recycler)
    LRecyclerView parentRecycler;
    private CommitParam commitParam;
    /**
     * The call most recently enqueued by httpPost; each request replaces it.
     */
    private Call<ResponseBody> data;
    /**
     * Parsed body of the last successful response; getData and the getProducts methods read it and
     * expect it to be non-null.
     */
    private ParentXt parentXt;
    private String type;
    /**
     * Items shown below the header; getSpanSize indexes into this list, so it must be the list the
     * current MainAdapter was built from.
     */
    List<Visitable> mVisitables;
    private MainAdapter mMainAdapter = null;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private HeaderViewHolderRecycler mHeaderViewHolderRecycler;
    /**
     * Inflated once in initData and added as the header of every adapter wrapper that a refresh
     * creates.
     */
    private View headView;
    /**
     * Either "teacher" or "parent"; sent as the request type.
     */
    private String flag;
    /**
     * Message 0 is the only code handled; it runs httpPost on the handler's thread after the
     * sender has returned.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                httpPost();
            }
        }
    };
    @Override
    protected void initView() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initData() {
        // Precondition: the hosting activity's intent carries a non-null "type" extra, since
        // equals is called on it directly. Only an exact match with the fixed string selects
        // teacher; any other value selects parent.
        type = getActivity().getIntent().getStringExtra("type");
        if (type.equals("\u8001\u5e08")) {
            flag = "teacher";
        }else {
            flag = "parent";
        }
        // Inflated without a parent so it can be handed to the adapter wrapper as a header view.
        headView = View.inflate(getActivity(), R.layout.parent_top, null);
        mHeaderViewHolderRecycler = new HeaderViewHolderRecycler(headView);
        // Must follow the holder's creation, since initBanner reads its banner field.
        initLunbo();
        // A one-column grid; with a span count of 1 every item fills the row.
        parentRecycler.setLayoutManager(new GridLayoutManager(MyApplication.getContextObject(), 1));
        // The first load goes through the handler like later refreshes rather than calling
        // httpPost directly.
        mHandler.sendEmptyMessage(0);
        parentRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Feeds three local drawable resource ids to the banner, in display order.
     */
    private void initLunbo() {
        List<Integer> listPhoto = new ArrayList<>();
        listPhoto.add(R.mipmap.parent_one);
        listPhoto.add(R.mipmap.parent_two);
        listPhoto.add(R.mipmap.parent_three);
        initBanner(listPhoto);
    }
    /**
     * Configures and starts the header banner with 2000 as the delay between pages, the default
     * transition and style 0. Each image is drawn by Glide, which accepts the Integer resource id
     * as its model. Using the application context ties the loads to the app rather than to this
     * fragment's lifecycle.
     */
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
     * Builds the request from flag and a fixed pageNum of "2", with no page field, so every call
     * asks for the same data, then enqueues it; the callback does the rest.
     */
    private void httpPost() {
        commitParam = new CommitParam();
        commitParam.setType(flag);
        commitParam.setPageNum("2");
        Map<String, String> data1 = commitParam.getData();
        data = RetrofitBean.getApi2().getParentXt("getxuetang",data1);
        SimpleCallBack simpleCallBack = new SimpleCallBack("\u5b7a\u667a\u5b66\u5802\u9996\u9875") {
            @Override
            protected void showData(int statusCode, String json) {
                super.showData(statusCode, json);
                try {
                    // Every successful response rebuilds the list, the adapter and the wrapper
                    // from scratch, so a refresh replaces the content rather than appending to it.
                    // Any parse or null error is printed and ends the refresh, and the previous list
                    // stays on screen.
                    parentXt = new Gson().fromJson(json, ParentXt.class);
                    mVisitables = getData();
                    mMainAdapter = new MainAdapter(new ListTypeFactory(), mVisitables,getActivity());
                    mLRecyclerViewAdapter = new LRecyclerViewAdapter(mMainAdapter);
                    mLRecyclerViewAdapter.addHeaderView(headView);
                    parentRecycler.setAdapter(mLRecyclerViewAdapter);
                    // Products and category headers take the whole row, other items one span. With
                    // the one-column manager set in initData both cases come to 1, so the lookup
                    // only changes the layout if the span count is raised.
                    mLRecyclerViewAdapter.setSpanSizeLookup(new LRecyclerViewAdapter.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {

                            Visitable visitable = mVisitables.get(position);
                            return (visitable instanceof Product || visitable instanceof Category) ?
                                    gridLayoutManager.getSpanCount() : 1;
                        }
                    });
                    parentRecycler.refreshComplete(10);
                    // The pull-to-refresh listener is only registered here, after a response has
                    // been parsed, and is replaced on every success; each pull sends message 0
                    // again.
                    parentRecycler.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            mHandler.sendEmptyMessage(0);
                        }
                    });
                    // All content arrives in one response, so paging by scrolling is turned off.
                    parentRecycler.setLoadMoreEnabled(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(0, e);
                }
            }
            // A failure reported as a message is shown as a long toast, then wrapped in an
            // exception so showError ends the refresh as for any other error.
            @Override
            protected void showData(String failMessage) {
                super.showData(failMessage);
                toastLong(failMessage);
                showError(0, new RuntimeException(failMessage));
            }

            // A failed or refused refresh ends the loading.
            @Override
            protected void showError(int code, Throwable e) {
                super.showError(code, e);
                if (parentRecycler != null) {
                    parentRecycler.refreshComplete(10);
                }
            }
        };
        // Asynchronous: one of the showData overloads or showError runs later, when the response
        // or failure arrives.
        data.enqueue(simpleCallBack);
    }

    @Override
    protected void setListener() {

    }

    /**
     * Returns eight items in fixed order: a Category, then its ProductList, for news, videos, docs
     * and others. The second Category argument names the section. An empty section still yields
     * its header and an empty ProductList.
     */
    private List<Visitable> getData() {

        List<Visitable> data = new ArrayList<>();
        data.add(new Category("\u6587\u7ae0", "news"));
        data.add(new ProductList(getProducts()));
        data.add(new Category("\u89c6\u9891", "videos"));
        data.add(new ProductList(getProducts2()));
        data.add(new Category("\u6587\u6863", "docs"));
        data.add(new ProductList(getProducts3()));
        data.add(new Category("\u5176\u4ed6", "others"));
        data.add(new ProductList(getProducts4()));
        return data;

    }

    /**
     * Converts each news entry of parentXt into a Product; id and hit count become strings by
     * concatenation with an empty string, the image argument is empty and the kind is "news". A
     * null parentXt, result or news list throws, and the caller's catch sends that to showError.
     */
    private List<Product> getProducts() {
        List<Product> products = new ArrayList<>();
        for (int i = 0; i < parentXt.getResult().getNews().size(); i++) {
            products.add(new Product(parentXt.getResult().getNews().get(i).getId() + "",
                    parentXt.getResult().getNews().get(i).getPostTitle(),
                    parentXt.getResult().getNews().get(i).getPostExcerpt(),
                    parentXt.getResult().getNews().get(i).getPostSource(),
                    "","news",parentXt.getResult().getNews().get(i).getPostHits() + "", parentXt.getResult().getNews().get(i).getYunUrl()));
        }
        return products;
    }

    /**
     * Same mapping for videos, except that the listing image is passed and the hit count is left
     * empty.
     */
    private List<Product> getProducts2() {
        List<Product> products = new ArrayList<>();

        for (int i = 0; i < parentXt.getResult().getVideos().size(); i++) {
            products.add(new Product(parentXt.getResult().getVideos().get(i).getId() + "",
                    parentXt.getResult().getVideos().get(i).getPostTitle(),
                    parentXt.getResult().getVideos().get(i).getPostExcerpt(),
                    parentXt.getResult().getVideos().get(i).getPostSource(),
                    parentXt.getResult().getVideos().get(i).getListimg(),
                    "videos","",parentXt.getResult().getVideos().get(i).getYunUrl()));
        }
        return products;
    }
    /**
     * Same mapping for docs, with an empty image and hit count.
     */
    private List<Product> getProducts3() {
        List<Product> products = new ArrayList<>();

        for (int i = 0; i < parentXt.getResult().getDocs().size(); i++) {
            products.add(new Product(parentXt.getResult().getDocs().get(i).getId() + "",
                    parentXt.getResult().getDocs().get(i).getPostTitle(),
                    parentXt.getResult().getDocs().get(i).getPostExcerpt(),
                    parentXt.getResult().getDocs().get(i).getPostSource(),
                    "","docs","", parentXt.getResult().getDocs().get(i).getYunUrl()));
        }
        return products;
    }
    /**
     * Same mapping for the others list, with an empty image and hit count.
     */
    private List<Product> getProducts4() {
        List<Product> products = new ArrayList<>();

        for (int i = 0; i < parentXt.getResult().getOthers().size(); i++) {
            products.add(new Product(parentXt.getResult().getOthers().get(i).getId() + "",
                    parentXt.getResult().getOthers().get(i).getPostTitle(),
                    parentXt.getResult().getOthers().get(i).getPostExcerpt(),
                    parentXt.getResult().getOthers().get(i).getPostSource(),
                    "","others","", parentXt.getResult().getOthers().get(i).getYunUrl()));
        }
        return products;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_parent_index;
    }

    /**
     * Holds the banner of the header view, which is looked up by id in the inflated view.
     */
    class HeaderViewHolderRecycler {
        Banner banner;
        public HeaderViewHolderRecycler(View view) {
            ButterKnife.bind(this, view);
            banner = (Banner) view.findViewById(R.id.banner);
        }
    }
}
