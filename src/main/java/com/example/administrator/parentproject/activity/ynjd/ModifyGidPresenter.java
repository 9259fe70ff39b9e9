/*
 * Sends the two network requests for the grade screen and reports the results to ModifyGidActivity
 * as Message objects. getTypeGradeList fetches the grade list grouped by type and posts it as what
 * 0. updateGrade sends the user's new gid and, on success, posts what 1 with the grade name and
 * saves the name and gid in Hawk. Both calls post what 10 with no payload on error. Both are tied
 * to the activity's lifecycle through the same object that receives the messages.
 */
package com.example.administrator.parentproject.activity.ynjd;

import com.example.administrator.parentproject.javabean.GidBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.r.http.cn.RHttp;
import com.valmelio.net.library.mvp.BasePresenter;
import com.valmelio.net.library.mvp.Message;
import com.valmelio.net.library.net.RHttpCallback;
import com.valmelio.net.library.util.LogUtils;
import com.valmelio.net.library.util.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.List;
import java.util.TreeMap;

public class ModifyGidPresenter extends BasePresenter {

    private LifecycleProvider lifecycle;
    private ModifyGidActivity mModifyGidActivity;

    /**
     * The activity serves both as the lifecycle provider for the requests and as the target of
     * every Message, so the two fields always refer to the same object.
     */
    public ModifyGidPresenter(ModifyGidActivity provider) {
        this.lifecycle = provider;
        this.mModifyGidActivity = provider;
    }

    public void getTypeGradeList() {
        new RHttp.Builder()
                .get()
                .apiUrl("api/all/get_type_grade_list")
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<List<GidBean.ResultBean>>() {
                    @Override
                    public List<GidBean.ResultBean> convert(JsonElement json) {
                        // A TypeToken is used because a class literal cannot express
                        // List<GidBean.ResultBean>, and Gson needs the element type to build beans
                        // rather than maps.
                        return new Gson().fromJson(json, new TypeToken<List<GidBean.ResultBean>>() {}.getType());
                    }

                    @Override
                    public void onSuccess(List<GidBean.ResultBean> response) {
                        LogUtils.e("onSuccess: " + response.toString());
                        Message message = Message.obtain(mModifyGidActivity);
                        message.what = 0;
                        message.obj = response;
                        message.HandleMessageToTarget();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("onError: " + errorCode+ errorMsg);
                        ToastUtils.showShort(""+errorMsg);
                        Message message = Message.obtain(mModifyGidActivity);
                        // No payload is attached; ModifyGidActivity.handleMessage has no case for
                        // 10, so errors only produce this toast.
                        message.what = 10;
                        message.HandleMessageToTarget();
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    public void updateGrade(String token, final String gid, final String gid_name) {
        // Only token and gid are sent; gid_name stays local for the reply message and Hawk.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("token", token);
        map.put("gid", gid);
        new RHttp.Builder()
                .post()
                .apiUrl("api/user/update_user_grade")
                .addParameter(map)
                .lifecycle(lifecycle)
                .build()
                .request(new RHttpCallback<String>() {
                    @Override
                    public String convert(JsonElement json) {
                        return new Gson().fromJson(json, String.class);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            LogUtils.e("onSuccess: " + response.toString());
                            // The message is dispatched before the Hawk writes, so the activity
                            // gets its result even if saving the gid fails below.
                            Message message = Message.obtain(mModifyGidActivity);
                            message.what = 1;
                            message.obj = gid_name;
                            message.HandleMessageToTarget();
                            Hawk.put("gid_name", gid_name);
                            // The gid string was built from an int in the activity, so parseInt
                            // normally succeeds; the stored value is what ModifyGidActivity reads
                            // as the initially selected grade.
                            Hawk.put("gid", Integer.parseInt(gid));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        LogUtils.e("onError: " + errorCode+ errorMsg);
                        ToastUtils.showShort(""+errorMsg);
                        Message message = Message.obtain(mModifyGidActivity);
                        message.what = 10;
                        message.HandleMessageToTarget();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
