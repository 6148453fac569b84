/*
 * Splash screen that starts the startup work and leaves once a refresh completes. fillUIComponents
 * registers the activity with NotificationManager, so the Otto Subscribe method onRefreshComplete
 * can take a RefreshCallback event. It then schedules language setup and
 * RestFulProvider.launchApplicationServices after AppConstants.LAUNCH_UPDATE_DELAY. When the event
 * arrives, openMainActivity unregisters and calls finishTooRoot. mRegistered records whether the
 * registration is still active, so that onDestroy undoes it at most once.
 */
package com.fensavan.android.app.ui.activities.dashboard;

import android.view.Menu;

import butterknife.ButterKnife;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.observers.servicescallbacks.app.RefreshCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.restfulservices.apis.provider.RestFulProvider;
import com.fensavan.android.app.settings.apis.AppConstants;
import com.squareup.otto.Subscribe;

public class SplashScreenActivity extends BaseFragmentActivity
{

    private static String TAG = "SplashScreenActivity";

    /**
     * True from the register call in fillUIComponents until openMainActivity unregisters.
     */
    private boolean mRegistered;

    public SplashScreenActivity()
    {
        super();
    }

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region Interface activity Methods

    @Override
    public void bindUIComponents()
    {
        setContentView(R.layout.splash_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void retrieveExtras()
    {

    }

    @Override
    public void fillDataSources()
    {
    }

    @Override
    public void fillUIComponents()
    {
        NotificationManager.getInstance().register(this);
        // Set straight after register so onDestroy knows there is a registration to undo if the
        // refresh never comes.
        mRegistered = true;
        // Startup work is queued only after registration, so even a refresh that finishes quickly
        // finds this activity subscribed.
        launchUpdateService();
    }

    @Override
    public void removeExtras()
    {
    }

    @Override
    public void startPageTracking()
    {

    }

    @Override
    public void stopPageTracking()
    {
    }

    //endregion

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region Activity Life Cycle

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // A splash left before the refresh arrives must not receive it and open the dashboard.
        if (mRegistered) {
            NotificationManager.getInstance().unregister(this);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    //endregion

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region MENU

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false means no options menu is shown on the splash screen.
        return false;
    }

    //endregion

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region EVENT HANDLING

    @Subscribe
    public void onRefreshComplete(RefreshCallback refreshCallback)
    {
        openMainActivity();
    }

    //endregion

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region Actions

    private void openMainActivity()
    {
        // Unregisters before leaving and clears mRegistered, so onDestroy skips a second
        // unregister and no later RefreshCallback reaches this activity.
        NotificationManager.getInstance().unregister(this);
        mRegistered = false;
        finishTooRoot();
    }

    private void launchUpdateService()
    {
        // The runnable waits AppConstants.LAUNCH_UPDATE_DELAY through ThreadManager. It holds the
        // activity as the context for language setup, which runs before the services are launched.
        ThreadManager.executeAfterDelay(new Runnable()
        {
            @Override
            public void run()
            {
                ActivityManager.configureAppLanguage(SplashScreenActivity.this);
                RestFulProvider.launchApplicationServices();
            }
        }, AppConstants.LAUNCH_UPDATE_DELAY);
    }


    //endregion

    /* -------------------------------------------------------------------------------------------*/
}
