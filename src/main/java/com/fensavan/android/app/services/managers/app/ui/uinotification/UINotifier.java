/*
 * Turns a notification name and an optional payload into a callback object and posts it through
 * the NotificationManager singleton. notifyUI logs every call, ignores null or empty names and a
 * null manager, and otherwise switches on the exact name string. Each recognised name maps to one
 * callback type. Payloads are type-checked in most cases, and a null or wrongly typed payload
 * falls back to a callback built without data. Unknown names post nothing, and the class cannot be
 * instantiated.
 */
package com.fensavan.android.app.services.managers.app.ui.uinotification;

import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.app.observers.uicallbacks.app.AuthTypeCallback;
import com.fensavan.android.app.observers.uicallbacks.app.DashBoardProfileCallback;
import com.fensavan.android.app.observers.uicallbacks.app.DashBoardShareCallback;
import com.fensavan.android.app.observers.uicallbacks.app.DashBoardTypeCallback;
import com.fensavan.android.app.observers.uicallbacks.app.DashboardRefreshCallback;
import com.fensavan.android.app.observers.uicallbacks.app.EditProfileRefreshCallback;
import com.fensavan.android.app.observers.uicallbacks.app.FinishActivityCallback;
import com.fensavan.android.app.observers.uicallbacks.app.LoadingFinishCallback;
import com.fensavan.android.app.observers.uicallbacks.app.ProfileChangedCallback;
import com.fensavan.android.app.observers.uicallbacks.share.ShareLoaderCallback;
import com.fensavan.android.app.observers.uicallbacks.share.ShareStatusCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;

/**
 * This class is helper class responsible to notify different app modules
 * about any changes by posting callbacks through the {@link NotificationManager}
 */
public class UINotifier {

    /**
     * Tag passed to Logger on every notifyUI call.
     */
    private static String TAG = "UINotifier";

    /**
     * Throws even when reached through reflection, so the class can only be used through its
     * static methods.
     */
    private UINotifier() {
        throw new IllegalAccessError("UINotifier is helper class, you cannot instantiate it !");
    }

    /**
     * Method responsible to notify UI about a particular event
     *
     * @param notificationName the new notification to be send to the UI
     */
    public static void notifyUI(final String notificationName) {
        // Passes a null payload, so payload-dependent names take their no-data branch. For
        // example, DASHBOARD_CONTENT_CHANGED_NOTIFICATION posts DashBoardTypeCallback() and
        // SHARE_VCARD_SUCCESS_NOTIFICATION posts ShareStatusCallback(null, false).
        notifyUI(notificationName, null);
    }

    /**
     * Method responsible to notify UI about a particular event with associated {@link Object}
     *
     * @param notificationName   the new notification to be send to the UI
     * @param notificationObject the associated new notification object to be send to the UI
     */
    public static void notifyUI(final String notificationName, final Object notificationObject) {
        // Logged before the emptiness check, so null and empty names also show up in the log.
        Logger.i(TAG, "UINotifier notifyUI: " + notificationName);
        // This guard also protects the string switch below, which would throw NullPointerException
        // on a null name.
        if (!TextUtils.isEmpty(notificationName)) {
            // Get NotificationManager instance
            final NotificationManager notificationManager = NotificationManager.getInstance();
            // When the manager is null, the notification is dropped without any extra log.
            if (notificationManager != null) {
                // UI notification callbacks
                final LoadingFinishCallback loadingFinish;
                final DashBoardTypeCallback dashBoardTypeCallback;
                DashBoardShareCallback dashBoardShare;
                final DashBoardProfileCallback dashBoardProfileCallback;
                final DashboardRefreshCallback dashboardRefresh;
                final FinishActivityCallback finishActivity;
                final AuthTypeCallback authType;
                final ProfileChangedCallback profileChanged;
                ShareStatusCallback shareStatusCallback;
                ShareLoaderCallback shareLoaderCallback;
                EditProfileRefreshCallback editProfileRefreshCallback;

                // Matching uses String.equals, so it is exact and case-sensitive. A known name
                // posts exactly one callback, and a name with no case falls through the switch
                // with nothing posted.
                switch (notificationName) {
                    case "END_LOADING_NOTIFICATION":
                        // LOADING_END notification
                        loadingFinish = new LoadingFinishCallback();
                        notificationManager.post(loadingFinish);
                        break;
                    case "DASHBOARD_CONTENT_CHANGED_NOTIFICATION":
                        // DASHBOARD_CONTENT_CHANGED notification
                        if (notificationObject != null) {
                            // The payload is cast without a type check, so any non-null payload
                            // for this name must be a String; any other type throws
                            // ClassCastException.
                            final String type = (String) notificationObject;
                            dashBoardTypeCallback = new DashBoardTypeCallback(type);
                            notificationManager.post(dashBoardTypeCallback);
                        } else {
                            dashBoardTypeCallback = new DashBoardTypeCallback();
                            notificationManager.post(dashBoardTypeCallback);
                        }
                        break;
                    case "DASHBOARD_SHARE_CHANGED_NOTIFICATION":
                        // DASHBOARD_SHARE_CHANGED notification
                        if (notificationObject != null) {
                            // A payload that is not a SocialOption is treated like null and posts
                            // an empty DashBoardShareCallback.
                            if (notificationObject instanceof SocialOption) {
                                final SocialOption shareSocial = (SocialOption) notificationObject;
                                dashBoardShare = new DashBoardShareCallback(shareSocial);
                                notificationManager.post(dashBoardShare);
                            } else {
                                dashBoardShare = new DashBoardShareCallback();
                                notificationManager.post(dashBoardShare);
                            }
                        } else {
                            dashBoardShare = new DashBoardShareCallback();
                            notificationManager.post(dashBoardShare);
                        }
                        break;
                    case "DASHBOARD_PROFILE_SELECTED_NOTIFICATION":
                        // DASHBOARD_PROFILE_SELECTED notification
                        dashBoardProfileCallback = new DashBoardProfileCallback();
                        notificationManager.post(dashBoardProfileCallback);
                        break;
                    case "DASHBOARD_REFRESH_NOTIFICATION":
                        // DASHBOARD_REFRESH_NOTIFICATION notification
                        dashboardRefresh = new DashboardRefreshCallback();
                        notificationManager.post(dashboardRefresh);
                        break;
                    case "FINISH_ACTIVITY_NOTIFICATION": // FINISH_ACTIVITY_NOTIFICATION notification
                        finishActivity = new FinishActivityCallback();
                        notificationManager.post(finishActivity);
                        break;
                    case "AUTH_FACEBOOK_NOTIFICATION": // AUTH_FACEBOOK_NOTIFICATION notification
                        // The three AUTH_ cases share one callback type and differ only in the
                        // label passed: Facebook, LinkedIn or SIGNUP.
                        authType = new AuthTypeCallback("Facebook");
                        notificationManager.post(authType);
                        break;
                    case "AUTH_LINKEDIN_NOTIFICATION": // AUTH_LINKEDIN_NOTIFICATION notification
                        authType = new AuthTypeCallback("LinkedIn");
                        notificationManager.post(authType);
                        break;
                    case "AUTH_SIGNUP_NOTIFICATION": // AUTH_SIGNUP_NOTIFICATION notification
                        authType = new AuthTypeCallback("SIGNUP");
                        notificationManager.post(authType);
                        break;
                    case "PROFILE_CHANGED_NOTIFICATION": // PROFILE_CHANGED_NOTIFICATION notification
                        profileChanged = new ProfileChangedCallback();
                        notificationManager.post(profileChanged);
                        break;
                    case "SHARE_VCARD_SUCCESS_NOTIFICATION": // SHARE_VCARD_SUCCESS_NOTIFICATION notification
                        if (notificationObject != null) {
                            // Only a VCardOptions payload gives success true. A null payload or
                            // one of any other type posts ShareStatusCallback(null, false), the
                            // same values the fail case posts when it has no options.
                            if (notificationObject instanceof VCardOptions) {
                                final VCardOptions vCardOptions = (VCardOptions) notificationObject;
                                shareStatusCallback = new ShareStatusCallback(vCardOptions, true);
                                notificationManager.post(shareStatusCallback);
                            } else {
                                shareStatusCallback = new ShareStatusCallback(null, false);
                                notificationManager.post(shareStatusCallback);
                            }
                        } else {
                            shareStatusCallback = new ShareStatusCallback(null, false);
                            notificationManager.post(shareStatusCallback);

                        }
                        break;
                    case "SHARE_VCARD_FAIL_NOTIFICATION": // SHARE_VCARD_FAIL_NOTIFICATION notification
                        if (notificationObject != null) {
                            // With a VCardOptions payload, the options are passed along but the
                            // flag is false, unlike the success case above.
                            if (notificationObject instanceof VCardOptions) {
                                final VCardOptions vCardOptions = (VCardOptions) notificationObject;
                                shareStatusCallback = new ShareStatusCallback(vCardOptions, false);
                                notificationManager.post(shareStatusCallback);
                            } else {
                                shareStatusCallback = new ShareStatusCallback(null, false);
                                notificationManager.post(shareStatusCallback);
                            }
                        } else {
                            shareStatusCallback = new ShareStatusCallback(null, false);
                            notificationManager.post(shareStatusCallback);
                        }
                        break;
                    case "SHARE_SHOW_LOADER_NOTIFICATION": // SHARE_SHOW_LOADER_NOTIFICATION notification
                        // Show and hide share one callback type: the boolean is true for
                        // SHARE_SHOW_LOADER_NOTIFICATION and false for
                        // SHARE_HIDE_LOADER_NOTIFICATION.
                        shareLoaderCallback = new ShareLoaderCallback(true);
                        notificationManager.post(shareLoaderCallback);
                        break;
                    case "SHARE_HIDE_LOADER_NOTIFICATION": // SHARE_HIDE_LOADER_NOTIFICATION notification
                        shareLoaderCallback = new ShareLoaderCallback(false);
                        notificationManager.post(shareLoaderCallback);
                        break;
                    case "EDIT_PROFILE_REFRESH_NOTIFICATION": // EDIT_PROFILE_REFRESH_NOTIFICATION notification
                        if (notificationObject != null) {
                            // Follows the dashboard share pattern: a SocialOption payload is
                            // passed to the callback, and a null payload or one of any other type
                            // gives an empty EditProfileRefreshCallback.
                            if (notificationObject instanceof SocialOption) {
                                final SocialOption editedSocial = (SocialOption) notificationObject;
                                editProfileRefreshCallback = new EditProfileRefreshCallback(editedSocial);
                                notificationManager.post(editProfileRefreshCallback);
                            } else {
                                editProfileRefreshCallback = new EditProfileRefreshCallback();
                                notificationManager.post(editProfileRefreshCallback);

                            }
                        } else {
                            editProfileRefreshCallback = new EditProfileRefreshCallback();
                            notificationManager.post(editProfileRefreshCallback);

                        }
                        break;
                }
            }
        }

    }
}
