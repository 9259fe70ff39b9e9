/*
 * Lists the children bound to the signed-in account and lets the parent pick one as the current
 * child. The list is fetched with the account token and parsed into children. Each child becomes
 * one row of nickname plus card number, in the same order, so a row position indexes straight into
 * children. Picking a row writes that child's card number, name, class id, avatar, token and id
 * into the "user" preferences and closes the screen.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.bean.Child;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的孩子: 列出绑定的孩子, 选中的一个存为当前孩子 (学生卡号, 名字, 班级, 头像, token, id)
 */
public class CardActivity extends BaseActivity {
    /**
     * Filled only by the fetch below and kept in the same order as the rows, which is what lets a
     * click position index into it.
     */
    private final List<Child.ResultBean> children = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_simple_list;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("我的孩子");
        mShared = new SharedPreferencesHelper(this, "user");
        final ListView list = findViewById(R.id.list_view);
        RetrofitBean.getApi2().getChild(mShared.getSharedPreference("token", "").toString())
                .enqueue(new SimpleCallBack("我的孩子") {
                    @Override
                    protected void showData(int code, String data) {
                        super.showData(code, data);
                        // Parses the whole payload as a Child and appends its result list. If the
                        // request fails, nothing is added and there are no rows to click.
                        children.addAll(new Gson().fromJson(data, Child.class).getResult());
                        List<String> names = new ArrayList<>();
                        for (Child.ResultBean child : children) {
                            // Two spaces separate the fields; nickname "Amy" with number "2031"
                            // shows as "Amy  2031".
                            names.add(child.getUserNicename() + "  " + child.getNumber());
                        }
                        list.setAdapter(new ArrayAdapter<>(CardActivity.this, android.R.layout.simple_list_item_1, names));
                    }

                    @Override
                    protected void showData(String message) {
                        toastShort(message);
                    }
                });
        // Set right away, before the data arrives; until then the list has no rows, so no click
        // can reach an empty children list.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Child.ResultBean child = children.get(position);
                mShared.put("cardnum", child.getNumber());
                mShared.put("childname", child.getUserNicename());
                mShared.put("childClassId", child.getClassId());
                mShared.put("childavatar", child.getAvatar());
                mShared.put("childToken", child.getToken());
                // The numeric id is turned into a String before it is stored.
                mShared.put("childId", String.valueOf(child.getId()));
                finish();
            }
        });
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
