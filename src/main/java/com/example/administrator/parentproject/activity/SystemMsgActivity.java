/*
 * Shows the signed-in user's stored system notifications in a list and lets the user clear them
 * all or act on one. initData reads the user id from the "user" preferences, sets the title, shows
 * the clear icon and loads rows from DbNotifDao. setListener wires the clear icon and row taps,
 * and both change the database as well as the list field mlist. Row taps look up mlist by the
 * tapped position, so mlist and the adapter's rows must stay in the same order.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import valmelio.net.chat.helper.DbNotifDao;
import valmelio.net.chat.model.Notifaction;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgActivity extends BaseActivity {
    @BindView(R.id.ddjl_lv)
    ListView lvDdjl;
    @BindView(R.id.title_tv)
    TextView tTitle;
    @BindView(R.id.chat_clear)
    ImageView clear;

    private SharedPreferencesHelper shared;
    private String token;
    private String userId;
    /**
     * Rows behind the list view: replaced on load and on clear, and shortened by one when a tapped
     * notification has no destination.
     */
    private List<Notifaction> mlist;
    private MyListViewAdapter myListViewAdapter;

    @Override
    public void initData() {
        shared = new SharedPreferencesHelper(MyApplication.getContextObject(), "user");
        token = shared.getSharedPreference("token", "").toString();
        // The id defaults to the integer 0, so toString gives "0" when no user is stored; this
        // string is the key for the notification query.
        userId = shared.getSharedPreference("userid", 0).toString();
        tTitle.setText("系统消息");
        clear.setVisibility(View.VISIBLE);
        initMsgs();
    }

    /**
     * An adapter is created only when the query returns rows; with no rows the toast is the only
     * result and no adapter is set here.
     */
    private void initMsgs() {
        mlist = new ArrayList<>();
        mlist = DbNotifDao.getInstance().query(userId);
        if (mlist.size() > 0) {
            myListViewAdapter = new MyListViewAdapter(this, mlist, "system",true);
            lvDdjl.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(MyApplication.getContextObject(), "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setListener() {
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(MyApplication.getContextObject(), "正在清除，请稍后。。。", Toast.LENGTH_SHORT).show();
                // The whole table is cleared, then a fresh adapter over a new empty list replaces
                // the old one so the view empties at once.
                DbNotifDao.getInstance().clearAll();
                mlist=new ArrayList<>();
                myListViewAdapter = new MyListViewAdapter(SystemMsgActivity.this, mlist, "system",true);
                lvDdjl.setAdapter(myListViewAdapter);
                myListViewAdapter.notifyDataSetChanged();

            }
        });
        lvDdjl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Notifaction msg = mlist.get(i);
                String type = msg.getType();
                // The tapped notification is removed from the database before any navigation; when
                // its type leads nowhere it also leaves the list.
                DbNotifDao.getInstance().clear(msg);
                if (type.equals("班级圈")) {
                    // The content carries the target id after a "#": for "note#42", strs[1] is
                    // "42", which is passed as the "dyid" extra before this screen finishes.
                    String[] strs = mlist.get(i).getContent().split("#");
                    Intent intent1 = new Intent(SystemMsgActivity.this, DynamicActivity.class);
                    intent1.putExtra("dyid", strs[1]);
                    startActivity(intent1);
                    finish();
                } else {
                    // Other types only drop the row from mlist, the list handed to the adapter,
                    // and then refresh it.
                    mlist.remove(i);
                    myListViewAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_ddjl;
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
