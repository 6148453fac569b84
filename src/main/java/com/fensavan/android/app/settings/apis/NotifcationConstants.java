/*
 * Holds the action strings that name broadcasts, grouped under comments by the screen or feature
 * they belong to. Each value equals its own field name, and every field is a static final String,
 * so the class is used only through its constants.
 */
package com.fensavan.android.app.settings.apis;

/**
 * <b>
 * This is the NotifcationConstants class is used for the broadcast actions.
 * </b>
 */
public class NotifcationConstants {

    /**
     * Throws IllegalAccessError on any call, including one made through reflection, so no instance
     * can exist.
     */
    private NotifcationConstants() {
        throw new IllegalAccessError("NotifcationConstants is constants class, you cannot instantiate it !");
    }

    public static final String PROFILE_CHANGED_NOTIFICATION = "PROFILE_CHANGED_NOTIFICATION";

    //Auth Screen
    public static final String AUTH_SIGNUP_NOTIFICATION = "AUTH_SIGNUP_NOTIFICATION";
    /**
     * Signup, Facebook and LinkedIn each have a separate action, so a listener must register for
     * each one it handles.
     */
    public static final String AUTH_FACEBOOK_NOTIFICATION = "AUTH_FACEBOOK_NOTIFICATION";
    public static final String AUTH_LINKEDIN_NOTIFICATION = "AUTH_LINKEDIN_NOTIFICATION";

    //Dashboard Actions
    public static final String DASHBOARD_REFRESH_NOTIFICATION = "DASHBOARD_REFRESH_NOTIFICATION";
    public static final String DASHBOARD_PROFILE_SELECTED_NOTIFICATION = "DASHBOARD_PROFILE_SELECTED_NOTIFICATION";
    public static final String DASHBOARD_CONTENT_CHANGED_NOTIFICATION = "DASHBOARD_CONTENT_CHANGED_NOTIFICATION";
    public static final String DASHBOARD_SHARE_CHANGED_NOTIFICATION = "DASHBOARD_SHARE_CHANGED_NOTIFICATION";
    public static final String FINISH_ACTIVITY_NOTIFICATION = "FINISH_ACTIVITY_NOTIFICATION";

    //Edit Profile Actions
    public static final String EDIT_PROFILE_REFRESH_NOTIFICATION = "EDIT_PROFILE_REFRESH_NOTIFICATION";

    //Settings Screen Actions
    public static final String APP_SETTINGS_END_NOTIFICATION = "APP_SETTINGS_END_NOTIFICATION";

    //Loader Screen Actions
    public static final String END_LOADING_NOTIFICATION = "END_LOADING_NOTIFICATION";
    public static final String END_REFRESH_NOTIFICATION = "END_REFRESH_NOTIFICATION";

    //Bitmap Upload Screen Actions
    public static final String BITMAP_UPLOAD_NOTIFICATION = "BITMAP_UPLOAD_NOTIFICATION";


    //Share Actions
    public static final String SHARE_SHOW_LOADER_NOTIFICATION = "SHARE_SHOW_LOADER_NOTIFICATION";
    /**
     * Showing and hiding the share loader are two separate actions, so a listener that tracks the
     * loader must register for both.
     */
    public static final String SHARE_HIDE_LOADER_NOTIFICATION = "SHARE_HIDE_LOADER_NOTIFICATION";

    /**
     * The three vCard results are distinct actions, so success, failure and mail can each be
     * handled by a different receiver.
     */
    public static final String SHARE_VCARD_SUCCESS_NOTIFICATION = "SHARE_VCARD_SUCCESS_NOTIFICATION";
    public static final String SHARE_VCARD_FAIL_NOTIFICATION = "SHARE_VCARD_FAIL_NOTIFICATION";
    public static final String SHARE_VCARD_MAIL_NOTIFICATION = "SHARE_VCARD_MAIL_NOTIFICATION";
}
