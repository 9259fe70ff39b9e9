/*
 * initData and setListener run at most once per created view. Eager fragments run them at once;
 * lazy ones wait for the first visible hint while a view exists. A new view resets this, so a
 * fragment whose view was destroyed and recreated loads again.
 */
package com.example.administrator.parentproject.base;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.example.administrator.parentproject.utils.SharedPreferencesHelper;

/**
 * 所有页面碎片的基类: 设布局, 绑定控件, 调用 initView; 懒加载的碎片等到对用户可见时才 initData 和 setListener
 */
public abstract class BaseFragment extends Fragment {
    public String TAG = getClass().getSimpleName();
    public SharedPreferencesHelper mShared;
    private boolean viewCreated;
    private boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, view);
        initView();
        viewCreated = true;
        loaded = false;
        // A lazy fragment already marked visible when its view appears, such as the first pager
        // page, loads here.
        if (!isLazyLoad() || getUserVisibleHint()) {
            load();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; viewCreated leaves that case to
        // onCreateView. E.g. swiping to the third page sends true and loads it.
        if (isVisibleToUser && viewCreated && isLazyLoad()) {
            load();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a later visible hint from loading into a view that is gone.
        viewCreated = false;
    }

    private void load() {
        if (!loaded) {
            loaded = true;
            initData();
            setListener();
        }
    }

    protected abstract int getContentLayout();

    protected abstract boolean isLazyLoad();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void setListener();

    public void toastShort(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void toastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public void logger(String msg) {
        Log.e(TAG, msg);
    }
}
