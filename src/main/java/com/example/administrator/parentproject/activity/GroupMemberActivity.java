/*
 * Shows the members of one class group and opens a one-to-one chat with a tapped member. The class
 * id comes from the "classid" extra. The fetched result sets the title to the class name. add
 * flattens the result into two lists that grow together: members holds the people and names holds
 * their labels, teachers first, then students, then parents. A row position therefore indexes
 * members directly.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.Friend;
import com.example.administrator.parentproject.utils.StartChatActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级群成员: 老师, 学生和家长; 点一个人和他单聊
 */
public class GroupMemberActivity extends BaseActivity {
    /**
     * Grows only through add, in step with the row labels, which keeps click positions aligned.
     */
    private final List<Friend.ResultBean.PersonBean> members = new ArrayList<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_simple_list;
    }

    @Override
    public void initData() {
        final TextView title = findViewById(R.id.title_tv);
        final ListView list = findViewById(R.id.list_view);
        RetrofitBean.getApi2().getFriends(getIntent().getStringExtra("classid")).enqueue(new SimpleCallBack("群成员") {
            @Override
            protected void showData(int code, String data) {
                super.showData(code, data);
                Friend.ResultBean result = new Gson().fromJson(data, Friend.class).getResult();
                title.setText(result.getClassX());
                List<String> names = new ArrayList<>();
                // A null group is skipped. Two teachers, no student list and three parents give
                // five rows, and row 2 is the first parent.
                add(result.getTescher(), "老师", names);
                add(result.getUser(), "学生", names);
                add(result.getParents(), "家长", names);
                list.setAdapter(new ArrayAdapter<>(GroupMemberActivity.this, android.R.layout.simple_list_item_1, names));
            }

            @Override
            protected void showData(String message) {
                toastShort(message);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Friend.ResultBean.PersonBean person = members.get(position);
                // Passes the member's id in two argument slots, along with the avatar and
                // nickname.
                StartChatActivity.startActivity(GroupMemberActivity.this, "1", person.getId(), person.getAvatar(), person.getId(),
                        person.getUser_nicename());
            }
        });
    }

    private void add(List<Friend.ResultBean.PersonBean> people, String role, List<String> names) {
        if (people == null) {
            return;
        }
        for (Friend.ResultBean.PersonBean person : people) {
            members.add(person);
            // Label is the nickname followed by the role in full-width parentheses.
            names.add(person.getUser_nicename() + "（" + role + "）");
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
