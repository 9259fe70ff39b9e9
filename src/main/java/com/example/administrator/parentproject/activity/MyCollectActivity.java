/*
 * Shows the user's saved items as two swipeable pages, courses then posts, under a tab strip on
 * the shared tabs layout. initData builds the page list, hands it to the pager adapter and links
 * the tabs to the pager. setListener only wires the back button.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.MyFragmentPagerAdapter;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.fragment.Coursefragment;
import com.example.administrator.parentproject.fragment.DynamicFragment;

import java.util.ArrayList;

/**
 * 我的收藏: 收藏的课程和收藏的动态
 */
public class MyCollectActivity extends BaseActivity {
    /**
     * Tab labels by page index; they must keep the same count and order as the pages added in
     * initData.
     */
    private static final String[] TITLES = {"课程", "动态"};

    @Override
    public int intiLayout() {
        return R.layout.activity_tabs;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("我的收藏");
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new Coursefragment());
        pages.add(new DynamicFragment());
        ViewPager pager = findViewById(R.id.main_viewpager);
        pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pages));
        XTabLayout tabs = findViewById(R.id.main_tab);
        tabs.setupWithViewPager(pager);
        // Labels are set after setupWithViewPager, which rebuilds the tabs from the adapter and
        // would drop earlier labels. getTabAt(i) is null if TITLES is longer than the page list.
        for (int i = 0; i < TITLES.length; i++) {
            tabs.getTabAt(i).setText(TITLES[i]);
        }
    }

    @Override
    public void setListener() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
