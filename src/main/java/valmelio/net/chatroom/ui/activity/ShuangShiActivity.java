/*
 * Builds a scrolling course home screen around one RecyclerView. Its SShiAdapter carries three
 * header views (a looping banner, a headline ticker and a five-column subject grid) above a course
 * list. initData creates the adapter and the headers before asking ShuangshiPresenter for subjects
 * and two course lists. handleMessage then takes KmBean, ZbKcBean and LbKcBean results under what
 * codes 0, 1 and 2: subjects go to mKmAdapter, while both course lists are merged into the shared
 * mItemEntities list. A scroll listener sums vertical movement in mDistanceY and fades in the
 * background of mRlRoot according to that total.
 */
package valmelio.net.chatroom.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import valmelio.net.chatroom.R;
import valmelio.net.chatroom.StartChatP2P;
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
import valmelio.net.chatroom.ui.presenter.ShuangshiPresenter;
import com.valmelio.net.library.util.LogUtils;
import valmelio.net.chatroom.widget.CustomLoadMoreView;

public class ShuangShiActivity extends BaseMvpActivity<ShuangshiPresenter>
        implements IView, OnBannerItemClickListener {

    private RecyclerView mRvSsList;
    private RelativeLayout mRlRoot;
    /**
     * Running sum of vertical scroll deltas since the list was shown; it is only ever added to.
     */
    private int mDistanceY;
    LoopLayout loopLayout;
    BannerBgContainer bannerBgContainer;


    private SShiAdapter mSShiAdapter;
    private List<ZbKcBean.CourseBean> mCourseBeanList = new ArrayList<>();
    private List<KmBean.SubjectBean> kmList = new ArrayList<>();
    private KmAdapter mKmAdapter;
    private RecyclerView mMRvJphfList;
    private List<ZbKcBean.CourseBean> jphfList = new ArrayList<>();
    /**
     * Backing list of SShiAdapter's rows, shared by both course replies in handleMessage.
     */
    private List<MultiItemEntity> mItemEntities = new ArrayList<>();

    @Override
    protected void setContentViewBerfore() {
        setFullScreen();
    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_shuangshi;
    }

    @Override
    protected ShuangshiPresenter getPresenter() {
        return new ShuangshiPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mRvSsList = (RecyclerView) findViewById(R.id.rv_ss_list);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        StartChatP2P.doLogin(this, "10000003", "PASSWORD_PLACEHOLDER");
        // The adapter must exist before headers are added, and the subject header creates
        // mKmAdapter, so all three headers are built before the requests whose replies use them.
        initAdapter();

        mSShiAdapter.addHeaderView(getHeaderBannerView());
        mSShiAdapter.addHeaderView(getHeaderTjView());
        mSShiAdapter.addHeaderView(getHeaderKmView());

        mPresenter.getclassification();
        mPresenter.getZbCourseList(0);
        mPresenter.getLbCourseList(3);
        mRvSsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mDistanceY += dy;
                // title bar fades in over the first 900px of scrolling
                int alpha = (int) ((Math.min(mDistanceY, 900) / 900f) * 255);
                setAnyBarAlpha(alpha);
            }
        });
        // Starts fully transparent before any scroll event arrives.
        setAnyBarAlpha(0);

        mSShiAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request is closed at once and marked as the end, so the list
                // never fetches further pages.
                mSShiAdapter.loadMoreComplete();
                mSShiAdapter.loadMoreEnd();
            }
        }, mRvSsList);

    }

    private void setAnyBarAlpha(int alpha) {
        Log.e(TAG, "setAnyBarAlpha: alpha" + alpha);
        // mutate() gives this view its own drawable state, so changing the alpha does not alter
        // other views that share the same background resource.
        mRlRoot.getBackground().mutate().setAlpha(alpha);
    }

    /** Header with the looping banner and its background. */
    private View getHeaderBannerView() {
        // Inflating against the list's parent with attach set to false yields proper layout params
        // while leaving attachment to the adapter.
        View headerView = getLayoutInflater().inflate(R.layout.item_shuangshi_head_banner, (ViewGroup) mRvSsList.getParent(), false);
        loopLayout = headerView.findViewById(R.id.loop_layout);
        bannerBgContainer = headerView.findViewById(R.id.banner_bg_container);
        loopLayout.setLoop_ms(3000);
        loopLayout.setLoop_duration(400);
        loopLayout.setScaleAnimation(true);
        loopLayout.setLoop_style(LoopStyle.Empty);
        loopLayout.setIndicatorLocation(IndicatorLocation.Center);
        loopLayout.initializeData(this);
        ArrayList<BannerInfo> bannerInfos = new ArrayList<>();
        List<Object> bgResIds = new ArrayList<>();
        bannerInfos.add(new BannerInfo(R.drawable.banner1,"first"));
        bannerInfos.add(new BannerInfo(R.drawable.banner2,"second"));
        bannerInfos.add(new BannerInfo(R.drawable.banner3,"second"));

        bgResIds.add(R.drawable.banner_bg1);
        bgResIds.add(R.drawable.banner_bg2);
        bgResIds.add(R.drawable.banner_bg3);

        loopLayout.setOnLoadImageViewListener(new OnDefaultImageViewLoader() {
            @Override
            public void onLoadImageView(ImageView view, Object object) {
                Glide.with(view.getContext()).load(object).into(view);

            }
        });
        loopLayout.setOnBannerItemClickListener(this);
        loopLayout.setLoopData(bannerInfos);
        bannerBgContainer.setBannerBackBg(this, bgResIds);
        loopLayout.setBannerBgContainer(bannerBgContainer);
        loopLayout.startLoop();
        return headerView;
    }

    /** Header with the scrolling headline ticker. */
    private View getHeaderTjView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_shuangshi_head_toutiao, (ViewGroup) mRvSsList.getParent(), false);
        MarqueeView marqueeView = (MarqueeView) headerView.findViewById(R.id.marqueeView);

        List<String> info = new ArrayList<>();
        info.add("播下语法种子，21天收获语法树\n当我真正走进学而思课堂时，我发现了");
        info.add("台风爷爷让我作业飞走！这些小学生的诗火了！简直逆天");
        info.add("描写春天的好词、好句、好段，孩子作文肯定用的上！");
        info.add("以为来自教师父亲的建议，推荐给辅导作业到奔溃的爸爸妈妈们！");
        marqueeView.startWithList(info);

        // The second call restarts the ticker on the same four lines with bottom-in and top-out
        // animations.
        marqueeView.startWithList(info, R.anim.anim_bottom_in, R.anim.anim_top_out);

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Tapping a ticker line only logs its position and text.
                LogUtils.a(String.valueOf(position) + ". " + textView.getText());
            }
        });

        return headerView;
    }

    /** Header with the subject grid. */
    private View getHeaderKmView() {
        View headerView = getLayoutInflater().inflate(R.layout.item_shuangshi_head_km, (ViewGroup) mRvSsList.getParent(), false);
        RecyclerView mRvListKm = headerView.findViewById(R.id.rv_list_km);
        mKmAdapter = new KmAdapter(R.layout.item_km_list, kmList,this);
        // Subjects are laid out five per row.
        mRvListKm.setLayoutManager(new GridLayoutManager(this, 5));
        mRvListKm.setAdapter(mKmAdapter);
        return headerView;
    }

    private View getFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.item_shangshi_foot_kc, (ViewGroup) mRvSsList.getParent(), false);
        mMRvJphfList = (RecyclerView) footerView.findViewById(R.id.rv_jphf_list);
        return footerView;

    }

    private void initAdapter() {
        // The adapter is built on the shared mItemEntities list, so the later setNewData calls
        // pass that same list back to it.
        mSShiAdapter = new SShiAdapter(mItemEntities,this);

        mRvSsList.setLayoutManager(new LinearLayoutManager(this));
        mRvSsList.setAdapter(mSShiAdapter);

        mSShiAdapter.setLoadMoreView(new CustomLoadMoreView());
    }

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
    public void onBannerClick(int index, ArrayList<BannerInfo> banners) {
        // Banner taps only log the tapped index.
        LogUtils.a(index + "index");
    }


    /** Lays the content out behind a transparent status bar. */
    void setFullScreen() {
        // On KitKat the status bar is made translucent. On Lollipop and later that flag is cleared
        // again and replaced by a transparent status bar colour that the window draws itself, with
        // layout flags that let content extend behind the status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                KmBean kmBean = (KmBean) msg.obj;
                // A null or empty subject list leaves the grid untouched.
                if (kmBean.getSubject() != null && kmBean.getSubject().size() > 0) {
                    List<KmBean.SubjectBean> subjectList = kmBean.getSubject();
                    // A made-up subject with sid 0 named "直播课堂" (live classroom) is put first, so
                    // for example four returned subjects show as five cells, filling one grid row.
                    KmBean.SubjectBean zbKc = new KmBean.SubjectBean();
                    zbKc.setSid(0);
                    zbKc.setSubject_name("直播课堂");
                    subjectList.add(0, zbKc);
                    mKmAdapter.setNewData(subjectList);
                }
                break;
            case 1:
                ZbKcBean zbKcBean = (ZbKcBean) msg.obj;
                if (zbKcBean.getCourse() != null && zbKcBean.getCourse().size() > 0) {
                    // Live courses are inserted at the front, while the other list is appended
                    // after a ZbTypeBean marker. Whichever reply arrives first, the rows end up as
                    // live courses, then the marker, then the rest; for example, replies of 2 and
                    // 3 courses give 2 + 1 + 3 = 6 rows.
                    mItemEntities.addAll(0,zbKcBean.getCourse());
                    mSShiAdapter.setNewData(mItemEntities);
                }
                break;
            case 2:
                LbKcBean lbKcBean = (LbKcBean) msg.obj;
                if (lbKcBean.getCourse() != null && lbKcBean.getCourse().size() > 0) {
                    // The ZbTypeBean marker is added only when this list is non-empty, so it never
                    // appears without courses after it.
                    mItemEntities.add(new ZbTypeBean());
                    mItemEntities.addAll(lbKcBean.getCourse());
                    mSShiAdapter.setNewData(mItemEntities);
                }
                break;
            default:
                break;
        }
    }
}
