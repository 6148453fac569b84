package com.fensavan.android.apis.internals.services.pushnotifications.services.utils;

import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.preferencesmanager.PreferencesManager;

/**
 * The preference keys "CGM_KEY" and "CGM_REGISTER_STATUS" are shared with AppGCMRegisterService
 * and must keep this exact spelling.
 */
public class AppGCMUtils {

    private static final int    PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    private static final String TAG                              = "AppGCMUtils";

    /**
     * Check the device to make sure it has the Google Play Services APK. If it doesn't, display a dialog that allows
     * users to download the APK from the Google Play Store or enable it in the device's system settings.
     */
    public static boolean checkPlayServices(AppCompatActivity appCompatActivity) {

        // Stays false for a null activity, and also while the resolution dialog is showing.
        boolean isPlayServiceAvailable = false;

        if (appCompatActivity != null) {
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int resultCode = apiAvailability.isGooglePlayServicesAvailable(appCompatActivity);
            if (resultCode != ConnectionResult.SUCCESS) {
                if (apiAvailability.isUserResolvableError(resultCode)) {
                    // The user's choice comes back to the activity's onActivityResult under
                    // request code 9000.
                    apiAvailability.getErrorDialog(appCompatActivity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST)
                            .show();
                } else {
                    LogUtils.errorMessage(TAG, AppGCMUtils.TAG, "checkPlayServices", "This device is not supported.");
                    // The error can't be resolved, so the calling activity is closed. Callers may
                    // already be finishing when they get false.
                    appCompatActivity.finish();
                }
            } else {
                isPlayServiceAvailable = true;
            }
        }

        return isPlayServiceAvailable;
    }

    /**
     * Check if the device has been registered against the remote server.
     */
    public static boolean isRegisteredToRemoteServer() {
        return PreferencesManager.getInstance().getBoolean("CGM_REGISTER_STATUS", false);
    }

    /**
     * Save GCM token.
     */
    public static void saveGCMToken(String gcmToken) {
        // Null or empty tokens are ignored, so the previously stored token is kept.
        if (!TextUtils.isEmpty(gcmToken)) {
            PreferencesManager.getInstance().putString("CGM_KEY", gcmToken);
        }
    }

    /**
     * Get GCM token.
     */
    public static String getGCMToken() {
        // Falls back to an empty string when no token has been saved.
        return PreferencesManager.getInstance().getString("CGM_KEY", "");
    }

    /**
     * Reset GCM settings.
     */
    public static void resetGCMSettings() {
        // Clearing both keys makes isRegisteredToRemoteServer return false until the next
        // successful registration.
        PreferencesManager.getInstance().remove("CGM_KEY");
        PreferencesManager.getInstance().remove("CGM_REGISTER_STATUS");
    }
}
