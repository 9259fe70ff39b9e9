/*
 * Shows the signed-in user's profile page and, depending on the stored user type, either the
 * parent's student-card entry or a teacher's classroom controls. initData reads the token, user id
 * and type from the "user" preferences. For teachers it also starts three requests: one loads the
 * class list, one loads the list of classes the teacher is responsible for, and one loads the
 * profile header. The class list feeds the bottom-sheet pickers, and the responsible-class list
 * feeds classIdStr. The teacher buttons act as toggles whose current side is kept in the string
 * fields state, stateWel and stateExam. Each field changes only after the server answers with an
 * empty error field, or when the exam-setting screen returns. A time picker saves its choice in
 * preferences and posts it on a worker thread, and mHandler turns the outcome into a toast.
 */
package com.example.administrator.parentproject.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.parentproject.R;
import com.example.administrator.parentproject.httpUtil.HttpUrl;
import com.example.administrator.parentproject.activity.AddCardActivity;
import com.example.administrator.parentproject.activity.ExamSettingActivity;
import com.example.administrator.parentproject.activity.GRSZActivity;
import com.example.administrator.parentproject.activity.GRZLActivity;
import com.example.administrator.parentproject.activity.MyCollectActivity;
import com.example.administrator.parentproject.activity.ParentXtActivity;
import com.example.administrator.parentproject.activity.SystemMsgActivity;
import com.example.administrator.parentproject.activity.WalletActivity;
import com.example.administrator.parentproject.activity.YgCourseActivity;
import com.example.administrator.parentproject.adapter.MyListViewAdapter;
import com.example.administrator.parentproject.app.MyApplication;
import com.example.administrator.parentproject.base.BaseFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.GR;
import com.example.administrator.parentproject.javabean.IDName;
import com.example.administrator.parentproject.javabean.ISTeacher;
import com.example.administrator.parentproject.javabean.Teacher_BJ;
import com.example.administrator.parentproject.utils.DensityUtil;
import com.example.administrator.parentproject.utils.DialogCircle;
import com.example.administrator.parentproject.utils.GlideLoadUtils;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;
import com.example.administrator.parentproject.utils.WidthHeight;
import com.example.administrator.parentproject.widget.CustomDatePicker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.valmelio.net.library.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment whose views are bound by ButterKnife from the layout named in getContentLayout;
 * studentCard near the end of the class is bound the same way.
 */
public class PersonFragment extends BaseFragment {
    @BindView(R.id.child_photo)
    CircleImageView meTx;
    @BindView(R.id.meName)
    TextView meName;
    @BindView(R.id.currentTime)
    TextView currentTime;
    @BindView(R.id.rb)
    TextView rb;
    @BindView(R.id.rd)
    TextView rd;
    @BindView(R.id.welcome)
    TextView welcomeTv;
    @BindView(R.id.exam)
    TextView examTv;
    @BindView(R.id.sk_state)
    TextView skState;
    @BindView(R.id.shang_ke)
    LinearLayout shangke;
    @BindView(R.id.ll_welcome)
    LinearLayout llWelceom;
    @BindView(R.id.ll_exam)
    LinearLayout llExam;
    @BindView(R.id.xian)
    TextView xian;
    @BindView(R.id.line_welcome)
    TextView lineWelcome;
    @BindView(R.id.line_exam)
    TextView lineExam;
    @BindView(R.id.send_linear)
    LinearLayout sendLinear;

    /**
     * Built once in initDatePicker; now is today's date with the time forced to 23:59, used both
     * as the picker's latest allowed value and as the value it opens on.
     */
    private CustomDatePicker customDatePicker;
    private String now;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_person;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    protected void initView() {

    }

    /**
     * Screen size in raw pixels, captured in initData and later divided to size the welcome
     * confirmation dialog.
     */
    private WidthHeight widthHeight;
    int width;
    int height;
    private String num;
    /**
     * Holds only the most recently created Retrofit call; each request method overwrites it, so it
     * cannot be used to cancel an earlier request.
     */
    private Call<ResponseBody> data;
    private CommitParam commitParam;
    private String token;
    private SharedPreferencesHelper shared;
    private int userId;
    DialogCircle newDialog;
    TextView tv, qd, qx;
    /**
     * classId is the class picked in the start-class dialog and subjectName the subject; both must
     * be non-empty before shangkePost runs, and both are cleared after a successful start.
     * xkClassid keeps the started class's id so xiake can end that same class.
     */
    private String classId = "";
    private String xkClassid = "";
    private String subjectName = "";

    private TextView close, btnQd;
    /**
     * "下课" means no class is running: tapping the class button opens shangkePop; any other value
     * (set to "上课" by shangkePost) makes the tap call xiake instead.
     */
    private String state = "下课";
    /**
     * stateWel "1" means the next welcome tap asks to send type "0", otherwise "1"; stateExam "1"
     * means the exam button opens the settings screen, "0" means it offers to end an exam.
     */
    private String stateWel = "1";
    private String stateExam = "1";
    private RelativeLayout llClassChoose, llSubjectChoose;
    private TextView bjTv, kmTv;
    private TextView czTV;
    private ListView xkSxLv;
    private Dialog bottomDialog;
    /**
     * listClass entry i is built from teacher_bj result entry i, so the class pickers map a tapped
     * position straight back into teacher_bj to get the real class id; the two must stay
     * index-aligned.
     */
    private ArrayList<IDName> listClass;
    private MyListViewAdapter myListViewAdapter;
    private ArrayList<String> listSubject;
    protected final String TAG = getClass().getSimpleName();
    private String type;
    private Teacher_BJ teacher_bj;
    /**
     * Comma-joined ids of the classes the teacher is responsible for, each followed by a comma,
     * e.g. ids 3 and 7 give "3,7,". isTeacher appends to it rather than resetting it; welcome and
     * httpHost send it as is.
     */
    private String classIdStr = "";

    /**
     * The screen size is read first because showPop divides it later. The preferences must be
     * loaded before initDatePicker, which reads the saved "time". Only the "家长" and "老师" types
     * reveal a section; any other type leaves both hidden and only loads the profile. The three
     * teacher requests are asynchronous and may complete in any order.
     */
    @Override
    protected void initData() {
        widthHeight = new WidthHeight();
        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        shared = new SharedPreferencesHelper(getActivity(), "user");
        token = shared.getSharedPreference("token", "").toString();
        userId = (int) shared.getSharedPreference("userid", 0);
        type = shared.getSharedPreference("type", "").toString();
        initDatePicker();
        if (type.equals("家长")) {
            studentCard.setVisibility(View.VISIBLE);
        } else if (type.equals("老师")) {
            shangke.setVisibility(View.VISIBLE);
            xian.setVisibility(View.VISIBLE);
            initClass();
            initSubject();
            isTeacher();
        }
        getUserInfo("get_user");
    }

    /**
     * Asks which classes this teacher is responsible for. The single-argument showData hides the
     * send, exam and welcome rows and their divider lines. The two-argument showData shows those
     * rows and appends each returned class id to classIdStr.
     */
    private void isTeacher() {
        data = RetrofitBean.getApi2().isTeacher(token);
        data.enqueue(new SimpleCallBack("获取负责班级") {
            @Override
            protected void showData(String result) {
                super.showData(result);
                try {
                    sendLinear.setVisibility(View.GONE);
                    llExam.setVisibility(View.GONE);
                    llWelceom.setVisibility(View.GONE);
                    lineWelcome.setVisibility(View.GONE);
                    lineExam.setVisibility(View.GONE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(int results, String result) {
                super.showData(results, result);
                try {
                    sendLinear.setVisibility(View.VISIBLE);
                    llExam.setVisibility(View.VISIBLE);
                    llWelceom.setVisibility(View.VISIBLE);
                    lineWelcome.setVisibility(View.VISIBLE);
                    lineExam.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    ISTeacher iS = gson.fromJson(result, ISTeacher.class);
                    // Each result contributes "id," to classIdStr; an empty result list leaves it
                    // unchanged.
                    for (ISTeacher.ResultBean resultBean :iS.getResult()){
                        classIdStr = classIdStr + resultBean.getClassId()+",";
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fixed subject names offered by showKm; the chosen text is sent verbatim as subjectName when
     * a class starts.
     */
    private void initSubject() {
        listSubject = new ArrayList<>();
        listSubject.add("语文");
        listSubject.add("数学");
        listSubject.add("英语");
        listSubject.add("化学");
        listSubject.add("物理");
        listSubject.add("地理");
        listSubject.add("政治");
        listSubject.add("历史");
        listSubject.add("生物");
        listSubject.add("道德与法治");
    }

    /**
     * Fills listClass with one display label per class returned by getBj and keeps the parsed
     * response in teacher_bj. The pickers later read class ids from teacher_bj by position.
     */
    private void initClass() {
        listClass = new ArrayList<IDName>();
        data = RetrofitBean.getApi2().getBj(token);
        data.enqueue(new SimpleCallBack("获取班级") {
            @Override
            protected void showData(String result) {
                super.showData(result);
                logger(result);
            }

            @Override
            protected void showData(int results, String result) {
                super.showData(results, result);
                try {
                    Gson gson = new Gson();
                    teacher_bj = gson.fromJson(result, Teacher_BJ.class);
                    IDName idName = null;
                    for (int i = 0; i < teacher_bj.getResult().size(); i++) {
                        // Label is grade name followed by class name with an empty id; the real
                        // class id is looked up in teacher_bj by the same index when the item is
                        // tapped.
                        idName = new IDName("",teacher_bj.getResult().get(i).getGradeName() + teacher_bj.getResult().get(i).getClassName());
                        listClass.add(idName);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The type argument is passed straight through as the first parameter of getUser, alongside
     * the token wrapped by CommitParam. On a result the header is filled with balances, display
     * name and avatar. Any parse or field error is printed and leaves the header as it was.
     */
    private void getUserInfo(String type) {
        commitParam = new CommitParam();
        commitParam.setToken(token);
        Map<String, String> param = commitParam.getData();
        data = RetrofitBean.getApi2().getUser(type, param);
        SimpleCallBack jsonString = new SimpleCallBack("个人资料") {
            @Override
            protected void showData(int results, String result) {
                super.showData(results, result);
                try {
                    Gson gson = new Gson();
                    GR gr = gson.fromJson(result, GR.class);
                    num = gr.getResult().getMobile();
                    // Two balance lines: money as R币, and coin with the time-limited coin count in
                    // brackets as R点.
                    rb.setText("R币:  ￥" + gr.getResult().getMoney());
                    rd.setText("R点:  " + gr.getResult().getCoin() + "(时效R点:" + gr.getResult().getTimeCoin() + ")");
                    // An empty nickname falls back to the masked mobile number; a non-empty one is
                    // shown as is.
                    if (gr.getResult().getUserNicename().equals("")) {
                        String phoneNum = gr.getResult().getMobile();
                        if (phoneNum != null) {
                            try {
                                // Needs at least 11 characters so substring(7, 11) is in range.
                                // For example "12345678901" becomes "123" + "****" + "8901",
                                // hiding the middle four digits. Shorter numbers leave the name
                                // unchanged.
                                if (phoneNum.length() > 10) {
                                    meName.setText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        meName.setText(gr.getResult().getUserNicename());
                    }
                    GlideLoadUtils.getInstance().glideLoad(getContext(), gr.getResult().getAvatar(), meTx, R.mipmap.photo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        data.enqueue(jsonString);
    }

    /**
     * Reloads the profile every time the fragment resumes, so the header reflects changes made on
     * screens opened from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo("get_user");
    }

    /**
     * Routes each bound row to its screen or action. The welcome, exam and class rows act as
     * toggles whose behaviour depends on the state fields rather than on the view alone.
     */
    @OnClick({R.id.zb_linear, R.id.parent_linear, R.id.student_card, R.id.send_linear, R.id.ll_welcome, R.id.ll_exam, R.id.shang_ke, R.id.ll_history, R.id.ll_collect, R.id.child_photo, R.id.ll_setting, R.id.ll_course, R.id.ll_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zb_linear:
                ToastUtils.showShort("敬请期待");

                break;
            case R.id.child_photo:
                startActivity(new Intent(getActivity(), GRZLActivity.class));

                break;
            case R.id.send_linear:
                // Opens the time picker positioned at today 23:59; the chosen value is handled in
                // initDatePicker's ResultHandler.
                customDatePicker.show(now);
                break;
            case R.id.ll_welcome:
                // Decides which confirmation text to show; the request itself is only sent when
                // the user confirms in showPop.
                if (stateWel.equals("1")) {
                    showPop("0");
                } else {
                    showPop("1");
                }
                break;
            case R.id.ll_exam:
                if (stateExam.equals("1")) {
                    // Request code 8 is matched in onActivityResult, where result code 24 switches
                    // the button to its end-exam side.
                    startActivityForResult(new Intent(MyApplication.getContextObject(), ExamSettingActivity.class), 8);
                } else {
                    endExamPop();
                }
                break;
            case R.id.shang_ke:
                if (state.equals("下课")) {
                    shangkePop();
                } else {
                    xiake();
                }
                break;
            case R.id.ll_order:
                startActivity(new Intent(getActivity(), WalletActivity.class));
                break;
            case R.id.ll_course:
                startActivity(new Intent(getActivity(), YgCourseActivity.class));
                break;
            case R.id.ll_collect:
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
                break;
            case R.id.ll_history:
                startActivity(new Intent(getActivity(), SystemMsgActivity.class));

                break;
            case R.id.ll_setting:
                startActivity(new Intent(getActivity(), GRSZActivity.class));

                break;
            case R.id.parent_linear:
                Intent intent = new Intent(getActivity(), ParentXtActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);

                break;
            case R.id.student_card:
                //跳转家长添加学生卡界面
                startActivity(new Intent(getActivity(), AddCardActivity.class));
                break;
        }
    }

    /**
     * Sends the token, classIdStr and the chosen type. On an empty "error" field it flips stateWel
     * and the label based on the current stateWel, not on the type argument. For example, with
     * stateWel "1" the dialog sends "0", and success sets stateWel to "0" and the label to "恭送领导".
     * A non-empty error is shown as a long toast.
     */
    private void welcome(final String type) {
        RetrofitBean.getApi3().welcome(token, classIdStr, type).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only the success body is read here; for a non-2xx response Retrofit's body()
                    // is null, the exception lands in the catch and nothing changes.
                    String jsonString = response.body().string();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    logger(jsonString);
                    if(jsonObject.getString("error").equals("")){
                        toastShort("操作成功");
                        if(stateWel.equals("0")){
                            stateWel = "1";
                            welcomeTv.setText("欢迎领导");
                        }else{
                            stateWel = "0";
                            welcomeTv.setText("恭送领导");
                        }
                    }else{
                        toastLong(jsonObject.getString("error"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                logger("错误" + t.getMessage());
            }
        });
    }

    /**
     * Builds a fresh confirmation dialog each time and stores its views in the shared tv, qd and
     * qx fields. The dialog is given a quarter of the screen width and an eighth of its height. It
     * is not cancelable, so only the confirm or cancel buttons close it.
     */
    private void showPop(final String type) {
        View inflate = View.inflate(MyApplication.getContextObject(), R.layout.zf_pop, null);
        tv = inflate.findViewById(R.id.tv);
        qd = inflate.findViewById(R.id.qd);
        qx = inflate.findViewById(R.id.qx);
        newDialog = new DialogCircle(MyApplication.getInstance().getLastAct(), width / 4, height / 8, inflate, R.style.dialog);
        newDialog.setCancelable(false);
        if(type.equals("0")){
            tv.setText("确认欢迎领导吗?");
        }else{
            tv.setText("确认恭送领导吗?");
        }
        qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is started before the dialog closes; its result arrives later on the
                // callback and updates stateWel there.
                welcome(type);
                newDialog.dismiss();
            }
        });
        newDialog.show();
        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newDialog.dismiss();
            }
        });

    }

    /**
     * Ends the running class using xkClassid, the id saved by the last successful shangkePost. On
     * an empty "error" field it returns state to "下课" and the button to "一键上课". Any other error
     * text is toasted.
     */
    private void xiake() {
        Call<ResponseBody> call = RetrofitBean.getApi3().xiake(token,xkClassid);
        Log.e("class_id",classId+"ssss");
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Falls back to errorBody when the status is not 2xx, so a server error
                    // message in JSON form is still parsed and shown.
                    String jsonString = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if(jsonObject.getString("error").equals("")){
                        toastShort("一键下课成功");
                        state = "下课";
                        skState.setText("一键上课");
                    }else{
                        toastLong(jsonObject.getString("error"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                logger("错误" + t.getMessage());
            }
        });
    }

    /**
     * Opens the start-class dialog with class and subject rows and confirm and close buttons. Its
     * size is derived in dp from the screen. For example, at 1080×1920 pixels and density 3, wdpi
     * is 360 and hdpi is 640. DensityUtil.dip2px then receives 360/4*3 = 270 and 640/2 = 320.
     * Integer division happens first, so 361 also yields 270.
     */
    private void shangkePop() {

        WindowManager wm = (WindowManager) MyApplication.getContextObject().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;
        int wdpi = (int) (width / density);
        int hdpi = (int) (height / density);
        View inflate = View.inflate(getActivity(), R.layout.pop_shang_ke, null);
        close = inflate.findViewById(R.id.nosure);
        btnQd = inflate.findViewById(R.id.sure);
        llClassChoose = inflate.findViewById(R.id.ll_class_choose);
        llSubjectChoose = inflate.findViewById(R.id.ll_subject_choose);
        bjTv = inflate.findViewById(R.id.xz_bj);
        kmTv = inflate.findViewById(R.id.xz_km);
        // Each row opens a bottom-sheet picker; the choices land in classId, subjectName and the
        // bjTv and kmTv labels of this dialog.
        llClassChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(0);
            }
        });

        llSubjectChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPop(1);
            }
        });
        newDialog = new DialogCircle(getActivity(), DensityUtil.dip2px(getActivity(), wdpi / 4 * 3), DensityUtil.dip2px(getActivity(), hdpi / 2), inflate, R.style.dialog2);
        newDialog.setCancelable(false);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newDialog.dismiss();
            }
        });
        btnQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a class and a subject are required; otherwise a toast asks for them and the
                // dialog stays open.
                if (TextUtils.isEmpty(classId) || TextUtils.isEmpty(subjectName)) {
                    Toast.makeText(MyApplication.getContextObject(), "请选择班级和科目", Toast.LENGTH_SHORT).show();
                } else {
                    shangkePost();
                    newDialog.dismiss();
                }
            }
        });
        newDialog.show();
    }

    /**
     * Starts a class for classId and subjectName. On an empty "error" field it marks state "上课"
     * and changes the button to "一键下课". It then copies classId into xkClassid for the later xiake
     * call and clears both selections, so the next start needs a fresh choice.
     */
    private void shangkePost() {
        RetrofitBean.getApi3().shangke(token,classId,subjectName).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonString = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                    Log.e("ssssss",jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if(jsonObject.getString("error").equals("")){
                        toastShort("一键上课成功");
                        state = "上课";
                        skState.setText("一键下课");
                        xkClassid = classId;
                        classId = "";
                        subjectName = "";
                    }else{
                        toastLong(jsonObject.getString("error"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                logger("错误" + t.getMessage());
            }
        });

    }

    /**
     * Offers the loaded classes in a bottom sheet and ends the exam for the tapped one. The class
     * id is taken from teacher_bj at the tapped position. If listClass is still empty, because
     * getBj has not returned or returned nothing, only the "暂无年级" toast appears.
     */
    private void endExamPop() {
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_nj, null);
        xkSxLv = (ListView) contentView.findViewById(R.id.xk_sx_lv);
        czTV = contentView.findViewById(R.id.xk_sx_nj);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet to the full screen width; the window is then pinned to the bottom
        // with its slide animation.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出位置
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        try {
            Log.e("加载数据", "showNj");
            myListViewAdapter = new MyListViewAdapter(getActivity(), listClass, "nj");
            xkSxLv.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
            xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    bottomDialog.dismiss();
                    endExam(teacher_bj.getResult().get(i).getClassId()+"");
                }
            });
            if (listClass.size() > 0) {
                bottomDialog.show();
            } else {
                Toast.makeText(MyApplication.getContextObject(), "暂无年级", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        czTV.setText("选择要结束考试的班级");
    }

    /**
     * On an empty "error" field it puts the exam button back to its settings side ("1", "考试设置"),
     * so the next tap opens ExamSettingActivity again.
     */
    private void endExam(String classId) {
        RetrofitBean.getApi3().endExam(token,classId).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String jsonString = (response.isSuccessful() ? response.body() : response.errorBody()).string();
                    Log.e("ssssss",jsonString);
                    JSONObject jsonObject = new JSONObject(jsonString);
                    if(jsonObject.getString("error").equals("")){
                        toastShort("考试结束成功");
                        stateExam = "1";
                        examTv.setText("考试设置");
                    }else{
                        toastLong(jsonObject.getString("error"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                logger("错误" + t.getMessage());
            }
        });
    }

    /**
     * Creates a new bottom sheet on every call and overwrites bottomDialog, xkSxLv and czTV.
     * showNj or showKm must run after it, because they fill and show exactly these fields. Type 0
     * picks a class; any other value picks a subject.
     */
    private void initPop(final int type) {
        bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_nj, null);
        xkSxLv = (ListView) contentView.findViewById(R.id.xk_sx_lv);
        czTV = contentView.findViewById(R.id.xk_sx_nj);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);//设置弹出位置
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        if (type == 0) {
            showNj();
        } else {
            showKm();
        }
    }

    /**
     * Lists listSubject in the sheet; tapping an item closes the sheet and writes the subject into
     * both kmTv and subjectName. The header text is set after the list whether or not the sheet
     * was shown.
     */
    private void showKm() {
        try {
            Log.e("加载数据", "showNj");
            myListViewAdapter = new MyListViewAdapter(getActivity(), listSubject, "km", true);
            xkSxLv.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
            xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    bottomDialog.dismiss();
                    kmTv.setText(listSubject.get(i));
                    subjectName = listSubject.get(i);
                }
            });
            if (listSubject.size() > 0) {
                bottomDialog.show();
            } else {
                Toast.makeText(MyApplication.getContextObject(), "暂无科目", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        czTV.setText("科目");
    }

    /**
     * Lists listClass in the sheet; tapping position i shows that label in bjTv and takes classId
     * from teacher_bj result i. This relies on the two lists being filled in the same order by
     * initClass.
     */
    private void showNj() {
        try {
            Log.e("加载数据", "showNj");
            myListViewAdapter = new MyListViewAdapter(getActivity(), listClass, "nj");
            xkSxLv.setAdapter(myListViewAdapter);
            myListViewAdapter.notifyDataSetChanged();
            xkSxLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    bottomDialog.dismiss();
                    Log.e("加载数据", "onItemClick");
                    bjTv.setText(listClass.get(i).getName());
                    classId = teacher_bj.getResult().get(i).getClassId() + "";
                }
            });
            if (listClass.size() > 0) {
                bottomDialog.show();
            } else {
                Toast.makeText(MyApplication.getContextObject(), "暂无年级", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        czTV.setText("班级");
    }

    @BindView(R.id.student_card)
    LinearLayout studentCard;

    /**
     * Formats the current moment as "yyyy-MM-dd HH:mm" and replaces the time part with 23:59, so
     * the picker cannot go past the end of today; the lower bound is the fixed start literal. A
     * previously saved "time" is restored into the label before the picker is created.
     */
    private void initDatePicker() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        now = now.split(" ")[0] + " " + "23:59";
        if (!shared.getSharedPreference("time", "").toString().equals("")) {
            currentTime.setText(shared.getSharedPreference("time", "").toString());
        }
        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Characters 0–10 are "yyyy-MM-dd " (eleven characters), so substring(11) keeps
                // just "HH:mm", e.g. a pick ending in " 08:15" shows "08:15". That short form is
                // what gets stored under "time".
                currentTime.setText(time.substring(11));
                shared.put("time", currentTime.getText().toString());
                // After the label is set: the request's thread reads the time from it.
                httpHost();
            }
        }, "2010-01-01 00:00", now);
        customDatePicker.showSpecificTime2(true);
        customDatePicker.setIsLoop(true); // 允许循环滚动
    }

    /**
     * Posts the chosen time for this teacher and their classes on a new thread. The JSON body
     * carries teacher_id from userId, classroom_ids from classIdStr and time from the label. The
     * OkHttp callback reports back through mHandler: 100 for success and 101 for a network failure
     * or a non-empty "err" field.
     */
    private void httpHost() {
        Log.e("设置时间", "sfhkagkagkas");
        new Thread() {
            public void run() {
                OkHttpClient client;

                Log.e("设置时间", "ssssssssss");
                MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("teacher_id", userId);
                    jsonObject.put("classroom_ids", classIdStr);
                    jsonObject.put("time", currentTime.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                client = new OkHttpClient();

                RequestBody body = RequestBody.create(JSON, String.valueOf(jsonObject));


                // The body holds the data; the extra format arguments only matter if BASE_URL_SIGN
                // contains format specifiers, since String.format ignores unused arguments.
                String url = String.format(HttpUrl.BASE_URL_SIGN + "sign_in/api/v1/set_std_time", userId, classIdStr, currentTime.getText().toString());

                Request request = new Request.Builder()
                        .url(url)
                        .post(body)
                        .build();

                client.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        Log.e("设置时间", "sssfafafaf");
                        mHandler.sendEmptyMessage(101);
                    }

                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                        String content = response.body().string();
                        Log.e("设置时间", content);

                        if (content != null) {
                            try {
                                JSONObject errObject = new JSONObject(content);
                                // This service signals success with an empty "err" field, unlike
                                // the Retrofit calls, which check "error". Content that is not
                                // valid JSON is swallowed and sends no message, so no toast
                                // appears.
                                if (errObject.getString("err").equals("")) {
                                    Log.e("设置时间", "eeeeeeeeeeeeeee");
                                    new Thread() {
                                        public void run() {
                                            mHandler.sendEmptyMessage(100);
                                        }
                                    }.start();
                                } else {
                                    mHandler.sendEmptyMessage(101);
                                }
                            } catch (JSONException e) {

                            }

                        }
                    }
                });

            }
        }.start();


    }

    /**
     * A no-argument Handler binds to the Looper of the thread that creates it, which is the thread
     * constructing the fragment. What 100 shows "设置成功"; any other value, including 101, shows
     * "网络请求失败".
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                Toast.makeText(MyApplication.getContextObject(), "设置成功", Toast.LENGTH_SHORT).show();
                Log.e("设置时间", "000000000000000000000000");
            } else {
                Toast.makeText(getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
            }


        }
    };

    /**
     * Request code 8 comes from the exam row; result code 24 from ExamSettingActivity means an
     * exam was set. The button then switches to "结束考试", and stateExam "0" sends the next tap to
     * endExamPop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8 && resultCode == 24) {
            stateExam = "0";
            examTv.setText("结束考试");
        }
    }
}
