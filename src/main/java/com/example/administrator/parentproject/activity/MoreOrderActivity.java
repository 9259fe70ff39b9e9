/*
 * Shows the recharge options from the "mData" extra as a single-choice list, with the current
 * option from the "target" extra checked. Tapping a row returns RESULT_OK with that row's index as
 * "target" and closes the screen.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;

import java.util.ArrayList;

/**
 * 全部充值选项: 当前选中的打勾, 点一项就把它的序号 (target) 带回充值界面
 */
public class MoreOrderActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_simple_list;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_tv)).setText("充值金额");
        ArrayList<String> options = getIntent().getStringArrayListExtra("mData");
        ListView list = findViewById(R.id.list_view);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, options));
        // With no "target" extra the index defaults to 0, so the first row is checked.
        list.setItemChecked(getIntent().getIntExtra("target", 0), true);
        // Presets a cancelled result that carries the original index back. Opened with target 2
        // and left by back, the caller gets RESULT_CANCELED with target 2.
        setResult(RESULT_CANCELED, new Intent().putExtra("target", getIntent().getIntExtra("target", 0)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra("target", position));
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
