/*
 * MVP activity base that creates the presenter during onCreate and mirrors each lifecycle callback
 * into a BehaviorSubject. RxJava streams composed with bindToLifecycle or bindUntilEvent complete
 * when the matching event is pushed. onDestroy pushes DESTROY and then calls the presenter's
 * onDestroy. Because getPresenter runs before initView, both initView and initData can already use
 * mPresenter.
 */
package com.valmelio.net.library.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;
import com.valmelio.net.library.mvp.IPresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * MVP 界面基类: setContentViewBerfore, 设布局, 取 presenter, initView, initData;
 * 请求绑定在界面的生命周期上, 点击统一交给 onWidgetClick
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends AppCompatActivity
        implements LifecycleProvider<ActivityEvent>, View.OnClickListener {
    /**
     * Holds the simple name of the concrete subclass, because getClass is evaluated on the runtime
     * instance.
     */
    public String TAG = getClass().getSimpleName();
    protected P mPresenter;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a stream bound
     * mid-life still sees the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentViewBerfore();
        setContentView(bindLayoutID());
        mPresenter = getPresenter();
        initView(savedInstanceState);
        initData();
    }

    protected abstract void setContentViewBerfore();

    protected abstract int bindLayoutID();

    protected abstract P getPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void onClick(View view) {
        onWidgetClick(view);
    }

    public void onWidgetClick(View view) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Teardown events are pushed before the super call and start events after it, so bound
        // streams stop while the activity is still in its earlier state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // getPresenter may return null for screens that have no presenter.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide returns a read-only view of the subject, so callers cannot push events.
        return lifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The stream completes on the event opposite the latest one: bound after RESUME it ends at
        // PAUSE, and bound after CREATE it ends at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }
}
