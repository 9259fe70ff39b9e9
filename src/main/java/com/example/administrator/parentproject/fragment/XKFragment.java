/*
 * Shows one course tab: a header with an image banner and a five-column subject grid sits above a
 * two-column, pull-to-refresh course grid. Loading is two requests chained through a handler.
 * Message 1 fetches the subject list; its reply keeps the subjects for this tab, takes the first
 * as subId and sends message 0, which fetches a course page filtered by that subject.
 * Pull-to-refresh sends message 0 again, and tapping a course opens the player screen. The two
 * HttpPost overloads share commitParam, data, map and isLoadMore, and isLoadMore decides whether
 * replies replace or extend the list.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.CoursePlayActivity;
import com.example.administrator.parentproject.adapter.CourseAdapter;
import com.example.administrator.parentproject.adapter.SubjectAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.bean.Bean;
import com.example.administrator.parentproject.bean.Course;
import com.example.administrator.parentproject.bean.SubjectList;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.stay4it.banner.Banner;
import com.stay4it.banner.Transformer;
import com.stay4it.banner.listener.OnBannerListener;
import com.stay4it.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class XKFragment extends BaseFragment {

    @BindView(R.id.course_recycler)
    LRecyclerView courseRecycler;

    /**
     * Icons for the subject grid, picked by each subject's position in the full server list, not
     * by its position among kept subjects; the 15 entries cover positions 0 to 14.
     */
    private int[] image = {
            R.mipmap.chinese_icon, R.mipmap.maths_icon,
            R.mipmap.english_icon, R.mipmap.history_icon,
            R.mipmap.geography_icon, R.mipmap.biology_icon,
            R.mipmap.politics_icon, R.mipmap.physics_icon,
            R.mipmap.chemistry_icon, R.mipmap.dance_icon,
            R.mipmap.traditional_chinese_icon, R.mipmap.music_instrument_icon,
            R.mipmap.arts_icon, R.mipmap.eloquence_icon,
            R.mipmap.biology_icon
    };
    private MyGridLayoutManager managerSub;
    private List<Bean> mListSubjectOne;
    private List<Course.ResultBean> mDataCourse;
    private CourseAdapter mCourseAdapter;
    private SubjectAdapter subjectAdapter;
    private HeaderViewHolderRecycler mHeaderViewHolderRecycler;
    /**
     * Page number sent with each course request; message 0 resets it to 1 unless loading more.
     */
    private int page = 1;
    private String mTitle = "";
    /**
     * Subject filter for course requests, empty until the subject reply sets it to the first kept
     * subject's id.
     */
    private String subId = "";
    private String preId = "";
    private String gradeId = "0";
    private String topId = "";
    /**
     * Read from the "user" preferences in initView and set on the subject request's parameters.
     */
    private String token;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    protected void initView() {
        // getArguments must hold a title, which newInstance supplies; the title decides which
        // subjects this tab keeps and is also passed to SubjectAdapter.
        mTitle = getArguments().getString("title");
        mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = mShared.getSharedPreference("token", "").toString();
        // The header is inflated with no parent and bound through the holder, so its views can be
        // set up before it is handed to the course list as a header.
        View header = LayoutInflater.from(MyApplication.getContextObject()).inflate(R.layout.kc_top, null, false);
        mHeaderViewHolderRecycler = new HeaderViewHolderRecycler(header);

        mListSubjectOne = new ArrayList<>();
        mDataCourse = new ArrayList<>();
        initLunbo();

        // Five columns for subjects; the course grid uses two.
        managerSub = new MyGridLayoutManager(MyApplication.getContextObject(), 5, LinearLayoutManager.VERTICAL, false);
        mHeaderViewHolderRecycler.lRecyclerView.setLayoutManager(managerSub);
        mHeaderViewHolderRecycler.lRecyclerView.setFocusableInTouchMode(false);
        subjectAdapter = new SubjectAdapter(getContext(), mListSubjectOne,mTitle);
        mHeaderViewHolderRecycler.lRecyclerView.setAdapter(subjectAdapter);

        mCourseAdapter = new CourseAdapter(MyApplication.getContextObject(), R.layout.new_course_item, "course");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mCourseAdapter);
        // Adding the header to the wrapping adapter makes the banner and subject grid scroll as
        // the first row of the course list.
        mLRecyclerViewAdapter.addHeaderView(header);
        MyGridLayoutManager manager = new MyGridLayoutManager(MyApplication.getContextObject(), 2, LinearLayoutManager.VERTICAL, false);
        courseRecycler.setLayoutManager(manager);
        courseRecycler.setAdapter(mLRecyclerViewAdapter);
        courseRecycler.setHasFixedSize(true);
        courseRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Stores title and flag in the arguments; initView reads the title back.
     */
    public static XKFragment newInstance(String title, String flag) {
        XKFragment kcFragment = new XKFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("flag", flag);
        kcFragment.setArguments(bundle);
        return kcFragment;
    }

    @Override
    protected void initData() {
        // Starts the chain with the subject request; courses are requested only after the subject
        // reply sets subId.
        mHandler.sendEmptyMessage(1);
    }


    @Override
    protected void setListener() {
        // Scroll paging is off, so the list shows what the latest request returned;
        // pull-to-refresh reloads from page 1.
        courseRecycler.setLoadMoreEnabled(false);
        courseRecycler.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                mHandler.sendEmptyMessage(0);
            }
        });
        mLRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), CoursePlayActivity.class);
                // position indexes mDataCourse directly, so that list must hold the same items, in
                // the same order, as the adapter.
                intent.putExtra("csid", mDataCourse.get(position).getId());
                intent.putExtra("title", mDataCourse.get(position).getCsName());
                startActivity(intent);
            }
        });
    }

    //加载banner
    private void initLunbo() {
        // Four local banner images, passed as resource ids.
        List<Integer> integerList = new ArrayList<>();
        integerList.add(R.mipmap.banner1);
        integerList.add(R.mipmap.banner2);
        integerList.add(R.mipmap.banner3);
        integerList.add(R.mipmap.banner4);
        initBanner(integerList);
    }

    private void initBanner(List<Integer> list) {
        // Cycles the images every 2000 ms with a depth-page transition; the click listener below
        // does nothing.
        mHeaderViewHolderRecycler.banner.setDelayTime(2000)
                .setBannerAnimation(Transformer.DepthPage)
                .setImages(list)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Glide loads the resource id passed as path, using the application
                        // context so the load is not tied to this fragment's lifecycle.
                        Glide.with(context.getApplicationContext()).load(path).into(imageView);
                    }
                })
                .start();
        mHeaderViewHolderRecycler.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
            }
        });
    }

    /**
     * Holds the header's views, bound by ButterKnife against the header view instead of the
     * fragment root.
     */
    class HeaderViewHolderRecycler {
        @BindView(R.id.banner)
        Banner banner;
        @BindView(R.id.lrecyclerview)
        RecyclerView lRecyclerView;

        public HeaderViewHolderRecycler(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }

    /**
     * Fetches the subject list with the token and an empty class id; the reply is parsed and
     * filtered into mListSubjectOne.
     */
    private void HttpPost(String url) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        commitParam.setClassId("");
        Map<String, String> map = commitParam.getData();
        data = RetrofitBean.getApiApi().getDataAll(url, map);
        data.enqueue(new SimpleCallBack("课程科目") {
            @Override
            protected void showData(int result, String reslut) {
                super.showData(result, reslut);
                SubjectList subjectList = new Gson().fromJson(reslut, SubjectList.class);
                // Clearing first lets a repeated reply replace the subjects instead of adding them
                // a second time.
                mListSubjectOne.clear();
                for (int i = 0; i < subjectList.getResult().size(); i++) {
                    // The first tab title keeps subjects of subType 1; any other title keeps all
                    // the rest.
                    if (mTitle.equals("精选课")) {
                        if (subjectList.getResult().get(i).getSubType() == 1) {
                            mListSubjectOne.add(new Bean(subjectList.getResult().get(i).getSubjectName(),
                                    image[i],
                                    subjectList.getResult().get(i).getSubjectId() + "")
                            );
                        }
                    } else {
                        if (subjectList.getResult().get(i).getSubType() != 1) {
                            // A subject at a position with no icon, such as position 15, throws
                            // here and the empty catch skips it.
                            try {
                                mListSubjectOne.add(new Bean(subjectList.getResult().get(i).getSubjectName(),
                                        image[i],
                                        subjectList.getResult().get(i).getSubjectId() + "")
                                );
                            } catch (Exception e) {
                            }
                        }
                    }
                }
                // The first kept subject becomes the course filter before courses are requested.
                // Without one there is nothing to filter by, and the tab stays empty.
                if (mListSubjectOne.isEmpty()) {
                    return;
                }
                // If the kept ids are 7 and 9, subId becomes "7" and message 0 requests page 1
                // filtered by subject 7.
                subId = mListSubjectOne.get(0).getId();
                mHandler.sendEmptyMessage(0);
                // A new SubjectAdapter over the filled list replaces the one built in initView.
                subjectAdapter = new SubjectAdapter(getContext(), mListSubjectOne,mTitle);
                mHeaderViewHolderRecycler.lRecyclerView.setAdapter(subjectAdapter);
            }
        });
    }

    /**
     * Requests one course page with the current grade, subject, press and page; the second tab
     * title adds a fixed topId.
     */
    public void HttpPost(String url, String pageNum) {
        if (mTitle.equals("第二课堂")){
            topId = "239";
        }else {
            topId = "";
        }
        commitParam = new CommitParam();
        commitParam.setTopId(topId);
        commitParam.setGradeId(gradeId);
        commitParam.setSubjectId(subId);
        commitParam.setPage(pageNum);
        // setPage gets the page number, while setPageNum always gets 12.
        commitParam.setPageNum("12");
        commitParam.setPressId(preId);
        commitParam.setEdStr("");
        commitParam.setType("");
        map = commitParam.getData();
        data = RetrofitBean.getApiApi().getDataCourse(url, map);
        data.enqueue(new SimpleCallBack("课程") {
            @Override
            protected void showData(String reslut) {
                // This overload parses nothing: a fresh load empties the list and adapter and
                // resets the counter, and a load-more marks the list finished and shows a toast.
                super.showData(reslut);
                try {
                    if (!isLoadMore) {
                        mDataCourse.clear();
                        mCourseAdapter.setDataList(mDataCourse);
                        courseRecycler.setAdapter(mLRecyclerViewAdapter);
                        mCurrentCounter = 0;
                        mLRecyclerViewAdapter.notifyDataSetChanged();
                    } else {
                        courseRecycler.setNoMore(true);
                        toastLong("暂无更多数据");
                    }
                    courseRecycler.refreshComplete(10);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(int code, String result) {
                super.showData(code, result);
                try {
                    // Parses the course page; a fresh load drops the old rows first, and a
                    // load-more keeps them and appends.
                    Course course = new Gson().fromJson(result, Course.class);
                    if (!isLoadMore) {
                        mDataCourse.clear();
                        mCourseAdapter.clear();
                        mCurrentCounter = 0;
                    }
                    // mDataCourse and the adapter get the same items, so click positions match the
                    // displayed rows.
                    mDataCourse.addAll(course.getResult());
                    logger("mDataCourse.size" + mDataCourse.size());
                    mCourseAdapter.addAll(course.getResult());
                    // The counter adds the whole list size: after a fresh load of 12 courses it
                    // goes from 0 to 12.
                    mCurrentCounter += mDataCourse.size();
                    if (courseRecycler != null) {
                        courseRecycler.refreshComplete(10);
                    }
                } catch (JsonSyntaxException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        });
    }


    /**
     * Routes work by message code: 0 loads the course page and 1 loads the subject list; -3 and
     * any other code do nothing.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://课程
                    // A fresh load restarts at page 1 and empties the list before the request, so
                    // old rows do not show while the reply is pending.
                    if (!isLoadMore) {
                        page = 1;
                        mDataCourse.clear();
                        mCourseAdapter.clear();
                    }
                    HttpPost("get_course_list", String.valueOf(page));
                    break;
                case 1://科目
                    HttpPost("get_subject_list");
                    break;
                case -3:
                    break;
            }
        }
    };

    private CommitParam commitParam;
    private Call<ResponseBody> data;
    private Map<String, String> map;

    /**
     * Running count of loaded courses, reset to zero on each fresh load.
     */
    int mCurrentCounter = 0;
    /**
     * False means replies replace the list; refresh sets it to false before each reload.
     */
    private boolean isLoadMore = false;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_xk;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
