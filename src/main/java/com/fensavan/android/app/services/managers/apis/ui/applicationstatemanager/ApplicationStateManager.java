/*
 * Turns activity lifecycle events into foreground and background events for the whole app, using
 * one counter of started activities. Only onActivityStarted and onActivityStopped change that
 * counter, and the other callbacks do nothing. An event fires only when the counter moves between
 * zero and one. Android starts the next activity before it stops the previous one, so moving
 * between this app's activities raises no event.
 */
package com.fensavan.android.app.services.managers.apis.ui.applicationstatemanager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.fensavan.android.apis.internals.logs.Logger;

/**
 * Counts the started activities of the application. The callback hears onBecameForeground when
 * the first one starts and onBecameBackground when the last one stops.
 */
public class ApplicationStateManager implements Application.ActivityLifecycleCallbacks {

    private static String TAG = "ApplicationStateManager";

    private ApplicationStateCallback mApplicationStateCallback;

    /**
     * Goes up on each start and down on each stop. With activities A then B: A starts, the count
     * is 1 and foreground fires; B starts, 2; A stops, 1; B stops, 0 and background fires.
     */
    private int mStartedActivities = 0;

    /**
     * Public constructor of the class
     *
     * @param applicationStateCallback : receives the foreground and background changes
     */
    public ApplicationStateManager(ApplicationStateCallback applicationStateCallback) {
        mApplicationStateCallback = applicationStateCallback;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        mStartedActivities++;
        if (mStartedActivities == 1) {
            Logger.i(TAG, "onBecameForeground " + activity.getClass().getSimpleName());
            if (mApplicationStateCallback != null) {
                mApplicationStateCallback.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // A stop with no counted start is ignored. This keeps the counter from going below zero,
        // so a later start still reports foreground.
        if (mStartedActivities > 0) {
            mStartedActivities--;
            if (mStartedActivities == 0) {
                Logger.i(TAG, "onBecameBackground " + activity.getClass().getSimpleName());
                if (mApplicationStateCallback != null) {
                    mApplicationStateCallback.onBecameBackground();
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
