/*
 * Shows a tab bar over a pager built from a list of titles and styles the tab views by selection,
 * with an icon that opens SearchActivity. initData fills mTitles first because both the adapter
 * and getTabView read it. The selection listener swaps each tab between a selected look (underline
 * shown, full alpha, size 16) and a normal look (underline gone, alpha 0.8, size 15).
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.LabVpAdapter;
import com.example.administrator.parentproject.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SecondKtActivity extends BaseActivity {

    @BindView(R.id.main_tab)
    XTabLayout mainTab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    @BindView(R.id.search_course)
    ImageView searchCourse;

    private LabVpAdapter mLabVpAdapter;
    private List<String> mTitles;

    @Override
    public void initData() {
        // The list holds a single title, so the adapter yields one page and tab 0 is the only tab
        // that exists.
        mTitles = new ArrayList<>();
        mTitles.add("第二课堂");


        // The adapter receives the fragment manager, the titles and the fixed key "course".
        mLabVpAdapter = new LabVpAdapter(getSupportFragmentManager(),mTitles,"course");
        mainViewpager.setAdapter(mLabVpAdapter);
        // setupWithViewPager creates the tabs from the adapter, so it must precede getTabAt(0),
        // which would otherwise find no tab.
        mainTab.setupWithViewPager(mainViewpager);
        // Only tab 0 gets a custom view; the selection handlers below depend on that view
        // existing.
        mainTab.getTabAt(0).setCustomView(getTabView(0));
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
     * Picks the pager page from the tab's title text ("精选课" goes to page 0, "第二课堂" to page 1),
     * then applies the selected look.
     */
    private void changeTabSelect(XTabLayout.Tab tab) {
        // The custom view must be one inflated by getTabView, since both txt_xian and txt_title
        // are looked up inside it.
        View view = tab.getCustomView();
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        if (txt_title.getText().toString().equals("精选课")){
            mainViewpager.setCurrentItem(0);
        }if (txt_title.getText().toString().equals("第二课堂")){
            mainViewpager.setCurrentItem(1);
        }
        txt_xian.setVisibility(View.VISIBLE);
        txt_title.setAlpha(1);
        txt_title.setTextSize(16);

    }
    /**
     * Applies the normal look: underline hidden, title at alpha 0.8 and size 15, the counterpart
     * of changeTabSelect.
     */
    private void changeTabNormal(XTabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_xian.setVisibility(View.GONE);
        txt_title.setAlpha((float) 0.8);
        txt_title.setTextSize(15);
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_second;
    }

    @Override
    public void setListener() {
        searchCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SecondKtActivity.this,SearchActivity.class));
            }
        });
    }

    /**
     * Inflates tab_top with no parent and sets the title from mTitles. Position 0 gets the
     * selected look and position 1 the normal look; any other position keeps the layout's
     * defaults. For example, position 0 gives alpha 1 and size 16 with the underline left as the
     * layout defines it.
     */
    public View getTabView(int currentPosition) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_top, null);
        TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
        TextView txt_xian = (TextView) v.findViewById(R.id.txt_xian);
        txt_title.setText(mTitles.get(currentPosition));
        if (currentPosition==0){
            txt_title.setAlpha(1);
            txt_title.setTextSize(16);
        }
        if (currentPosition==1){
            txt_xian.setVisibility(View.GONE);
            txt_title.setAlpha((float) 0.8);
            txt_title.setTextSize(15);
        }
        return v;
    }
}
