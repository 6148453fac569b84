/*
 * Shows a loading screen that stays up until a refresh or an outside load reports completion, then
 * finishes. retrieveExtras reads a refresh or loading flag from the BundleManager bundle, and
 * fillUIComponents registers the activity on the NotificationManager bus. After a delay,
 * fillDataSources runs handleUpdate, which starts the service refresh, waits for an existing load,
 * or schedules a finish. The Subscribe methods finish the screen on completion events, onDestroy
 * unregisters it from the bus, and back presses are ignored.
 */
package com.fensavan.android.apis.internals.modules.apis.loader;

import android.os.Bundle;
import android.view.Menu;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.observers.servicescallbacks.app.RefreshCallback;
import com.fensavan.android.app.observers.uicallbacks.app.LoadingFinishCallback;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.services.restfulservices.apis.provider.RestFulProvider;
import com.fensavan.android.app.settings.apis.AppConstants;
import com.squareup.otto.Subscribe;

public class LoaderActivity extends BaseFragmentActivity {

    private static String TAG = LoaderActivity.class.getSimpleName();

    /**
     * This flag is set from loaderrefresh. When it is true, handleUpdate launches the services and
     * the screen waits for a RefreshCallback.
     */
    private boolean mRefresh = false;
    /**
     * This flag is set from loading. When it is true and no refresh is asked for, the screen waits
     * for a LoadingFinishCallback.
     */
    private boolean mLoading = false;

    @Override public void bindUIComponents() {
        setContentView(R.layout.loader_activity);
    }

    @Override public void retrieveExtras() {
        Bundle bundle = BundleManager.getInstance().getBundle();
        if (bundle != null) {
            // The keys are exclusive: if loaderrefresh is present, loading is not read even when
            // it is also set. Both must hold Boolean values, otherwise the cast throws.
            if (bundle.get("loaderrefresh") != null) {
                this.mRefresh = (Boolean) bundle.get("loaderrefresh");
            } else if (bundle.get("loading") != null) {
                this.mLoading = (Boolean) bundle.get("loading");
            }
        }
    }

    @Override public void fillDataSources() {
        // Take the case where both flags are false: handleUpdate runs after one LOADER_TASK_DELAY,
        // and forceFinish waits a second one. The screen therefore shows for two delays before it
        // closes.
        ThreadManager.executeAfterDelay(new Runnable() {
            @Override public void run() {
                //Check Data Source Or Launch Refresh !
                handleUpdate();
            }
        }, AppConstants.LOADER_TASK_DELAY);
    }

    /**
     * If mRefresh is false but mLoading is true, nothing happens here, and only a
     * LoadingFinishCallback can close the screen.
     */
    private void handleUpdate() {
        //Checking Launcher Needs
        if (mRefresh) {
            //Launching Refresh !
            RestFulProvider.launchApplicationServices();
        } else if (!mLoading) {
            //If No Refresh Needed And No Loading Running
            forceFinish();
        }
    }


    /**
     * The finish is deferred by another LOADER_TASK_DELAY instead of happening at once.
     */
    private void forceFinish() {
        ThreadManager.executeAfterDelay(new Runnable() {
            @Override public void run() {
                //Performing Finish
                performFinish();
            }
        }, AppConstants.LOADER_TASK_DELAY);
    }

    @Override public void fillUIComponents() {
        // Registering To Bus Callback
        NotificationManager.getInstance().register(this);
    }

    @Override public void removeExtras() {
        BundleManager.getInstance().removeBundleDataForKey("loaderrefresh");
        BundleManager.getInstance().removeBundleDataForKey("loading");
    }

    @Override public void startPageTracking() {
        //Nothing To Do
    }

    @Override public void stopPageTracking() {
        //Nothing To Do
    }


    /*********************************************************************************************
     * Override Life Cycle Phases
     *
     */

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregistering Otto Bus
        NotificationManager.getInstance().unregister(this);
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }


    /*********************************************************************************************
     * User Actions User Back Button
     */

    @Override public void onBackPressed() {
        //Nothing To Do
    }


    /*********************************************************************************************
     * Otto Callback Methods
     *
     */
    private void performFinish() {
        // Every exit passes through here: the delayed forceFinish and both bus callbacks.
        finish();
    }

    @Subscribe public void onRefreshComplete(RefreshCallback pRefreshCallback) {
        // The screen finishes on any RefreshCallback, whether or not it launched the refresh
        // itself.
        performFinish();
    }

    @Subscribe public void onLoadingComplete(LoadingFinishCallback pLoadingCallback) {
        Logger.i(TAG, "onLoadingComplete loadingFinishCallback : " + pLoadingCallback);
        // The screen finishes on any LoadingFinishCallback, even when it was opened for a refresh.
        performFinish();
    }
}
