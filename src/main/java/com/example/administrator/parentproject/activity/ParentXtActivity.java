/*
 * Builds the school screen: five swipeable pages under tabs, with a search button in the title
 * bar. initData creates the pages in tab order and binds them to the pager and tabs. setListener
 * wires back and search. The type extra this screen was started with is passed on unchanged to the
 * search screen.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.MyFragmentPagerAdapter;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.fragment.ParentArticleFragment;
import com.example.administrator.parentproject.fragment.ParentIndexFragment;
import com.example.administrator.parentproject.fragment.ParentMediaFragment;

import java.util.ArrayList;

/**
 * 孺智学堂: 首页, 文章, 视频, 文档和其他五页 (页面按 type 区分老师和家长), 右上角去搜索
 */
public class ParentXtActivity extends BaseActivity {
    private static final String[] TITLES = {"首页", "文章", "视频", "文档", "其他"};

    @Override
    public int intiLayout() {
        return R.layout.activity_tabs;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("孺智学堂");
        ArrayList<Fragment> pages = new ArrayList<>();
        pages.add(new ParentIndexFragment());
        pages.add(new ParentArticleFragment());
        // The three media pages differ only in the number passed. Pager positions 2 to 4 match the
        // last three entries of TITLES.
        pages.add(new ParentMediaFragment(1));
        pages.add(new ParentMediaFragment(2));
        pages.add(new ParentMediaFragment(3));
        ViewPager pager = findViewById(R.id.main_viewpager);
        // A limit of five keeps all five pages alive, so a page is never destroyed when swiped
        // away. Its view is not recreated, and lazy loading in BaseFragment does not run again.
        pager.setOffscreenPageLimit(TITLES.length);
        pager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), pages));
        XTabLayout tabs = findViewById(R.id.main_tab);
        tabs.setupWithViewPager(pager);
        // Labels go on after setupWithViewPager, because that call rebuilds the tabs from the
        // adapter.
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
        View search = findViewById(R.id.search_tv);
        search.setVisibility(View.VISIBLE);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ParentXtActivity.this, ParentSearchActivity.class)
                        .putExtra("type", getIntent().getStringExtra("type")));
            }
        });
    }
}
