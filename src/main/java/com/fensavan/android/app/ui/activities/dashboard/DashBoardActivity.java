/*
 * Runs the signed-in home screen. fillUIComponents registers the screen with the
 * NotificationManager bus and sends a signed-out user to AuthHomeActivity. For a connected user it
 * instead adds DashboardFragment, sets up social sign-in, asks for location permission and shows
 * the help image on first open. After that, side-menu clicks go through onClick and the fragment's
 * events reach the three @Subscribe handlers, which either open another screen or, for a network
 * option, start its connect flow. A successful connect comes back through onSocialAuthSuccess,
 * which saves the user, marks the network checked, updates the score and posts a dashboard
 * refresh.
 */
package com.fensavan.android.app.ui.activities.dashboard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.modules.app.social.ui.activities.SocialActivity;
import com.fensavan.android.apis.internals.services.location.services.manager.LocationService;
import com.fensavan.android.apis.internals.services.location.settings.LocationConstants;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.observers.servicescallbacks.social.SocialAuthCallBack;
import com.fensavan.android.app.observers.uicallbacks.app.DashBoardProfileCallback;
import com.fensavan.android.app.observers.uicallbacks.app.DashBoardShareCallback;
import com.fensavan.android.app.observers.uicallbacks.app.DashBoardTypeCallback;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.fensavan.android.app.settings.apis.PreferencesConstants;
import com.fensavan.android.app.ui.activities.authentication.AuthHomeActivity;
import com.fensavan.android.app.ui.activities.menu.PrivacyActivity;
import com.fensavan.android.app.ui.activities.profile.EditProfileActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareHomeActivity;
import com.fensavan.android.app.ui.activities.share.shareactivities.ShareActivitiesActivity;
import com.fensavan.android.app.ui.activities.social.SocialSettingsActivity;
import com.fensavan.android.app.ui.fragments.dashboard.DashboardFragment;
import com.squareup.otto.Subscribe;

/**
 * Main screen. It hosts DashboardFragment and the side menu, opens the screen that each dashboard
 * event asks for, and stores the networks connected from the dashboard. Without a connected user
 * it hands over to the sign-in screen.
 */
public class DashBoardActivity extends SocialActivity implements SocialAuthCallBack, View.OnClickListener {

    private static String TAG = "DashBoardActivity";

    /**
     * Assigned in bindUIComponents. The toolbar home item opens it and every menu click closes it,
     * so bindUIComponents must have run first.
     */
    private DrawerLayout mDrawerLayout;

    @Override
    public void bindUIComponents() {
        // The layout must be set before the lookups below, which would otherwise find nothing.
        setContentView(R.layout.dashboard_activity);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.dashboard_drawer_lay);
        customizeActionBar((Toolbar) findViewById(R.id.activity_toolbar_lay));
        // Every id here must exist in dashboard_activity, because the lookup result is used
        // without a null check. The toolbar's activities icon and the menu's activities item share
        // one branch in onClick.
        int[] menuIds = {R.id.main_navbar_activities, R.id.main_menu_activities, R.id.main_menu_edit_profile,
                R.id.main_menu_share, R.id.main_menu_rating, R.id.main_menu_suggestions, R.id.main_menu_terms};
        for (int menuId : menuIds) {
            findViewById(menuId).setOnClickListener(this);
        }
    }

    @Override
    public void fillUIComponents() {
        // Paired with the unregister in onDestroy.
        NotificationManager.getInstance().register(this);
        // Registration above comes before this check, so the redirect path also registers and
        // onDestroy's unregister stays balanced.
        if (!UserDataProvider.isConnected()) {
            openActivity(new Intent(this, AuthHomeActivity.class), true);
            return;
        }
        // Only reached with a connected user, so a signed-out user never gets the fragment, the
        // social setup or the location request.
        ActivityManager.addFragment(this, R.id.dashboard_content_lay, DashboardFragment.class.getName(),
                DashboardFragment.class);
        configure();
        checkLocationUpdatePermission();
        // The flag is written before the help is shown. A missing key reads as false, so only the
        // first open with these stored preferences shows the help, and every later open reads
        // true. It reuses the same "10" path that a tap on the help image takes.
        if (!mPreference.getBoolean(PreferencesConstants.DASHBOARD_FIRST_OPEN, false)) {
            mPreference.putBoolean(PreferencesConstants.DASHBOARD_FIRST_OPEN, true);
            onDashBoardContentChanged(new DashBoardTypeCallback("10"));
        }
    }

    @Override
    public void startPageTracking() {
        AnalyticsManager.trackScreen("Dashboard");
    }

    @Override
    public void stopPageTracking() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationManager.getInstance().unregister(this);
    }

    /**
     * Finishes directly instead of calling super, so back closes the dashboard even while the
     * drawer is open.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens the drawer from the start edge. Every other item falls
        // through to the parent class.
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted, hence the length check. Only the
        // first result is read, so the request must list the location permission first.
        if (requestCode == LocationConstants.PERMISSIONS_REQUEST_START && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            LocationService.init(this).connectAndStartLocationUpdate();
        }
    }

    /**
     * Side menu items and the toolbar's activities icon.
     */
    @Override
    public void onClick(View view) {
        // The click is tracked and the drawer closed before the switch, so both happen even for an
        // id that has no branch.
        AnalyticsManager.trackMenuAction(view.getId());
        mDrawerLayout.closeDrawers();
        switch (view.getId()) {
            case R.id.main_navbar_activities:
            case R.id.main_menu_activities:
                openActivity(new Intent(this, ShareActivitiesActivity.class), false);
                break;
            case R.id.main_menu_edit_profile:
                openActivity(new Intent(this, EditProfileActivity.class), false);
                break;
            case R.id.main_menu_share:
                ActivityManager.shareApplication(this);
                break;
            case R.id.main_menu_rating:
                ActivityManager.rateApplication(this);
                break;
            case R.id.main_menu_suggestions:
                // Hands over to a mail app, with the single recipient taken from resources.
                ActivityManager.openMailActivity(this, new String[]{getString(R.string.suggestions_mail_address)},
                        getString(R.string.app_name), "", getString(R.string.main_menu_suggestions));
                break;
            case R.id.main_menu_terms:
                openActivity(new Intent(this, PrivacyActivity.class), false);
                break;
            default:
                break;
        }
    }

    /**
     * "9" is the share button, "10" the help image.
     */
    @Subscribe
    public void onDashBoardContentChanged(DashBoardTypeCallback dashBoardTypeCallback) {
        // A null callback, or any type other than "9" and "10", changes nothing.
        if (dashBoardTypeCallback != null) {
            if ("9".equals(dashBoardTypeCallback.getContentType())) {
                openActivity(new Intent(this, ShareHomeActivity.class), false);
            } else if ("10".equals(dashBoardTypeCallback.getContentType())) {
                // The help image's drawable id is looked up by name at run time. It is left in the
                // shared BundleManager under "helpimgid" before the screen opens, so it is already
                // there when InformationActivity starts.
                BundleManager.getInstance().putBundleData("helpimgid", RessourcesUtils.getResourseId(this,
                        FileConstants.DASHBOARD_HELP_IMG_NAME, "drawable", getPackageName()));
                openActivity(new Intent(this, InformationActivity.class), false);
            }
        }
    }

    /**
     * Networks are connected here; every other type is typed in by hand on SocialSettingsActivity.
     */
    @Subscribe
    public void onDashBoardShareChanged(DashBoardShareCallback dashBoardShareCallback) {
        // Nothing happens when either the callback or its option is null.
        SocialOption socialOption = dashBoardShareCallback != null ? dashBoardShareCallback.getShareOptions() : null;
        if (socialOption != null) {
            String type = socialOption.getSocialType();
            // Every option is tracked before the branch is chosen.
            AnalyticsManager.trackSocialAction(type);
            // The six network names start a sign-in. Any other type, such as "Mail" or "Phone",
            // opens SocialSettingsActivity with the option left under "sharedialogtype", which
            // that screen removes in removeExtras.
            switch (type) {
                case "Facebook":
                case "LinkedIn":
                case "Twitter":
                case "Google":
                case "Tumblr":
                case "Pinterest":
                    configure();
                    // The manager is shared: point it back at this screen, which another screen
                    // may have configured since.
                    if (mSocialAuthManager != null) {
                        mSocialAuthManager.configure(this);
                    }
                    connect(type);
                    break;
                default:
                    BundleManager.getInstance().putBundleData("sharedialogtype", socialOption);
                    openActivity(new Intent(this, SocialSettingsActivity.class), false);
                    break;
            }
        }
    }

    /**
     * Any profile event opens the editor; the callback's content is not read.
     */
    @Subscribe
    public void onDashBoardProfileSelected(DashBoardProfileCallback dashBoardProfileCallback) {
        openActivity(new Intent(this, EditProfileActivity.class), false);
    }

    @Override
    public void onSocialAuthSuccess(String type, User connectedUser) {
        // A missing type or user ends the call with no change. Otherwise the steps run in order:
        // save the user, mark the network checked, update the login score from the stored score,
        // then post DASHBOARD_REFRESH_NOTIFICATION so the UI reloads only after the data is in
        // place.
        if (!TextUtils.isEmpty(type) && connectedUser != null) {
            UserDataProvider.save(connectedUser);
            SocialOptionsProvider.getInstance().updateSocialCheckedStatus(type, true);
            UserScoreProvider.getInstance().updateLoginScore(UserScoreProvider.getInstance().loadScore(), type, true, true);
            UINotifier.notifyUI("DASHBOARD_REFRESH_NOTIFICATION");
        }
    }

    /**
     * A failed connect leaves the dashboard as it was, and the option stays unchecked because only
     * the success path marks it.
     */
    @Override
    public void onSocialAuthFail(String type) {

    }
}
