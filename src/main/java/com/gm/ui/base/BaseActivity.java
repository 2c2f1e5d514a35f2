/*
 * Runs a fixed setup sequence in onCreate and forwards lifecycle callbacks to a static list of
 * IActivityLife subscribers. Subclasses supply a layout id, read intent extras, build views and
 * load data through hooks called in that order. Each lifecycle method is logged through
 * logLifeCycle while getLogEnabled returns true.
 */
package com.gm.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.InflateException;
import android.view.View;

import com.gm.common.utils.LogUtil;
import com.gm.common.utils.ViewUtil;
import com.gm.ui.utils.IActivityLife;
import com.gm.ui.utils.ILogLifeCycle;

import java.util.ArrayList;

/**
 * 通过addSubscriber添加的观察者会收到activity生命周期回调
 */
public class BaseActivity extends FragmentActivity implements ILogLifeCycle {
    /**
     * Static, so a subscriber added once receives callbacks from every BaseActivity instance in
     * the process, in insertion order.
     */
    public static ArrayList<IActivityLife> mSubscribers = new ArrayList<IActivityLife>();
    public Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifeCycle("onCreate");
        // Subscribers get onCreate before mContext is set and before the layout or views exist.
        for (IActivityLife mLife : mSubscribers) {
            mLife.onCreate(this);
        }
        mContext = this;
        // The layout is applied before getIntentData, setupViews and initData, so those hooks can
        // look up views.
        setContentView();

        Bundle bundle = getIntent().getExtras();
        // getIntentData runs only when the intent carries extras.
        if (bundle != null) {
            getIntentData(bundle);
        }
        setupViews();
        initData();
    }


    public void getIntentData(Bundle bundle) {}//需要不同方式的intent传值，子类需要复写此方法

    public void initData() {}

    protected int getRootViewId() {
        // -1 means no layout; a subclass returns a layout resource id to have setContentView apply
        // it.
        return -1;
    }

    /**
     * 设置contentView
     */
    protected void setContentView() {
        int layoutId = getRootViewId();
        if (-1 != layoutId) {
            setContentView(layoutId);
        } else {
            LogUtil.e("setContentView layout id is null");
        }
    }

    /**
     * 加载view 为了其子类更加直观得知此方法主要用于加载view
     */
    protected void setupViews() { }

    /**
     * 获取Act
     */
    public BaseActivity getThisActivity() {
        return this;
    }

    public <T extends View> T v(int id){
        // Throws InflateException when no view with this id is found. The cast is unchecked, so a
        // wrong T fails with ClassCastException where the result is assigned.
        View view = ViewUtil.find(this, id);
        if(view == null){
            throw new InflateException();
        } else{
            return (T)view;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logLifeCycle("onResume");
        this.onBaseActivityResume();
    }

    public void onBaseActivityResume() {
        for (IActivityLife mLife : mSubscribers) {
            mLife.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logLifeCycle("onPause");
        this.onBaseActivityPause();
    }

    public void onBaseActivityPause() {
        for (IActivityLife mLife : mSubscribers) {
            mLife.onPause(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        logLifeCycle("onStart");
        for (IActivityLife mLife : mSubscribers) {
            mLife.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        logLifeCycle("onStop");
        for (IActivityLife mLife : mSubscribers) {
            mLife.onStop(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logLifeCycle("onDestroy");
        for (IActivityLife mLife : mSubscribers) {
            mLife.onDestroy(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the other lifecycle methods, onNewIntent is logged but not passed to subscribers.
        logLifeCycle("onNewIntent");
    }

    public static void addSubscriber(IActivityLife _activityLife) {
        mSubscribers.add(_activityLife);
    }

    @Override
    public boolean getLogEnabled() {
        return true;
    }

    @Override
    public void logLifeCycle(String method) {
        if (getLogEnabled()) {
            // Prefixes the runtime subclass name, so entries read like "MainActivity>>> onResume"
            // for whichever subclass is running.
            LogUtil.v(getClass().getSimpleName() + ">>> %s", method);
        }
    }
}
