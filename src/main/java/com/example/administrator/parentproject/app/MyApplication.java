package com.example.administrator.parentproject.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口: 初始化各组件, 记录打开的界面
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static Context context;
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
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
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
                activityList.remove(activity);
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
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * 关闭记录的所有界面
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * 关闭记录的界面, 只留下 current
     */
    public void exit(Activity current) {
        for (Activity activity : new ArrayList<>(activityList)) {
            if (activity != current) {
                activity.finish();
                activityList.remove(activity);
            }
        }
    }
}
