/*
 * Fragment base that inflates a layout id and hands the view to initView before initData, each
 * time the view is created.
 */
package com.valmelio.net.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 页面碎片基类: 设布局, initView, initData
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        initView(view);
        initData();
        return view;
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initView(View view);

    protected abstract void initData();
}
