/*
 * Lets a teacher pick one of their classes and start an exam for it. initData reads the token,
 * fetches the classes into classes and shows each row as grade name followed by class name in a
 * single-choice list. The rows keep the same order as classes, so the checked position indexes
 * into classes. The start button requires a checked row, then sends the token and that class's id
 * through a second API. The reply is parsed by hand as JSON: an empty error field returns result
 * code 24 to the caller and closes the screen. Any other error text, or a network, read or parse
 * failure, is shown as a toast.
 */
package com.example.administrator.parentproject.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.Teacher_BJ;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 考试设置: 老师选一个班开始考试, 成功后以结果码 24 回到 "我的"
 */
public class ExamSettingActivity extends BaseActivity {
    /**
     * Result code the caller receives once an exam has started; it differs from the platform's
     * RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_EXAM_STARTED = 24;
    private final List<Teacher_BJ.ResultBean> classes = new ArrayList<>();
    private ListView list;
    /**
     * Read once in initData and reused by the start click, so both requests use the same token.
     */
    private String token;

    @Override
    public int intiLayout() {
        return R.layout.activity_exam_setting;
    }

    @Override
    public void initData() {
        mShared = new SharedPreferencesHelper(this, "user");
        token = mShared.getSharedPreference("token", "").toString();
        list = findViewById(R.id.list_view);
        RetrofitBean.getApi2().getBj(token).enqueue(new SimpleCallBack("考试班级") {
            @Override
            protected void showData(int code, String data) {
                super.showData(code, data);
                classes.addAll(new Gson().fromJson(data, Teacher_BJ.class).getResult());
                List<String> names = new ArrayList<>();
                for (Teacher_BJ.ResultBean bj : classes) {
                    // Joined with no separator; grade "G3" and class "C2" show as "G3C2".
                    names.add(bj.getGradeName() + bj.getClassName());
                }
                list.setAdapter(new ArrayAdapter<>(ExamSettingActivity.this,
                        android.R.layout.simple_list_item_single_choice, names));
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
        findViewById(R.id.exam_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns INVALID_POSITION when no row is checked, which the guard below turns
                // into a prompt.
                int position = list.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    toastShort("请选择班级");
                    return;
                }
                RetrofitBean.getApi3().startExam(token, classes.get(position).getClassId()).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // The body is read as raw text and parsed as a JSON object; a missing
                            // "error" key or malformed text throws JSONException and ends in the
                            // catch below.
                            JSONObject json = new JSONObject(response.body().string());
                            if (json.getString("error").equals("")) {
                                toastShort("考试开始");
                                // The result is set before finish so the caller receives code 24.
                                setResult(RESULT_EXAM_STARTED);
                                finish();
                            } else {
                                toastShort(json.getString("error"));
                            }
                        } catch (IOException | JSONException e) {
                            toastShort("网络请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport failures show the same message as read or parse errors in
                        // onResponse.
                        toastShort("网络请求失败");
                    }
                });

            }
        });
    }
}
