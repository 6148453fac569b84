/*
 * Android application class that, once created, publishes itself, its application context and a
 * main-looper Handler through static getters. It then logs device details and hands itself to
 * ApplicationManager for configuration. Last, it registers an ApplicationStateManager as activity
 * lifecycle callback, with this class as its state callback. The foreground and background hooks
 * only write debug log lines.
 */
package com.fensavan.android.app.application;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.managers.apis.ui.applicationstatemanager.ApplicationStateCallback;
import com.fensavan.android.app.services.managers.apis.ui.applicationstatemanager.ApplicationStateManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;

/**
 * Sets its static fields on first create, so getInstance, getContext and getMainHandler
 * return null before onCreate has run.
 */
public class BaseApplication extends MultiDexApplication implements ApplicationStateCallback {
    private static String TAG = "BaseApplication";

    private static Context mContext;
    private static BaseApplication mInstance;
    /**
     * Static, so the value given to the instance setter is shared process-wide; it stays null
     * until setDeviceUniqueID is called.
     */
    private static String mDeviceUniqueID;
    private static Handler mMainThreadHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        initApplication();
    }

    public static Context getContext() {
        return mContext;
    }

    public static BaseApplication getInstance() {
        return mInstance;
    }

    public static Handler getMainHandler() {
        return mMainThreadHandler;
    }

    public String getDeviceUniqueID() {
        return mDeviceUniqueID;
    }

    public void setDeviceUniqueID(String deviceUniqueID) {
        mDeviceUniqueID = deviceUniqueID;
    }

    private void initApplication() {
        // The statics are assigned before the configuration call below, so code reached from that
        // call can already use getInstance, getContext and getMainHandler.
        mInstance = BaseApplication.this;
        mContext = getApplicationContext();
        // Bound to the main looper, so runnables posted to it run on the UI thread whichever
        // thread posts them.
        mMainThreadHandler = new Handler(Looper.getMainLooper());
        Logger.printDeviceInformation();
        ApplicationManager.configureApplication(BaseApplication.this);
        addApplicationStateListener();
    }

    public void addApplicationStateListener() {
        registerActivityLifecycleCallbacks(new ApplicationStateManager(BaseApplication.this));
    }

    @Override
    public void onBecameForeground() {
        Logger.d("ApplicationStatus", "TrackManager onBecameForeground");
    }

    @Override
    public void onBecameBackground() {
        Logger.d("ApplicationStatus", "TrackManager onBecameBackground");
    }
}
