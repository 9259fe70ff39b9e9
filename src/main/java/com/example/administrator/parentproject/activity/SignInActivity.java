/*
 * Shows three tabbed report pages for one class and lets the user switch classes from a drop-down
 * list. initData builds the titles, pager and tabs, reads the saved class id, name and token, then
 * starts an asynchronous request that fills listClass. Tapping the header text or icon builds a
 * popup over listClass. Choosing a class saves its id and name, installs a new pager adapter built
 * with that id, and returns to the tab that changeTabSelect last stored in postion. getTabView,
 * changeTabSelect and changeTabNormal style the tabs' custom views together.
 */
package com.example.administrator.parentproject.activity;

import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.LabVpAdapter;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.fragment.SignInFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.javabean.Teacher_BJ;
import com.example.administrator.parentproject.utils.ListViewAdaptWidth;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.main_tab)
    XTabLayout mainTab;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.more_tv)
    TextView more;

    private List<String> mTitles;
    private PopupWindow newDialog;
    private MyListViewAdapter myListViewAdapter;
    private ArrayList<IDName> listClass;
    private LabVpAdapter mLabVpAdapter;
    /**
     * Index of the last selected tab, set by changeTabSelect. It is restored after the pager
     * adapter is replaced, so changing class keeps the current tab.
     */
    private int postion = 0;
    private ListViewAdaptWidth xkSxLv;
    /**
     * Class id handed to the pages when they are created. It starts from the saved preference, or
     * 0 when none is saved, and is overwritten when a class is picked.
     */
    private int classId;
    private String signInName;
    private SharedPreferencesHelper sharedSign;
    private Call<ResponseBody> data;
    private SharedPreferencesHelper shared;
    private String token;
    private Teacher_BJ teacher_bj;
    @BindView(R.id.more_iv)
    ImageView moreIv;


    @Override
    public int intiLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initData() {
        // With three pages, a limit of two keeps every page alive once it has been created.
        mainViewpager.setOffscreenPageLimit(2);
        //背景变暗及透明度
        tvBg.getBackground().setAlpha(100);
        //数据
        mTitles = new ArrayList<>();
        // These titles set the page count and the tab text. changeTabSelect compares tabs against
        // these exact strings, so a change here must also be made there.
        mTitles.add("日报");
        mTitles.add("周报");
        mTitles.add("月报");
        //获取班级id
        sharedSign = new SharedPreferencesHelper(MyApplication.getContextObject(), "signinfo");
        classId = (int) sharedSign.getSharedPreference("signInId", 0);
        mLabVpAdapter = new LabVpAdapter(getSupportFragmentManager(), mTitles, "signin",classId);
        mainViewpager.setAdapter(mLabVpAdapter);
        // Must run after setAdapter: setupWithViewPager creates the tabs from the adapter, and
        // getTabAt(0..2) needs those three tabs to exist.
        setData();
        shared = new SharedPreferencesHelper(this, "user");
        // The token is read before initClass, which sends it with the class request.
        token = shared.getSharedPreference("token", "").toString();
        signInName = sharedSign.getSharedPreference("signInName", "").toString();
        // The header text is replaced only when a class name was saved earlier; otherwise the
        // layout's own text stays.
        if (!signInName.equals("")) {
            more.setText(signInName);
        }
        initClass();
    }

    private void setData() {
        mainTab.setupWithViewPager(mainViewpager);
        XTabLayout.Tab tabAt0 = mainTab.getTabAt(0);
        tabAt0.setCustomView(getTabView(0));
        XTabLayout.Tab tabAt1 = mainTab.getTabAt(1);
        tabAt1.setCustomView(getTabView(1));
        XTabLayout.Tab tabAt2 = mainTab.getTabAt(2);
        tabAt2.setCustomView(getTabView(2));

        // Selecting a tab restyles it and moves the pager; reselecting a tab does nothing.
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

    private void initClass() {
        listClass = new ArrayList<>();
        // The request runs asynchronously, so listClass stays empty until the response arrives.
        // Opening the popup before then shows the empty-list toast.
        data = RetrofitBean.getApi2().getBj(token);
        data.enqueue(new SimpleCallBack("获取班级") {
            @Override
            protected void showData(String response) {
                super.showData(response);
                logger(response);
            }

            @Override
            protected void showData(int code, String response) {
                super.showData(code, response);
                Gson gson = new Gson();
                teacher_bj = gson.fromJson(response, Teacher_BJ.class);
                // Each result becomes an IDName whose id is the class id as text and whose label
                // is the grade name followed by the class name, e.g. grade "A" and class "1" give
                // "A1".
                for (int i = 0; i < teacher_bj.getResult().size(); i++) {
                    listClass.add(new IDName(teacher_bj.getResult().get(i).getClassId() + "", teacher_bj.getResult().get(i).getGradeName() + teacher_bj.getResult().get(i).getClassName()));
                }
            }
        });
    }

    @Override
    public void setListener() {
        // The header text and the icon open the same popup.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop();
            }
        });
        moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop();
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    //加载年班级dialog
    private void initPop() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_nj_sign, null);
        TextView njTv = (TextView) inflate.findViewById(R.id.xk_sx_nj);
        TextView xian1 = (TextView) inflate.findViewById(R.id.xian1);
        // The grade header and its divider are hidden, so the list shows classes only.
        xian1.setVisibility(View.GONE);
        njTv.setVisibility(View.GONE);
        xkSxLv = (ListViewAdaptWidth) inflate.findViewById(R.id.xk_sx_lv);
        // The popup is focusable, so it takes input while open; when it is dismissed, the listener
        // hides the dimming layer.
        newDialog = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        newDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvBg.setVisibility(View.GONE);
            }
        });
        // A new popup and adapter are built on each click, reading listClass as it stands at that
        // moment.
        showClass();

    }

    /**
     * Shows the dimming layer, then the popup. Below API 24 the popup drops down from v; from API
     * 24 it is placed at the window's top-right, pushed down by v's height.
     */
    public void show(View v) {
        tvBg.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {//Android 7.0以下
            newDialog.showAsDropDown(v);
        } else {//Android 7.0及其以上版本
            newDialog.showAtLocation(v, Gravity.TOP | Gravity.RIGHT, 0, v.getHeight());
        }
    }

    private void showClass() {
        try {
            Log.e("加载数据", "showNj");
            myListViewAdapter = new MyListViewAdapter(SignInActivity.this, listClass, "nj");
            xkSxLv.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
            xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    newDialog.dismiss();
                    Log.e("加载数据", "onItemClick");
                    more.setText(listClass.get(position).getName());
                    // The id was stored as text in initClass, so it is parsed back to an int here.
                    classId = Integer.parseInt(listClass.get(position).getId());
                    Log.e("classId", "" + classId);
                    // Saving the id and name lets initData restore this class the next time the
                    // screen opens.
                    sharedSign.put("signInId", classId);
                    sharedSign.put("signInName", listClass.get(position).getName());
                    // Pages receive classId only when they are created, so a new adapter is
                    // installed to build SignInFragment pages with the chosen id.
                    mainViewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            return SignInFragment.newInstance(mTitles.get(position), "signin",classId);
                        }

                        @Override
                        public int getCount() {
                            return mTitles.size();
                        }
                    });
                    // setAdapter goes back to the first page; this returns to the tab recorded in
                    // postion.
                    mainViewpager.setCurrentItem(postion);
                }
            });
            // An empty list, because the request is still pending or there are no classes, shows a
            // toast instead of the popup.
            if (listClass.size() > 0) {
                show(more);
            } else {
                Toast.makeText(MyApplication.getContextObject(), "暂无年级", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 设置所选中的tab
    private void changeTabSelect(XTabLayout.Tab tab) {
        // 改变Tab 状态
        View view = tab.getCustomView();
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        // The page is found by title text, so the tab text must match mTitles exactly. postion
        // remembers it for the adapter swap in showClass.
        if (txt_title.getText().toString().equals("日报")) {
            mainViewpager.setCurrentItem(0);
            postion = 0;
        }
        if (txt_title.getText().toString().equals("周报")) {
            mainViewpager.setCurrentItem(1);
            postion = 1;
        }
        if (txt_title.getText().toString().equals("月报")) {
            mainViewpager.setCurrentItem(2);
            postion = 2;
        }
        // Selected style: underline shown and full opacity. changeTabNormal undoes both.
        txt_xian.setVisibility(View.VISIBLE);
        txt_title.setAlpha(1);

    }

    // 设置默认
    private void changeTabNormal(XTabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        txt_xian.setVisibility(View.INVISIBLE);
        txt_title.setAlpha(0.8f);
    }

    /**
     * Builds a tab view titled from mTitles. Only tab 0 starts in the selected style, matching the
     * pager's first page.
     */
    public View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.signin_tab, null);
        TextView txt_title = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_xian = (TextView) view.findViewById(R.id.txt_xian);
        txt_title.setText(mTitles.get(position));
        if (position == 0){
            txt_title.setAlpha(1);
        }
        if (position == 1) {
            txt_xian.setVisibility(View.INVISIBLE);
            txt_title.setAlpha(0.8f);
        }
        if (position == 2) {
            txt_xian.setVisibility(View.INVISIBLE);
            txt_title.setAlpha(0.8f);
        }
        return view;
    }

}
