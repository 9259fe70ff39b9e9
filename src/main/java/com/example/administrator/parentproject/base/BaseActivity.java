/*
 * Base for every screen. Subclasses supply the layout and two setup steps, which onCreate runs
 * once, after binding. Fields marked @BindView are therefore already filled in initData and
 * setListener. Also offers toast, log, network check and system bar helpers.
 */
package com.example.administrator.parentproject.base;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.administrator.parentproject.network.NetBroadcastReceiver;
import com.example.administrator.parentproject.utils.SharedPreferencesHelper;

/**
 * 所有界面的基类: 设布局, 绑定控件, 再依次调用 initData 和 setListener
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static NetBroadcastReceiver.NetEvevt evevt;
    public String TAG = getClass().getSimpleName();
    public SharedPreferencesHelper mShared;
    public NetBroadcastReceiver netBroadcastReceiver;
    private int netMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must come first, because ButterKnife.bind looks views up in the content just
        // set.
        setContentView(intiLayout());
        ButterKnife.bind(this);
        initData();
        setListener();
    }

    public abstract int intiLayout();

    public abstract void initData();

    public abstract void setListener();

    /**
     * 检查当前网络, 有网时返回 true
     */
    public boolean inspectNet() {
        // The last state read is kept in netMobile. The result is true for any state other than
        // NETWORK_NONE.
        netMobile = NetBroadcastReceiver.getNetWorkState(this);
        return netMobile != NetBroadcastReceiver.NETWORK_NONE;
    }

    public void toastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void logger(String msg) {
        // Logs at error level under the class's simple name, e.g. WalletActivity.
        Log.e(TAG, msg);
    }

    /**
     * 隐藏底部导航栏
     */
    public void hideBottomUIMenu() {
        // Sticky immersive mode lets a swipe show the bars briefly, after which they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * 隐藏顶部状态栏
     */
    public void hideTopUIMenu() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
