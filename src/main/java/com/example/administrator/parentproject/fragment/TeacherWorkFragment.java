/*
 * Hosts two tabs whose pages come from LabVpAdapter in "work" mode, with custom tab views whose
 * text size, opacity and underline mark the selected tab. initView fills the titles, links the tab
 * layout to the ViewPager and installs the custom views. initData then adds the listener that
 * restyles tabs when the selection changes. Both style methods read the custom view of the tab, so
 * those views must be installed before any selection event.
 */
package com.example.administrator.parentproject.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.LabVpAdapter;
import com.example.administrator.parentproject.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TeacherWorkFragment extends BaseFragment {

    @BindView(R.id.main_tab)
    XTabLayout mainTab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    private LabVpAdapter mLabVpAdapter;
    private List<String> mTitles;//标题

    protected void initView() {
        // Titles are filled before the adapter and tab views are built, since getTabView reads
        // them by index.
        mTitles = new ArrayList<>();
        mTitles.add("批改作业");//1
        mTitles.add("发布作业");//2
        mLabVpAdapter = new LabVpAdapter(getChildFragmentManager(), mTitles, "work");
        mainViewpager.setAdapter(mLabVpAdapter);
        mainTab.setupWithViewPager(mainViewpager);//设置关联vp
        mainTab.getTabAt(0).setCustomView(getTabView(0));
        mainTab.getTabAt(1).setCustomView(getTabView(1));
    }

    @Override
    protected void initData() {
        // Selecting a tab shows its underline at full opacity and 16sp; deselecting hides the
        // underline and drops to 0.8 opacity and 15sp.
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
    //点击tab改变样式
    private void changeTabSelect(XTabLayout.Tab tab){
        View view = tab.getCustomView();
        TextView txt_xian = view.findViewById(R.id.txt_xian);
        TextView textView = view.findViewById(R.id.txt_title);
        // Picks the page by matching the tab's title text, so these strings must equal the entries
        // in mTitles.
        if (textView.getText().toString().equals("批改作业")) {
            mainViewpager.setCurrentItem(0);
        }
        if (textView.getText().toString().equals("发布作业")) {
            mainViewpager.setCurrentItem(1);
        }
        txt_xian.setVisibility(View.VISIBLE);
        textView.setAlpha(1);
        textView.setTextSize(16);
    }
    private void changeTabNormal(XTabLayout.Tab tab){
        View view = tab.getCustomView();
        TextView txt_xian = view.findViewById(R.id.txt_xian);
        TextView textView = view.findViewById(R.id.txt_title);
        txt_xian.setVisibility(View.GONE);
        textView.setAlpha(0.8f);
        textView.setTextSize(15);
    }

    public View getTabView(int position) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_top, null);
        TextView textView = view.findViewById(R.id.txt_title);
        TextView txt_xian = view.findViewById(R.id.txt_xian);
        textView.setText(mTitles.get(position));
        // Tab 0 starts in the selected look and keeps the layout's own underline visibility, while
        // tab 1 starts unselected with its underline hidden.
        if (position == 0) {
            textView.setAlpha(1);
            textView.setTextSize(16);
        }
        if (position == 1) {
            txt_xian.setVisibility(View.GONE);
            textView.setAlpha(0.8f);
            textView.setTextSize(15);
        }
        return view;
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_teacher_work;
    }


    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void setListener() {

    }
}
