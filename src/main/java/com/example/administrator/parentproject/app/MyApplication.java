/*
 * Process-wide setup and shared state. onCreate stores the instance and context, and initialises
 * storage, HTTP, the WeChat and QQ SDKs and Glide. It then registers lifecycle callbacks that
 * track the screen most recently created or resumed. Screens join activityList only through
 * addActivity, but leave it on their own when destroyed. exit finishes all of them, and
 * exit(current) all but one.
 */
package com.example.administrator.parentproject.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.example.administrator.parentproject.chat.PushClient;
import com.example.administrator.parentproject.httpUtil.HttpUrl;
import com.example.administrator.parentproject.httpUtil.ServerHost;
import com.orhanobut.hawk.Hawk;
import com.r.http.cn.RHttp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.valmelio.net.library.util.Utils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.UUID;

/**
 * 应用入口: 初始化各组件, 记录打开的界面
 */
public class MyApplication extends Application {
    /**
     * App ids for the WeChat and QQ SDKs, used when the handles are created in onCreate.
     */
    public static final String WXAPP_ID = "wx0123456789abcdef";
    public static final String QQAPP_ID = "1100000000";
    /** 本次运行发给微信登录的 state, 回调时核对 */
    public static String uuid = UUID.randomUUID().toString();
    public static IWXAPI api;
    public static Tencent mTencent;
    /** 推送连接和它断开时重连的观察者, 由 LoadService 建立 */
    public static PushClient pushClient;
    public static Observer mListener;
    /**
     * Set at the start of onCreate so the getters work for anything created later; before that
     * they return null.
     */
    private static MyApplication instance;
    private static Context context;
    /**
     * Screens registered through addActivity, in order; entries are removed again in
     * onActivityDestroyed.
     */
    private final List<Activity> activityList = new ArrayList<>();
    private Activity lastAct;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContextObject() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        Hawk.init(this).build();
        Utils.init(this);
        RHttp.Configure.get().baseUrl(HttpUrl.BASE_URLAPI);
        api = WXAPIFactory.createWXAPI(this, WXAPP_ID, true);
        api.registerApp(WXAPP_ID);
        mTencent = Tencent.createInstance(QQAPP_ID, this);
        // 图片也按地址设置取: 代码里写的图片地址换成 ServerHost 给的主机
        Glide.get(this).getRegistry().replace(GlideUrl.class, InputStream.class, new ModelLoaderFactory<GlideUrl, InputStream>() {
            @Override
            public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
                return new ModelLoader<GlideUrl, InputStream>() {
                    private final HttpGlideUrlLoader http = new HttpGlideUrlLoader();

                    @Override
                    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
                        // Only the address is swapped; the stock HTTP loader does the fetch with
                        // the same size and options.
                        return http.buildLoadData(new GlideUrl(ServerHost.url(url.toStringUrl())), width, height, options);
                    }

                    @Override
                    public boolean handles(GlideUrl url) {
                        // Accepting every GlideUrl means every such load goes through the address
                        // rewrite.
                        return true;
                    }
                };
            }

            @Override
            public void teardown() {
            }
        });
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Set on both create and resume, so it names the newest screen even before that
                // screen is resumed.
                lastAct = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                lastAct = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity that is not in the list does nothing, so screens never
                // passed to addActivity need no check.
                activityList.remove(activity);
                // Cleared only if the destroyed screen is still the latest, so a background screen
                // closing does not blank it.
                if (lastAct == activity) {
                    lastAct = null;
                }
            }
        });
    }

    /**
     * 当前在最上面的界面
     */
    public Activity getLastAct() {
        return lastAct;
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so calling this twice for one screen is harmless.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭记录的所有界面
     */
    public void exit() {
        // Iterates a copy. finish only requests closing, and the destroy callback later removes
        // each screen from the live list.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        // Cleared at once, so the list is empty even before the screens are destroyed.
        activityList.clear();
    }

    /**
     * 关闭记录的界面, 只留下 current
     */
    public void exit(Activity current) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity != current) {
                activity.finish();
                // Removing inside the loop is fine because the loop runs over a copy. current
                // stays in the list only if it was added.
                activityList.remove(activity);
            }
        }
    }
}
