/*
 * Abstract base for app screens that turns the activity lifecycle into a fixed series of hooks.
 * onCreate calls initialize, which sets the shared fields and then calls bindUIComponents,
 * retrieveExtras, fillDataSources and fillUIComponents in that order. onResume and onPause drive
 * page tracking, and onDestroy calls removeExtras. onStart and onStop start and stop location
 * updates, but only for DashBoardActivity and only when Play Services is available. It also picks
 * the toolbar title and shadow by the concrete subclass type, and offers helpers for alerts,
 * navigation and returning to the dashboard.
 */
package com.fensavan.android.apis.internals.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.WindowManager;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.services.location.services.manager.LocationService;
import com.fensavan.android.apis.internals.services.pushnotifications.services.utils.AppGCMUtils;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.apis.internals.utils.fonts.FontUtils;
import com.fensavan.android.app.application.BaseApplication;
import com.fensavan.android.app.services.managers.apis.services.preferencesmanager.PreferencesManager;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.services.managers.apis.ui.alertmanager.AlertManager;
import com.fensavan.android.app.ui.activities.authentication.AuthProfileActivity;
import com.fensavan.android.app.ui.activities.dashboard.DashBoardActivity;
import com.fensavan.android.app.ui.activities.dashboard.InformationActivity;
import com.fensavan.android.app.ui.activities.menu.PrivacyActivity;
import com.fensavan.android.app.ui.activities.profile.EditProfileActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareHomeActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareMailActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareSMSActivity;
import com.fensavan.android.app.ui.activities.share.shareactivities.ShareActivitiesActivity;
import com.fensavan.android.app.ui.activities.social.SocialSettingsActivity;

public abstract class BaseFragmentActivity extends AppCompatActivity {

    /**
     * The three shared fields are assigned in initialize, after super.onCreate, so every subclass
     * hook can use them.
     */
    protected PreferencesManager mPreference;
    protected Context           mContext;
    protected BaseApplication   mApplication;
    /**
     * Stays 0 until a subclass calls setActivityColor.
     */
    private int                 mActivityColor;

    /**
     * The soft input mode is set before super.onCreate. The three excluded screens keep the
     * window's default input mode instead of panning.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Configure soft input mode.
        if (!(this instanceof SocialSettingsActivity) && !(this instanceof ShareMailActivity) && !(this instanceof ShareSMSActivity)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the subclass hooks see a fully created activity.
        handleOnCreateActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeExtras runs after the framework teardown, as the last step of the activity.
        handleOnDestroyActivity();
    }

    @Override
    protected void onResume() {
        // Page tracking starts on every resume and stops on every pause, so each visible period is
        // tracked once.
        super.onResume();
        handleOnResumeActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        handleOnPauseActivity();
    }

    @Override
    protected void onStart() {
        // Runs the Play Services check for every subclass on each start and stop. On a device
        // without it, the resolution dialog can appear, or the activity can be finished, even for
        // screens that never use location.
        super.onStart();
        handleOnStartActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
        handleOnStopActivity();
    }

    private void handleOnCreateActivity() {
        initialize();
    }

    private void handleOnDestroyActivity() {
        removeExtras();
    }

    private void handleOnResumeActivity() {
        startPageTracking();
    }

    private void handleOnPauseActivity() {
        stopPageTracking();
    }

    private void handleOnStartActivity() {
        startLocationUpdate();
    }

    private void handleOnStopActivity() {
        stopLocationUpdate();
    }

    /**
     * The order lets later hooks rely on earlier ones. Views are bound before they are filled, and
     * extras are read before the data sources that may depend on them.
     */
    private void initialize() {
        mContext = this;
        mApplication = (BaseApplication)mContext.getApplicationContext();
        mPreference = PreferencesManager.getInstance();
        bindUIComponents();
        retrieveExtras();
        fillDataSources();
        fillUIComponents();
    }

    /**
     * Not called by this class; subclasses that own a toolbar call it themselves after their views
     * exist.
     */
    public void customizeActionBar(Toolbar toolBar) {
        initActionBar(toolBar);
        setActivityTitle(toolBar);
    }

    private void initActionBar(Toolbar toolBar) {
        // Customize action bar.
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            // If the support action bar is still missing, the shadow is left untouched as well.
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                customizeToolbarShadow();
            }
        }
    }

    public void customizeToolbarShadow() {
        // Shadow color.
        View shadowView = findViewById(R.id.activity_toolbar_shadow);
        if (shadowView != null) {
            // The four listed screens hide the shadow view, and every other screen forces it
            // visible.
            if ((this instanceof DashBoardActivity) || (this instanceof AuthProfileActivity) ||
                    (this instanceof ShareHomeActivity) || (this instanceof ShareActivitiesActivity)) {
                shadowView.setVisibility(View.GONE);
            } else {
                shadowView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setActivityTitle(Toolbar toolBar) {
        // Set Title.
        setTitle("");

        if (toolBar != null) {
            // Toolbar Title.
            CustomTextView titleText = toolBar.findViewById(R.id.activity_toolbar_title);
            if (titleText != null) {
                if ((this instanceof DashBoardActivity) || (this instanceof AuthProfileActivity) ||
                        (this instanceof ShareHomeActivity)) {
                    Drawable image = getResources().getDrawable(R.drawable.ic_navbar_logo);
                    // ImageSpan draws with the drawable's bounds, so they are set to its natural
                    // size; without them the logo would draw at zero size.
                    image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
                    // A one-character placeholder whose single space, covering span range 0 to 1,
                    // is replaced by the logo.
                    SpannableString titleSpan = new SpannableString(" ");
                    ImageSpan imageSpan = new ImageSpan(image , ImageSpan.ALIGN_BOTTOM);
                    titleSpan.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    titleText.setText(titleSpan);
                } else if (this instanceof EditProfileActivity) {
                    titleText.setText(getResources().getString(R.string.edit_profile_nav_title));
                } else if (this instanceof PrivacyActivity) {
                    titleText.setText(getResources().getString(R.string.privacy_nav_title));
                } else if (this instanceof InformationActivity) {
                    titleText.setText(getResources().getString(R.string.information_nav_title));
                }
            }
        }
    }

    public void checkLocationUpdatePermission() {
        // Handle location update.
        boolean isGooglePlayAvailble = AppGCMUtils.checkPlayServices(this);
        if (isGooglePlayAvailble) {
            // Handle location update.
            if (this instanceof DashBoardActivity) {
                LocationService.init(this).checkLocationUpdatePermission();
            }
        }
    }

    private void startLocationUpdate() {
        // Get location service.
        boolean isGooglePlayAvailble = AppGCMUtils.checkPlayServices(this);
        if (isGooglePlayAvailble) {
            if (this instanceof DashBoardActivity) {
                // LocationService.init is called with this activity on each start and stop.
                LocationService.init(this).connectAndStartLocationUpdate();
            }
        }
    }

    private void stopLocationUpdate() {
        // Get location service.
        boolean isGooglePlayAvailble = AppGCMUtils.checkPlayServices(this);
        if (isGooglePlayAvailble) {
            if (this instanceof DashBoardActivity) {
                LocationService.init(this).disconnectAndStopLocationUpdate();
            }
        }
    }

    public void registerToGCMService() {
    }

    public static void setActionBarTitleFont(Context context, ActionBar ab, CharSequence title) {
        FontUtils.setActionBarTitleFont(context, ab, title);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public abstract void removeExtras();

    public abstract void retrieveExtras();

    public abstract void fillDataSources();

    public abstract void fillUIComponents();

    public abstract void bindUIComponents();

    public abstract void startPageTracking();

    public abstract void stopPageTracking();

    public void showAlert(String title, String message, int color) {
        AlertManager.showAlert(this, title, message, color);
    }

    public void showPopup(String title, String message, int color) {
        AlertManager.showPopup(this, title, message, color);
    }

    /**
     * A null intent does nothing. The current activity is finished only after the new one has been
     * started.
     */
    public void openActivity(Intent intent, boolean bFinishCurrentActivity) {
        if (intent != null) {
            startActivity(intent);
            if (bFinishCurrentActivity) {
                finish();
            }
        }
    }

    /**
     * After the delay passed to ThreadManager, the task is replaced by a fresh DashBoardActivity
     * and this activity is finished.
     */
    public void finishTooRoot() {
        ThreadManager.executeAfterDelay(new Runnable() {
            @Override
            public void run() {
                Intent mainIntent = new Intent(mContext, DashBoardActivity.class);

                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // CLEAR_TASK takes effect only together with NEW_TASK, which together leave the
                // dashboard as the only activity in the task.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                openActivity(mainIntent, true);
            }
        }, 200);
    }

    public int getActivityColor() {
        return mActivityColor;
    }

    public void setActivityColor(int mActivityColor) {
        this.mActivityColor = mActivityColor;
    }
}
