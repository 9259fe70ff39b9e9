/*
 * Shows the grade options grouped by type in a three-column grid and lets the user change their
 * grade with a single tap. initView builds the adapter and asks ModifyGidPresenter for the list.
 * The presenter answers through handleMessage: what 0 carries the list, 1 carries the chosen grade
 * name after the server accepts the change, and 10 reports an error. The grade whose gid equals
 * the "gid" stored in Hawk starts selected. A tap sends the new gid with the token from the "user"
 * preferences, and success returns the grade name to the caller and closes the screen.
 */
package com.example.administrator.parentproject.activity.ynjd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.ModifyGidAdapter;
import com.example.administrator.parentproject.javabean.GidBean;
import com.example.administrator.parentproject.javabean.ModifyGidBean;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.orhanobut.hawk.Hawk;
import com.valmelio.net.library.base.BaseMvpActivity;
import com.valmelio.net.library.mvp.IView;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ModifyGidActivity extends BaseMvpActivity<ModifyGidPresenter> implements IView{

    private RecyclerView mRvUserGid;
    private TextView mTvBack;
    /**
     * Flat list that mixes type headers (ModifyGidBean) with grade items (GradeBean). The adapter
     * is built over this same list, and the span lookup indexes into it.
     */
    private List<MultiItemEntity> mItemEntities = new ArrayList<>();
    private ModifyGidAdapter mModifyGidAdapter;
    private String token;
    private SharedPreferencesHelper shared;

    @Override
    protected void setContentViewBerfore() {
        // 状态栏浅色模式（深色图标）
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        Utils.MIUISetStatusBarLightMode(getWindow(), true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mRvUserGid = (RecyclerView) findViewById(R.id.rv_user_gid);
        mTvBack = (TextView) findViewById(R.id.tv_back);
        initAdapter();
        // Requesting the list needs no token, which is why this can run before initData reads it.
        mPresenter.getTypeGradeList();
    }

    @Override
    protected void initData() {
        // initData attaches a listener to mModifyGidAdapter, so it relies on initView having
        // already called initAdapter.
        shared = new SharedPreferencesHelper(this, "user");
        token = shared.getSharedPreference("token", "").toString();
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mModifyGidAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_grade:
                        try {
                            List<MultiItemEntity> data1 = adapter.getData();
                            // Walks every grade item and marks only the tapped position, so
                            // exactly one grade is selected and header rows are skipped by the
                            // instanceof check.
                            for (int i = 0; i < data1.size(); i++) {
                                if (data1.get(i) instanceof GidBean.ResultBean.GradeBean) {
                                    GidBean.ResultBean.GradeBean gradeBean = (GidBean.ResultBean.GradeBean) data1.get(i);
                                    if (i == position) {
                                        gradeBean.select = true;
                                    } else
                                        gradeBean.select = false;
                                }
                            }
                            mModifyGidAdapter.notifyDataSetChanged();
                            // The cast assumes the tapped row is a grade item; any exception here
                            // is caught and printed, and no request is sent.
                            GidBean.ResultBean.GradeBean gradeBean = (GidBean.ResultBean.GradeBean) data1.get(position);
                            // Sends the gid as a string. The grade name goes to the presenter only
                            // so it can be echoed back in the what 1 message.
                            mPresenter.updateGrade(ModifyGidActivity.this.token, gradeBean.gid + "", gradeBean.grade_name);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    private void initAdapter() {
        mModifyGidAdapter = new ModifyGidAdapter(mItemEntities, this);
        mRvUserGid.setLayoutManager(new GridLayoutManager(this, 3));
        mRvUserGid.setAdapter(mModifyGidAdapter);
    }

    @Override
    protected int bindLayoutID() {
        return R.layout.activity_modifygid;
    }

    @Override
    protected ModifyGidPresenter getPresenter() {
        return new ModifyGidPresenter(this);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // Grade id saved by ModifyGidPresenter.updateGrade; 1 is used when nothing has
                    // been stored yet.
                    int gid = Hawk.get("gid", 1);
                    List<GidBean.ResultBean> resultBeans = (List<GidBean.ResultBean>) msg.obj;
                    if (resultBeans != null && resultBeans.size() > 0) {
                        // Builds one header followed by that type's grades. For example, two types
                        // with 3 and 2 grades yield 7 entries: header, g, g, g, header, g, g.
                        for (int i = 0; i < resultBeans.size(); i++) {
                            ModifyGidBean modifyGidBean = new ModifyGidBean(resultBeans.get(i).type);
                            mItemEntities.add(modifyGidBean);
                            for (int j = 0; j < resultBeans.get(i).grade.size(); j++) {
                                if (resultBeans.get(i).grade.get(j).gid == gid) {
                                    resultBeans.get(i).grade.get(j).select = true;
                                }
                                mItemEntities.add(resultBeans.get(i).grade.get(j));
                            }
                        }
                        mModifyGidAdapter.setNewData(mItemEntities);
                        // Headers take the full span count (3 here), so each type starts on its
                        // own row, and grades fill one cell each.
                        mModifyGidAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                                return (mItemEntities.get(position) instanceof ModifyGidBean) ?
                                        gridLayoutManager.getSpanCount() : 1;
                            }
                        });
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Sends the chosen grade name back under "gid_name" with RESULT_OK. The intent's
            // target class only carries the data; setResult delivers it to whichever activity
            // started this one.
            case 1:
                String grade_name = (String) msg.obj;
                Intent intent = new Intent(ModifyGidActivity.this, YnjdTcActivity.class);
                intent.putExtra("gid_name", grade_name);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }
}
