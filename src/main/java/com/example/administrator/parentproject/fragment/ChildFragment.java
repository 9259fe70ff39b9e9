/*
 * Shows the selected child's header and a two-page tab pager. initView reads the child's profile
 * from the "user" shared preferences, fills the two tab titles and posts message 0 to the handler.
 * On a later main-loop pass the handler runs httpPost, which sets the header views, builds
 * LabVpAdapter with the child's class id, token and id, and gives each tab a custom view from
 * getTabView. Tab selection changes are restyled by changeTabSelect and changeTabNormal. onResume
 * checks whether the stored child id has changed (for example after CardActivity) and, if so,
 * drops the nested pages and runs initView again. Despite its name, httpPost makes no network
 * request.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.CardActivity;
import com.example.administrator.parentproject.adapter.LabVpAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.utils.GlideLoadUtils;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.util.WeakHandler;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ChildFragment extends BaseFragment {

    @BindView(R.id.main_tab)
    XTabLayout mainTab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    /**
     * Message 0 is the only case handled. It is sent at the end of initView, so httpPost runs only
     * after the preference fields and mTitles are set.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    httpPost();
                    break;
                default:
                    break;
            }
        }
    };
    @BindView(R.id.child_photo)
    CircleImageView childPhoto;
    @BindView(R.id.mychild)
    TextView mychild;
    @BindView(R.id.child_line_class)
    TextView child_line_class;
    @BindView(R.id.child_line_work)
    TextView child_line_work;
    @BindView(R.id.card_num)
    TextView cardNumTv;
    /**
     * These are copies of the preference values taken in initView. onResume compares childId with
     * the stored value to detect a change of child.
     */
    private String token;
    private String cardNum;
    private String childName;
    private String childAvatar;
    private String childToken;
    private String childId;
    private String childClassId;
    private List<String> mTitles;
    private LabVpAdapter mLabVpAdapter;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_child;
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the header and the pager from the fields copied in initView. It expects exactly two
     * tabs, matching the two titles in mTitles.
     */
    private void httpPost() {
        GlideLoadUtils.getInstance().glideLoad(getActivity(), childAvatar, childPhoto, R.mipmap.photo);
        mychild.setText("我的孩子: " + childName);
        cardNumTv.setText(cardNum);
        // The "child" string and the three child values are passed on to the adapter, which builds
        // the pages from them.
        mLabVpAdapter = new LabVpAdapter(getChildFragmentManager(), mTitles, "child", childClassId, childToken, childId);
        mainViewpager.setAdapter(mLabVpAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so the custom views can
        // only be attached after this call.
        mainTab.setupWithViewPager(mainViewpager);
        XTabLayout.Tab tab = mainTab.getTabAt(0);
        tab.setCustomView(getTabView(0));

        XTabLayout.Tab tab1 = mainTab.getTabAt(1);
        tab1.setCustomView(getTabView(1));

        // The listener is registered after both custom views are set, so getCustomView in the two
        // restyle methods always finds a view.
        mainTab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                changeTabSelect(tab);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                changeTabNormal(tab);
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

    }

    /**
     * This fragment returns false here, while ChildWorkFragment returns true.
     */
    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {
        // Each key falls back to an empty string. This means that a missing value shows up as
        // blank text, not as null.
        mShared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = mShared.getSharedPreference("token", "").toString();
        cardNum = mShared.getSharedPreference("cardnum", "").toString();
        childName = mShared.getSharedPreference("childname", "").toString();
        childClassId = mShared.getSharedPreference("childClassId", "").toString();
        childAvatar = mShared.getSharedPreference("childavatar", "").toString();
        childToken = mShared.getSharedPreference("childToken", "").toString();
        childId = mShared.getSharedPreference("childId", "").toString();
        // The order of the titles sets the page order. Index 0 and index 1 match the branches in
        // getTabView and the setCurrentItem calls in changeTabSelect.
        mTitles = new ArrayList<>();
        mTitles.add("作业完成情况");
        mTitles.add("上课表现情况");
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void setListener() {
    }

    /**
     * Back from CardActivity with another child picked: the old pages are dropped and the tab is
     * filled again for the new child.
     */
    @Override
    public void onResume() {
        super.onResume();
        // childId is null only before the first initView. For example, if the stored id changes
        // from "12" to "15" while CardActivity is open, the ids no longer match and the page
        // rebuilds for the new child.
        if (childId != null && !childId.equals(mShared.getSharedPreference("childId", "").toString())) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Every nested fragment is removed, and commitNow applies the removal at once. This
            // happens before initView queues the rebuild, so the new adapter does not find the old
            // child's pages still attached.
            for (Fragment page : getChildFragmentManager().getFragments()) {
                transaction.remove(page);
            }
            transaction.commitNow();
            initView();
        }
    }


    //改变Tab的字体颜色和大小
    private void changeTabSelect(XTabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.txt_xian);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        txt_title.setTextColor(Color.rgb(239, 56, 58));// #EF383A  红色
        if (txt_title.getText().toString().equals("作业完成情况")) {
            // When the selection came from a tab tap, this moves the pager. When it came from a
            // swipe, the pager is already on this item.
            mainViewpager.setCurrentItem(0);
            iv.setImageResource(R.mipmap.child_work_red);
            child_line_work.setVisibility(View.VISIBLE);
        }
        if (txt_title.getText().toString().equals("上课表现情况")) {
            mainViewpager.setCurrentItem(1);
            child_line_class.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.child_class_red);
        }
        textView.setVisibility(View.GONE);
        txt_title.setTextSize(14);
    }

    //改变Tab的字体颜色和大小
    private void changeTabNormal(XTabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView textView = (TextView) view.findViewById(R.id.txt_xian);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_title.setTextColor(Color.rgb(121, 121, 121));//灰色
        if (txt_title.getText().toString().equals("作业完成情况")) {
            iv.setImageResource(R.mipmap.child_work_gray);
            child_line_work.setVisibility(View.INVISIBLE);
        }
        if (txt_title.getText().toString().equals("上课表现情况")) {
            iv.setImageResource(R.mipmap.child_class_gray);
            child_line_class.setVisibility(View.INVISIBLE);
        }
        textView.setVisibility(View.GONE);
        txt_title.setTextSize(12);
    }

    //设置tab自定义view
    public View getTabView(int currentPosition) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_top, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        iv.setVisibility(View.VISIBLE);
        TextView textView = (TextView) view.findViewById(R.id.txt_xian);
        textView.setVisibility(View.GONE);
        textView.setBackgroundColor(Color.rgb(239, 56, 58));// #EF383A  红色
        txt_title.setText(mTitles.get(currentPosition));
        if (currentPosition == 0) {
            iv.setImageResource(R.mipmap.child_work_red);
            txt_title.setTextColor(Color.rgb(239, 56, 58));// #EF383A  红色
            //文字大小
            txt_title.setTextSize(14);
            child_line_work.setVisibility(View.VISIBLE);
        }
        if (currentPosition == 1) {
            iv.setImageResource(R.mipmap.child_class_gray);
            txt_title.setTextColor(Color.rgb(121, 121, 121));//灰色
            //文字大小
            txt_title.setTextSize(12);
            child_line_class.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    /**
     * Opens CardActivity. If a different child is picked there, onResume rebuilds this fragment
     * when the user comes back.
     */
    @OnClick(R.id.linear)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), CardActivity.class));
    }
}
