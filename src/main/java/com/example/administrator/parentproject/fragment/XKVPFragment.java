/*
 * Hosts the two course tabs. It builds a pager over a fixed title list, ties the tab strip to it,
 * and gives each tab a custom view whose underline, opacity and text size show which tab is
 * chosen. The tab listener restyles the newly selected and unselected tabs and moves the pager by
 * title, and the search icon opens the search screen.
 */
package com.example.administrator.parentproject.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.activity.SearchActivity;
import com.example.administrator.parentproject.adapter.LabVpAdapter;
import com.example.administrator.parentproject.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class XKVPFragment extends BaseFragment {
    @BindView(R.id.search_course)
    ImageView searchCourse;
    @BindView(R.id.main_tab)
    XTabLayout mainTab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    private List<String> mTitles;
    private LabVpAdapter mLabVpAdapter;

    @Override
    protected void initView() {
        // The order of these titles sets the tab and page order, and changeTabSelect matches pages
        // by these exact strings.
        mTitles = new ArrayList<>();
        mTitles.add("精选课");
        mTitles.add("第二课堂");
        mLabVpAdapter = new LabVpAdapter(getChildFragmentManager(), mTitles, "course");
        mainViewpager.setAdapter(mLabVpAdapter);
        // Tabs exist only after this call fills the strip from the adapter, so the custom views
        // below must be set afterwards.
        mainTab.setupWithViewPager(mainViewpager);

        mainTab.getTabAt(0).setCustomView(getTabView(0));
        mainTab.getTabAt(1).setCustomView(getTabView(1));
    }

    @Override
    protected void initData() {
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

    private void changeTabSelect(XTabLayout.Tab tab) {
        View select_view = tab.getCustomView();
        TextView txt_xian1 = (TextView) select_view.findViewById(R.id.txt_xian);
        TextView txt_title1 = (TextView) select_view.findViewById(R.id.txt_title);
        // Maps the title text back to a page index: the first title to page 0 and the second to
        // page 1; any other text leaves the page unchanged.
        if (txt_title1.getText().toString().equals("精选课")) {
            mainViewpager.setCurrentItem(0);
        }
        if (txt_title1.getText().toString().equals("第二课堂")) {
            mainViewpager.setCurrentItem(1);
        }

        // Selected style is underline shown, full opacity and 16sp text; changeTabNormal switches
        // to underline hidden, 0.8 opacity and 15sp.
        txt_xian1.setVisibility(View.VISIBLE);
        txt_title1.setAlpha(1);
        txt_title1.setTextSize(16);
    }

    private void changeTabNormal(XTabLayout.Tab tab) {
        View unSelect_view = tab.getCustomView();
        TextView txt_xian = (TextView) unSelect_view.findViewById(R.id.txt_xian);
        TextView txt_title = (TextView) unSelect_view.findViewById(R.id.txt_title);
        txt_xian.setVisibility(View.GONE);
        txt_title.setAlpha(0.8f);
        txt_title.setTextSize(15);
    }

    @Override
    protected void setListener() {
        searchCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SearchActivity.class));
            }
        });
    }

    /**
     * Inflates a tab view for the given index and styles it to match the starting selection:
     * position 0 selected, position 1 plain, and other positions keeping the layout's defaults.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_top, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        txt_title.setText(mTitles.get(position));
        //默认第一个位置为选中条目
        if (position == 0) {
            txt_title.setAlpha(1);
            txt_title.setTextSize(16);
        }

        if (position == 1) {
            txt_xian.setVisibility(View.GONE);
            txt_title.setAlpha((float) 0.8);
            txt_title.setTextSize(15);

        }
        return view;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_xkv;
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

}
