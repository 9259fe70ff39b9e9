/*
 * MVP fragment base that records part of the fragment lifecycle in a BehaviorSubject and builds
 * the view, presenter and data each time the view is created. Only ATTACH, CREATE_VIEW,
 * DESTROY_VIEW and DESTROY are pushed, so bindUntilEvent completes only on one of these. The
 * presenter's onDestroy is called after DESTROY is pushed.
 */
package com.valmelio.net.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.valmelio.net.library.mvp.IPresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * MVP 页面碎片基类: 设布局, 取 presenter, initView, initData; 请求绑定在碎片的生命周期上
 */
public abstract class BaseMvpFragment<P extends IPresenter> extends Fragment implements LifecycleProvider<FragmentEvent> {
    protected P mPresenter;
    protected Activity mActivity;
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        mActivity = (Activity) context;
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        View view = inflater.inflate(bindLayoutID(), container, false);
        // getPresenter runs on every onCreateView, so it is called again whenever the view is
        // rebuilt.
        mPresenter = getPresenter();
        initView(view);
        initData();
        return view;
    }

    protected abstract int bindLayoutID();

    protected abstract P getPresenter();

    protected abstract void initView(View view);

    protected abstract void initData();

    @Override
    public void onDestroyView() {
        // The event is pushed before the super call, so bound streams complete before the
        // framework tears the view down.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // While the view exists, the latest event is CREATE_VIEW, so streams bound at that point
        // complete at DESTROY_VIEW.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
