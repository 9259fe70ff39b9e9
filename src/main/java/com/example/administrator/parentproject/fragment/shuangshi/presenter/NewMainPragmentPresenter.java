/*
 * Fetches home-page data for NewMainFragment and sends each result back to it as a Message whose
 * what code says which data arrived: 0 for the subject list, 1 and 2 for the two course lists, and
 * 3 for the list of news titles. The first three requests go through RHttp, where Gson parses the
 * JSON in convert before onSuccess receives the object. The news request goes through a Retrofit
 * call wrapped in SimpleCallBack. Failures are only logged or shown as a toast, so the fragment
 * gets no message for them. The calls share no state beyond the two fields and may be made in any
 * order.
 */
package com.example.administrator.parentproject.fragment.shuangshi.presenter;

import com.example.administrator.parentproject.fragment.shuangshi.NewMainFragment;
import com.example.administrator.parentproject.httpUtil.RetrofitBean;
import com.example.administrator.parentproject.httpUtil.SimpleCallBack;
import com.example.administrator.parentproject.javabean.CommitParam;
import com.example.administrator.parentproject.javabean.ParentXt;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.hawk.Hawk;
import com.r.http.cn.RHttp;
import com.valmelio.net.library.mvp.BasePresenter;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.LogUtils;
import com.valmelio.net.library.util.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import valmelio.net.chatroom.bean.KmBean;
import valmelio.net.chatroom.bean.LbKcBean;
import valmelio.net.chatroom.bean.ZbKcBean;

/**
 * Holds the fragment in two roles: as the lifecycle owner that the RHttp requests are tied to, and
 * as the target of every result Message.
 */
public class NewMainPragmentPresenter extends BasePresenter {
    // 用于和请求的生命周期绑定
    private LifecycleProvider lifecycle;
    private NewMainFragment mNewMainFragment;

    /**
     * The fragment must implement LifecycleProvider, since it is assigned to that field, so both
     * fields refer to the same object.
     */
    public NewMainPragmentPresenter(NewMainFragment fragment) {
        super();
        lifecycle = fragment;
        mNewMainFragment = fragment;
    }


    /**
     * 科目列表
     */
    public void getclassification() {
        new RHttp.Builder()
                .get()
                .apiUrl("live/index/getclassification")
                .lifecycle(lifecycle)
                .build().request(new RHttpCallback<KmBean>() {
            @Override
            public void onSuccess(KmBean obj) {
                LogUtils.e("onSuccess: " + obj.toString());
                // Caches the subject list with Hawk under the key kc_bean so other code can read
                // it back without another request, then delivers it to the fragment as what 0.
                Hawk.put("kc_bean", obj);
                Message message = Message.obtain(mNewMainFragment);
                message.what = 0;
                message.obj = obj;
                message.HandleMessageToTarget();
            }

            // Errors are only logged, so the fragment keeps whatever it was showing and receives
            // no message.
            @Override
            public void onError(int code, String msg) {
                LogUtils.e("onError: " + code + msg);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public KmBean convert(JsonElement responses) {
                Gson gson = new Gson();
                KmBean kmBean = gson.fromJson(responses, KmBean.class);
                return kmBean;
            }
        });
    }

    /**
     * Asks for the first page of up to 7 courses matching style. It uses the same endpoint and
     * parameters as getLbCourseList, but the reply is parsed as ZbKcBean and delivered as what 1.
     */
    public void getZbCourseList(int style) {
        // TreeMap keeps the parameters sorted by key (page, pagenum, style) when they are added to
        // the request.
        TreeMap<String, Object> map = new TreeMap<>();
        //筛选条件
        map.put("style", style);
        //页码
        map.put("page", 1);
        //每页显示数量
        map.put("pagenum", 7);

        new RHttp.Builder()
                .post()
                .apiUrl("live/index/course_list")
                .addParameter(map)
                .lifecycle(lifecycle)
                .build().request(new RHttpCallback<ZbKcBean>() {
            @Override
            public void onSuccess(ZbKcBean obj) {
                LogUtils.e("onSuccess: " + obj.toString());
                Message message = Message.obtain(mNewMainFragment);
                message.what = 1;
                message.obj = obj;
                message.HandleMessageToTarget();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("onError: " + code + msg);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public ZbKcBean convert(JsonElement responses) {
                Gson gson = new Gson();
                ZbKcBean zbKcBean = gson.fromJson(responses, ZbKcBean.class);
                return zbKcBean;
            }
        });
    }

    /**
     * Makes the same request as getZbCourseList. Only the parse type LbKcBean and the what code 2
     * differ, so the fragment tells the two replies apart by what alone.
     */
    public void getLbCourseList(int style) {
        TreeMap<String, Object> map = new TreeMap<>();
        //筛选条件
        map.put("style", style);
        //页码
        map.put("page", 1);
        //每页显示数量
        map.put("pagenum", 7);

        new RHttp.Builder()
                .post()
                .apiUrl("live/index/course_list")
                .addParameter(map)
                .lifecycle(lifecycle)
                .build().request(new RHttpCallback<LbKcBean>() {
            @Override
            public void onSuccess(LbKcBean obj) {
                LogUtils.e("onSuccess: " + obj.toString());
                Message message = Message.obtain(mNewMainFragment);
                message.what = 2;
                message.obj = obj;
                message.HandleMessageToTarget();
            }

            @Override
            public void onError(int code, String msg) {
                LogUtils.e("onError: " + code + msg);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public LbKcBean convert(JsonElement responses) {
                Gson gson = new Gson();
                LbKcBean lbKcBean = gson.fromJson(responses, LbKcBean.class);
                return lbKcBean;
            }
        });
    }

    /**
     * 新闻列表
     *
     * @param user
     */
    public void toutiao(String user) {
        // Only the exact literal compared below selects teacher news. Any other value, including
        // an empty string, keeps parent.
        String type = "parent";
        if (user.equals("老师")) {
            type = "teacher";
        }
        CommitParam commitParam = new CommitParam();
        commitParam.setType(type);
        // The page number goes out as the string 2. CommitParam supplies the map sent with the
        // getxuetang call.
        commitParam.setPageNum("2");
        Map<String, String> data = commitParam.getData();
        RetrofitBean.getApi2().getParentXt("getxuetang", data).enqueue(new SimpleCallBack("孺智学堂首页") {
            @Override
            protected void showData(int code, String body) {
                super.showData(code, body);
                // Keeps only each news item's post title, in the order the server sent them. If
                // the body is not valid JSON for ParentXt, the exception is printed and no message
                // reaches the fragment.
                try {
                    ParentXt parentXt = new Gson().fromJson(body, ParentXt.class);
                    List<ParentXt.ResultBean.NewsBean> news = parentXt.getResult().getNews();
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < news.size(); i++) {
                        list.add(news.get(i).getPostTitle());
                    }
                    Message message = Message.obtain(mNewMainFragment);
                    message.what = 3;
                    message.obj = list;
                    message.HandleMessageToTarget();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void showData(String s) {
                super.showData(s);
                ToastUtils.showShort(s + "");
            }
        });
    }
}
