/*
 * Builds a home screen: one RecyclerView whose adapter holds course items below three header
 * views, a looping image banner, a scrolling notice strip and a subject grid. initData wires the
 * headers and scroll and refresh listeners, then starts four presenter requests. Their replies
 * come back through handleMessage, keyed by message.what. Live-course replies go to the front of
 * the shared item list and recorded-course replies go after it. The root layout's background fades
 * in as the list scrolls down.
 */
package com.example.administrator.parentproject.fragment.shuangshi;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.CourseSubjectActivity;
import com.example.administrator.parentproject.activity.ParentXtActivity;
import com.example.administrator.parentproject.activity.SecondKtActivity;
import com.example.administrator.parentproject.fragment.shuangshi.presenter.NewMainPragmentPresenter;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.widget.MyLinearLayoutManager;
import com.valmelio.net.library.base.BaseMvpFragment;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.adapter.KmAdapter;
import valmelio.net.chatroom.adapter.SShiAdapter;
import valmelio.net.chatroom.banner.IndicatorLocation;
import valmelio.net.chatroom.banner.LoopLayout;
import valmelio.net.chatroom.banner.LoopStyle;
import valmelio.net.chatroom.banner.OnDefaultImageViewLoader;
import valmelio.net.chatroom.banner.bean.BannerInfo;
import valmelio.net.chatroom.banner.listener.OnBannerItemClickListener;
import valmelio.net.chatroom.banner.view.BannerBgContainer;
import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ZbKcBean;
import valmelio.net.chatroom.bean.ZbTypeBean;
import valmelio.net.chatroom.ui.activity.SearchCourseActivity;
import valmelio.net.chatroom.ui.activity.ZbListActivity;
import valmelio.net.chatroom.widget.CustomLoadMoreView;

/**
 * The presenter is created by getPresenter and reached as mPresenter. This fragment receives its
 * results through handleMessage.
 */
public class NewMainFragment extends BaseMvpFragment<NewMainPragmentPresenter> implements IView, OnBannerItemClickListener {
    private RelativeLayout mRlRoot;
    private RecyclerView mRvSsList;
    private ImageView mIvHeadMore;
    private TextView mTvSearch;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SShiAdapter mSShiAdapter;
    private KmAdapter mKmAdapter;
    private KmBean mKmBean;
    BannerBgContainer bannerBgContainer;
    LoopLayout loopLayout;
    private RecyclerView mMRvJphfList;
    private MarqueeView mMarqueeView;
    /**
     * Running total of vertical scroll deltas since the listener was added. It drives the toolbar
     * background alpha.
     */
    private int mDistanceY;
    private List<ZbKcBean.CourseBean> mCourseBeanList = new ArrayList<>();
    private List<KmBean.SubjectBean> kmList = new ArrayList<>();
    private List<ZbKcBean.CourseBean> jphfList = new ArrayList<>();
    private SharedPreferencesHelper shared;
    private String type;
    /**
     * When this is 1 the subject grid header is shown; any other stored value hides it.
     */
    private int isCard;
    /**
     * This one list backs mSShiAdapter. handleMessage edits it in place and passes it back to
     * setNewData, and a refresh clears it.
     */
    private List<MultiItemEntity> mItemEntities = new ArrayList<>();

    @Override
    protected int bindLayoutID() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initView(View view) {
        mRlRoot = view.findViewById(R.id.rl_root);
        mRvSsList = view.findViewById(R.id.rv_ss_list);
        mIvHeadMore = view.findViewById(R.id.iv_head_more);
        mTvSearch = view.findViewById(R.id.tv_search);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);

        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SearchCourseActivity.class).putExtra("main", "main"));
            }
        });
        mIvHeadMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SecondKtActivity.class));
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.color_lanse,
                R.color.google_green, R.color.pink_primary);

        // Converts 50 dp to pixels for the current screen density and uses it as the spinner's end
        // offset, so the spinner is not hidden under the header bar.
        mSwipeRefreshLayout.setProgressViewOffset(true, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
    }

    @Override
    protected void initData() {
        // Must run first: the header views below are added to mSShiAdapter, which is created here.
        initAdapter();
        shared = new SharedPreferencesHelper(getActivity(), "user");
        // Preferences are read before the headers are built, because getHeaderKmView checks isCard
        // and toutiao and the notice click both use type.
        type = shared.getSharedPreference("type", "").toString();
        // The cast assumes is_card was stored as an int; the default 0 hides the subject grid.
        isCard = (int) shared.getSharedPreference("is_card", 0);
        //添加头部banner
        mSShiAdapter.addHeaderView(getHeaderBannerView());
        //添加头部通知
        mSShiAdapter.addHeaderView(getHeaderTjView());
        //添加科目
        mSShiAdapter.addHeaderView(getHeaderKmView());
        // The four requests can complete in any order. handleMessage keeps live courses first by
        // inserting them at index 0.
        mPresenter.getclassification();
        mPresenter.toutiao(type);
        mPresenter.getZbCourseList(0);
        mPresenter.getLbCourseList(3);
        mRvSsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //dy  控件移动时实时变化得值
                mDistanceY += dy;
                // Scroll is clamped at 900 px and scaled to 0..255. For example, 450 px gives
                // 450/900 = 0.5, times 255 = 127.5, which truncates to 127. At 900 px or more the
                // alpha stays at 255.
                float ratio = Math.min(mDistanceY, 900);
                float ratio2 = ratio / 900;
                float r = 255 * ratio2;
                int alpha = (int) r;
                //修改导航栏背景图透明度
                setAnyBarAlpha(alpha);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the items and the visible list before refetching, so the replies
                // repopulate it instead of appending duplicates. The headers are untouched.
                mItemEntities.clear();
                mSShiAdapter.notifyDataSetChanged();
                mPresenter.getclassification();
                mPresenter.toutiao(type);
                mPresenter.getZbCourseList(0);
                mPresenter.getLbCourseList(3);
            }
        });
        // The background starts fully transparent, matching a scroll distance of zero.
        setAnyBarAlpha(0);

        mSShiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Every load-more request is completed and then marked as the end, so the footer
                // shows no more data and paging never fetches.
                mSShiAdapter.loadMoreComplete();
                mSShiAdapter.loadMoreEnd();

            }
        }, mRvSsList);
    }

    private void setAnyBarAlpha(int alpha) {
        // mutate() gives this view its own drawable state, so the alpha change does not spread to
        // other users of the same background resource.
        Drawable drawable = mRlRoot.getBackground().mutate();
        drawable.setAlpha(alpha);
    }

    @Override
    protected NewMainPragmentPresenter getPresenter() {
        return new NewMainPragmentPresenter(this);
    }

    @Override
    public void handleMessage(Message message) {
        // 0 carries a KmBean for the subject grid, 1 a ZbKcBean, 2 an LbKcBean and 3 the notice
        // strings. Other values are ignored.
        switch (message.what) {
            case 0:
                mKmBean = (KmBean) message.obj;
                if (mKmBean.getSubject() != null && mKmBean.getSubject().size() > 0) {
                    List<KmBean.SubjectBean> subjectBeanList = mKmBean.getSubject();
                    KmBean.SubjectBean subjectBean = new KmBean.SubjectBean();
                    subjectBean.setSid(0);
                    subjectBean.setSubject_name("直播课堂");
                    // A synthetic entry with sid 0 is prepended to the returned subject list,
                    // which is changed in place. Grid position 0 is therefore always this entry,
                    // and the click listener in getHeaderKmView relies on that.
                    subjectBeanList.add(0, subjectBean);
                    mKmAdapter.setNewData(subjectBeanList);
                }
                // Only this case stops the refresh spinner, so it spins until the subject reply
                // arrives.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                break;
            case 1:
                ZbKcBean zbKcBean = (ZbKcBean) message.obj;
                if (zbKcBean.getCourse() != null && zbKcBean.getCourse().size() > 0) {
                    // Inserting at index 0 puts live courses ahead of anything case 2 already
                    // appended, whichever reply came first.
                    mItemEntities.addAll(0, zbKcBean.getCourse());
                    mSShiAdapter.setNewData(mItemEntities);
                }
                break;
            case 2:
                LbKcBean lbKcBean = (LbKcBean) message.obj;
                if (lbKcBean.getCourse() != null && lbKcBean.getCourse().size() > 0) {
                    // A ZbTypeBean is added as a separate item before the recorded courses. It is
                    // appended only when that list is non-empty.
                    mItemEntities.add(new ZbTypeBean());
                    mItemEntities.addAll(lbKcBean.getCourse());
                    mSShiAdapter.setNewData(mItemEntities);
                }
                break;
            case 3:
                // Unchecked cast: the message object is assumed to be a List of String. Nothing is
                // shown while the notice header has not been created.
                List<String> list = (List<String>) message.obj;
                if (mMarqueeView != null) {
                    mMarqueeView.startWithList(list);
                    mMarqueeView.startWithList(list, R.anim.anim_bottom_in, R.anim.anim_top_out);
                }
                break;
        }
    }

    private View getHeaderBannerView() {
        // Inflating against the RecyclerView's parent without attaching gives the header proper
        // layout params. The same pattern is used for the other headers.
        View headerView = getLayoutInflater().inflate(R.layout.item_shuangshi_head_banner, (ViewGroup) mRvSsList.getParent(), false);
        loopLayout = (LoopLayout) headerView.findViewById(R.id.loop_layout);
        bannerBgContainer = headerView.findViewById(R.id.banner_bg_container);
        // Passes 3000 and 400 to the loop timing setters before initializeData and startLoop are
        // called.
        loopLayout.setLoop_ms(3000);
        loopLayout.setLoop_duration(400);
        loopLayout.setScaleAnimation(true);
        loopLayout.setLoop_style(LoopStyle.Empty);
        loopLayout.setIndicatorLocation(IndicatorLocation.Center);
        loopLayout.initializeData(mActivity);
        // The three banner images and three background images are paired by list position.
        ArrayList<BannerInfo> imgs = new ArrayList<>();
        List<Object> bgImgs = new ArrayList<>();
        BannerInfo bannerInfo1 = new BannerInfo(R.drawable.banner1, "first");
        BannerInfo bannerInfo2 = new BannerInfo(R.drawable.banner2, "second");
        BannerInfo bannerInfo3 = new BannerInfo(R.drawable.banner3, "second");
        imgs.add(bannerInfo1);
        imgs.add(bannerInfo2);
        imgs.add(bannerInfo3);
        bgImgs.add(R.drawable.banner_bg1);
        bgImgs.add(R.drawable.banner_bg2);
        bgImgs.add(R.drawable.banner_bg3);
        // Glide loads whatever object the banner passes for each slot and places it into the given
        // ImageView.
        loopLayout.setOnLoadImageViewListener(new OnDefaultImageViewLoader() {
            @Override
            public void onLoadImageView(ImageView view, Object object) {
                Glide.with(view.getContext())
                        .load(object)
                        .into(view);
            }
        });
        // Clicks go to onBannerClick below, which does nothing.
        loopLayout.setOnBannerItemClickListener(this);
        loopLayout.setLoopData(imgs);
        bannerBgContainer.setBannerBackBg(mActivity, bgImgs);
        loopLayout.setBannerBgContainer(bannerBgContainer);
        loopLayout.startLoop();
        return headerView;
    }

    private View getHeaderTjView() {
        // Sets mMarqueeView; handleMessage case 3 checks that field for null before filling it.
        View headerView = getLayoutInflater().inflate(R.layout.item_shuangshi_head_toutiao, (ViewGroup) mRvSsList.getParent(), false);
        mMarqueeView = (MarqueeView) headerView.findViewById(R.id.marqueeView);
        // The clicked position is ignored. Any notice opens ParentXtActivity with the stored type.
        mMarqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Intent intent = new Intent(getActivity(), ParentXtActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
            }
        });
        return headerView;
    }

    private View getHeaderKmView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_shuangshi_head_km, (ViewGroup) mRvSsList.getParent(), false);
        RecyclerView mRvListKm = headerView.findViewById(R.id.rv_list_km);
        if (isCard == 1) {
            mRvListKm.setVisibility(View.VISIBLE);
        } else {
            mRvListKm.setVisibility(View.GONE);

        }
        headerView.findViewById(R.id.tv_more_zb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mKmBean stays null until the case 0 reply, so a click before then sends a null
                // kc_bean.
                startActivity(new Intent(mActivity, ZbListActivity.class).putExtra("kc_type", 0).putExtra("kc_bean", mKmBean));
            }
        });
        // The adapter is given the empty kmList. Data arrives later through setNewData in
        // handleMessage case 0.
        mKmAdapter = new KmAdapter(R.layout.item_km_list, kmList, mActivity);
        // Five subject cells per row.
        mRvListKm.setLayoutManager(new GridLayoutManager(mActivity, 5));
        mRvListKm.setAdapter(mKmAdapter);
        mKmAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the prepended sid 0 entry, so it opens the same live list as the
                // more link.
                if (position == 0) {
                    startActivity(new Intent(mActivity, ZbListActivity.class).putExtra("kc_type", 0).putExtra("kc_bean", mKmBean));
                } else {
                    KmBean.SubjectBean subject = (KmBean.SubjectBean) adapter.getData().get(position);
                    Intent intent = new Intent(mActivity, CourseSubjectActivity.class);
                    // The sid is turned into a String by concatenation. For example, sid 12
                    // becomes "12".
                    intent.putExtra("subId", subject.getSid() + "");
                    intent.putExtra("title", "精选课");
                    intent.putExtra("sub", subject.getSubject_name());
                    mActivity.startActivity(intent);
                }
            }
        });
        return headerView;
    }

    private View getFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.item_shangshi_foot_kc, (ViewGroup) mRvSsList.getParent(), false);
        mMRvJphfList = footerView.findViewById(R.id.rv_jphf_list);
        return footerView;
    }

    private void initAdapter() {
        // The adapter shares mItemEntities instead of a copy of it.
        mSShiAdapter = new SShiAdapter(mItemEntities, mActivity);
        mRvSsList.setLayoutManager(new MyLinearLayoutManager(mActivity));
        mRvSsList.setAdapter(mSShiAdapter);
        mSShiAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

    /**
     * These view callbacks and the banner click are no-ops, so no message, loading indicator or
     * banner action is shown through them.
     */
    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBannerClick(int position, ArrayList<BannerInfo> banner) {

    }

}
