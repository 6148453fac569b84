/*
 * Runs the authentication start screen. It sets its layout, places AuthHomeFragment in the content
 * container, and registers with NotificationManager so the @Subscribe handler receives
 * AuthTypeCallback events until onDestroy unregisters it. An auth type of Facebook or LinkedIn
 * first checks the network, then starts connect on the SocialActivity superclass. SIGNUP opens
 * AuthProfileActivity directly. A successful social sign-in saves the user through
 * UserDataProvider before opening AuthProfileActivity, which loads that user to prefill its form.
 * The back button is ignored on this screen.
 */
package com.fensavan.android.app.ui.activities.authentication;

import android.content.Intent;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.modules.app.social.ui.activities.SocialActivity;
import com.fensavan.android.apis.internals.utils.reachability.ReachabilityUtils;
import com.fensavan.android.app.observers.servicescallbacks.social.SocialAuthCallBack;
import com.fensavan.android.app.observers.uicallbacks.app.AuthTypeCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.ui.fragments.authentication.AuthHomeFragment;
import com.squareup.otto.Subscribe;

public class AuthHomeActivity extends SocialActivity implements
        SocialAuthCallBack {

    private static String TAG = "AuthHomeActivity";

    /*
     * #########################################
     * ############### LIFE CYCLE ##############
     * #########################################
     */

    @Override
    public void bindUIComponents() {
        //Bind layout
        setContentView(R.layout.auth_home_activity);
        // inject views using ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    public void retrieveExtras() {

    }

    @Override
    public void fillDataSources() {

    }

    @Override
    public void fillUIComponents() {
        // Places AuthHomeFragment in auth_content_lay, which exists only after bindUIComponents
        // has set the layout.
        ActivityManager.addFragment(this,
                R.id.auth_content_lay,
                AuthHomeFragment.class.getName(),
                AuthHomeFragment.class);
        // This registration lets onAuthTypeChanged receive events. It is paired with the
        // unregister in onDestroy, so events are not delivered to a destroyed activity.
        NotificationManager.getInstance().register(this);
    }

    @Override
    public void removeExtras() {

    }

    @Override
    public void startPageTracking() {
        AnalyticsManager.trackScreen("Onboarding");
    }

    @Override
    public void stopPageTracking() {

    }

    /*
     * #########################################
     * ########## INTERNALS LIFE CYCLE #########
     * #########################################
     */

    @Override
    public void onBackPressed() {
        // overriding the super method to not allow back button from home
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        NotificationManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /*
     * #########################################
     * ############### ON SOCIAL AUTH ##############
     * #########################################
     */

    @Override
    public void onSocialAuthSuccess(String type, User connectedUser) {
        Logger.i("onSocialAuthSuccess", type);
        // Both a type and a user are required; otherwise nothing happens and the screen stays. The
        // user is saved before the profile screen opens because AuthProfileActivity reads it back
        // with UserDataProvider.load to prefill its fields.
        if (!TextUtils.isEmpty(type) && connectedUser != null) {
            // handle saving user
            UserDataProvider.save(connectedUser);
            //got to activity
            Intent profileIntent = new Intent(AuthHomeActivity.this,
                    AuthProfileActivity.class);
            openActivity(profileIntent, false);
        }
    }

    @Override
    public void onSocialAuthFail(String type) {

    }

    /*
     * #########################################
     * ############### ON AUTH TYPE CHANGED ##############
     * #########################################
     */

    /**
     * callback gets invoked when auth type changed
     *
     * @param authTypeCallback
     */
    @Subscribe
    public void onAuthTypeChanged(AuthTypeCallback authTypeCallback) {
        // configure social apis
        configure();

        // configure() has already run above, even for a null or empty event. Type strings are
        // compared case-sensitively, so "facebook" matches nothing, and any unknown type is
        // ignored.
        if (authTypeCallback != null && !TextUtils.isEmpty(authTypeCallback.getAuthType())) {
            String authType = authTypeCallback.getAuthType();
            if (authType.equals("Facebook")) {
                // The network check comes before connect, so an offline device gets the
                // reachability error instead of a sign-in attempt. SIGNUP skips this check and
                // opens the form directly.
                if (!ReachabilityUtils.isReachable(this)) {
                    ActivityManager.showReachabilityError(this);
                } else {
                    connect("Facebook");
                }
            } else if (authType.equals("LinkedIn")) {
                if (!ReachabilityUtils.isReachable(this)) {
                    ActivityManager.showReachabilityError(this);
                } else {
                    connect("LinkedIn");
                }
            } else if (authType.equals("SIGNUP")) {
                //got to activity
                Intent profileIntent = new Intent(AuthHomeActivity.this,
                        AuthProfileActivity.class);
                // Same destination as a successful social sign-in, but no user is saved first. The
                // form therefore starts from whatever UserDataProvider.load returns.
                openActivity(profileIntent, false);
            }
        }
    }

}
