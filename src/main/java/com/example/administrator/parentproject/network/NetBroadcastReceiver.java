/*
 * Listens for connectivity broadcasts and hands the current state to the single listener held in
 * BaseActivity.evevt. getNetWorkState can also be called directly to read the state on demand.
 */
package com.example.administrator.parentproject.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.administrator.parentproject.base.BaseActivity;

/**
 * 网络变化广播: 每次变化都把当前网络状态交给 BaseActivity.evevt
 */
public class NetBroadcastReceiver extends BroadcastReceiver {
    /**
     * -1 cannot clash with the ConnectivityManager type codes, which start at 0 with TYPE_MOBILE.
     */
    public static final int NETWORK_NONE = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores other actions and does nothing while no listener is registered, so changes
        // during that time go unreported.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) && BaseActivity.evevt != null) {
            BaseActivity.evevt.onNetChange(getNetWorkState(context));
        }
    }

    /**
     * 没有网络时返回 -1, 否则返回网络类型
     */
    public static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that exists but is not connected also yields -1; otherwise the type code is
        // returned, e.g. ConnectivityManager.TYPE_WIFI.
        return info != null && info.isConnected() ? info.getType() : NETWORK_NONE;
    }

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }
}
