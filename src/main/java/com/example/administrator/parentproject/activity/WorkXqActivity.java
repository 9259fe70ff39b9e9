/*
 * Shows a graded homework paper question by question. It first fetches the student's submitted
 * answers, then the paper's questions, and pairs them into rows that hold the analysis, the
 * student answer beside the correct answer, and the numbered title. initData reads the token and
 * the intent extras, sets up a one-column list and posts message 0, which starts the answers
 * request. The answers response fills mData in paper order and only then starts the questions
 * request, whose response indexes into mData, so the two requests must run in that sequence.
 */
package com.example.administrator.parentproject.activity;

import android.content.Intent;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.adapter.WorkAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseActivity;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.javabean.STCS;
import com.example.administrator.parentproject.utils.MyGridLayoutManager;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class WorkXqActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.work_recycler)
    LRecyclerView workRecycler;

    private String token;
    private String papersid;
    private String id;
    /**
     * Used instead of id to identify the submission when the isfinish extra is "2".
     */
    private String finishId;
    private JSONObject jsonObject;
    private String result;
    private String result1;
    private String result2;
    private String result3;
    private String result4;
    /**
     * Student answers flattened across the choice, fill, determine and essay groups in that order;
     * only the name part is read later.
     */
    private List<IDName> mData;
    /**
     * Display rows built from the questions response and handed to the adapter in a single addAll.
     */
    private List<IDName> mData2;
    private Call<ResponseBody> data;
    private ArrayList<String> keys;
    private WorkAdapter mWorkAdapter;
    private String isFinish = "";
    /**
     * Message 0 starts the answers request; no other message is handled.
     */
    private WeakHandler mHandler = new WeakHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    httpPost("get_student_post_papers_info", "tjxq");
                    break;
            }

        }
    };
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    @Override
    public int intiLayout() {
        return R.layout.activity_work_xq;
    }

    @Override
    public void initData() {
        //获取SharedPreferences里token
        mShared = new SharedPreferencesHelper(this, "user");
        // The token defaults to an empty string when none is stored under "user".
        token = mShared.getSharedPreference("token", "").toString();
        Intent intent = getIntent();
        papersid = intent.getStringExtra("papersid");
        id = intent.getStringExtra("id");
        isFinish = intent.getStringExtra("isfinish");
        finishId = intent.getStringExtra("finishid");
        titleTv.setText(intent.getStringExtra("title"));
        mData = new ArrayList<IDName>();
        mData2 = new ArrayList<IDName>();
        keys = new ArrayList<>();
        // A span count of 1 makes the grid a vertical single-column list.
        MyGridLayoutManager myGridLayoutManager = new MyGridLayoutManager(MyApplication.getContextObject(), 1, MyGridLayoutManager.VERTICAL, false);
        workRecycler.setLayoutManager(myGridLayoutManager);
        mWorkAdapter = new WorkAdapter(this, R.layout.workxq_item, "workxq");
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mWorkAdapter);
        workRecycler.setAdapter(mLRecyclerViewAdapter);
        // The answers request starts when the handler processes message 0, after setup has
        // finished.
        mHandler.sendEmptyMessage(0);

    }


    @Override
    public void setListener() {
        // Pull-to-refresh and load-more are both off, so the list is filled once for each opening
        // of the screen.
        workRecycler.setPullRefreshEnabled(false);
        workRecycler.setLoadMoreEnabled(false);
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds one request chosen by flag, and the same callback handles its response. "tjxq" asks
     * MethodName for the student's answers by finishId or id, and "info" asks for the paper by
     * papersid, passing "info" as the method name too.
     */
    public void httpPost(final String MethodName, final String flag) {
        if (flag.equals("info")) {
            data = RetrofitBean.getApi2().getZY(MethodName, token, "", "", papersid, "", "");
        }
        if (flag.equals("tjxq")) {
            if (isFinish.equals("2")) {
                data = RetrofitBean.getApi2().getZY(MethodName, token, "", "", finishId, "", "");
            } else {
                data = RetrofitBean.getApi2().getZY(MethodName, token, "", "", id, "", "");
            }
        }
        // The callback keeps flag so the response reaches the matching branch below.
        data.enqueue(new SimpleCallBack(flag) {

            @Override
            protected void showData(int code, String ret) {
                super.showData(code, ret);

                if (flag.equals("tjxq")) {
                    try {
                        jsonObject = new JSONObject(ret);
                        // The payload is a JSON string nested under "result", so it is parsed a
                        // second time.
                        result = jsonObject.getString("result");

                        Log.e("result", result);

                        jsonObject = new JSONObject(result);
                        result1 = jsonObject.getString("choice");
                        Log.e("result1", result1);
                        result2 = jsonObject.getString("fill");
                        Log.e("result2", result2);
                        result3 = jsonObject.getString("determine");
                        Log.e("result3", result3);
                        result4 = jsonObject.getString("essay");
                        Log.e("result4", result4);
                        // This group order must match the keys order used for the questions,
                        // because answers are matched to questions by position.
                        List<String> listUrs = new ArrayList<>();
                        listUrs.add(result1);
                        listUrs.add(result2);
                        listUrs.add(result3);
                        listUrs.add(result4);

                        for (int i = 0; i < listUrs.size(); i++) {
                            // A group with no answers comes back as the text "null" and adds
                            // nothing to mData.
                            if (listUrs.get(i) != null && !listUrs.get(i).equals("null")) {
                                jsonObject = new JSONObject(listUrs.get(i));
                                Iterator iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next().toString();
                                    String value = jsonObject.getString(key);
                                    // Group 2 is "determine": its codes "2" and "1" become the
                                    // wrong and right labels, while the same codes in other groups
                                    // stay unchanged.
                                    if (value.equals("2") && i == 2) {
                                        value = "错";
                                    }
                                    if (value.equals("1") && i == 2) {
                                        value = "对";
                                    }
                                    // Each answer goes in the name slot with an empty id, and the
                                    // order of keys() decides the order within a group.
                                    mData.add(new IDName("", value));
                                    Log.e("mDataDassiisis", "" + mData.size());
                                }
                            }
                        }
                        Log.e("mDataDa", "" + mData.size());
                        // The questions request starts only after every answer is stored, so mData
                        // is complete when the info branch reads from it.
                        httpPost("info", "info");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("eeeeeee", e.getMessage());
                    }
                }


                if (flag.equals("info")) {
                    jsonObject = null;
                    Gson gson = new Gson();
                    try {
                        jsonObject = new JSONObject(ret);

                        result = jsonObject.getString("result");

                        Log.e("result0430", result);

                        jsonObject = new JSONObject(result);

                        // These names follow the same group order as the answers above, so
                        // keys.get(i) reads the group that pairs with the i-th run of answers.
                        keys.add("choices");
                        keys.add("fills");
                        keys.add("determines");
                        keys.add("essays");


                        result1 = jsonObject.getString("choices");
                        Log.e("result1", result1);
                        result2 = jsonObject.getString("fills");
                        Log.e("result2", result2);
                        result3 = jsonObject.getString("determines");
                        Log.e("result3", result3);
                        result4 = jsonObject.getString("essays");
                        Log.e("result4", result4);
                        List<String> listUr = new ArrayList<>();
                        listUr.add(result1);
                        listUr.add(result2);
                        listUr.add(result3);
                        listUr.add(result4);

                        // Answers are listed in paper order, so a question's answer is at its place in
                        // the whole paper, counted across the categories before it.
                        int place = 0;
                        for (int i = 0; i < listUr.size(); i++) {
                            result = jsonObject.getString(keys.get(i));
                            Log.e("result" + i, result);
                            // TypeToken keeps the generic element type so Gson can build an
                            // ArrayList of STCS.
                            Type type = new TypeToken<ArrayList<STCS>>() {

                            }.getType();
                            // A group sent as [""] is skipped and does not advance place.
                            if (!result.equals("[\"\"]") && result != null) {
                                ArrayList<STCS> elements = gson.fromJson(result, type);
                                for (int j = 0; j < elements.size(); j++) {
                                    // Elements without tiInfo produce no row but still count
                                    // toward place, because place adds the whole elements.size().
                                    // For example, with 3 choices and 2 fills, the first fill
                                    // pairs with mData index 3.
                                    if (elements.get(j).getTiInfo() != null) {
                                        // Each row holds the analysis text, then the student
                                        // answer beside the correct answer, then the question id
                                        // joined to its title.
                                        mData2.add(new IDName("解析:" + elements.get(j).getTiInfo().getAnalysis(), "答案: 学生答案:" + mData.get(place + j).getName() + "  正确答案:" + elements.get(j).getTiInfo().getDaan(), elements.get(j).getTiId() + "、" + elements.get(j).getTiInfo().getTitle()));
                                    }

                                }
                                place += elements.size();
                            }
                        }
                        // All rows reach the adapter at once, after every group has been
                        // processed.
                        mWorkAdapter.addAll(mData2);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }


}
