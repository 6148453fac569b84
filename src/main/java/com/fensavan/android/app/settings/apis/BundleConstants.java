package com.fensavan.android.app.settings.apis;

/**
 * <b>
 * This is the BundleConstants class is used to have the the Application Bundle constants
 * </b>
 */
public class BundleConstants {

    /**
     * Private constructor to disable class instantiation
     */
    private BundleConstants() {
        throw new IllegalAccessError("BundleConstants is constants class, you cannot instantiate it !");
    }

    public static final String BUNDLE_LOADER_LOADING_ACTION = "loading";
    public static final String BUNDLE_LOADER_REFRESH_ACTION = "loaderrefresh";

    //Alert Dialog Bundle Keys
    public static final String BUNDLE_ALERT_TITLE =  "title";
    public static final String BUNDLE_ALERT_MESSAGE =  "message";
    public static final String BUNDLE_ALERT_COLOR =  "color";


    // Share Activity useful Types
    public static final String BUNDLE_SHARE_ACTION_ACTIVITY =  "editprofiledialogtype";
    public static final String BUNDLE_SHARE_DIALOG_TYPE =  "sharedialogtype";
    public static final String BUNDLE_HELP_IMAGE_RES_ID =  "helpimgid";

    //Extra Bundle
    public static final String BUNDLE_URL_BROWSER = "urlBrowser";

    //Dashboard
    public static final String BUNDLE_KEY_DASHBOARD_SOURCE_TYPE = "sourcetype";
    /**
     * These are values for BUNDLE_KEY_DASHBOARD_SOURCE_TYPE, not keys. Keep them distinct so the
     * receiver can tell sources apart.
     */
    public static final String BUNDLE_DASHBOARD_SOURCE_CONTACTS = "contacts";
    public static final String BUNDLE_DASHBOARD_SOURCE_ACTUS = "actus";
    public static final String BUNDLE_DASHBOARD_SOURCE_SERVICE = "services";
    public static final String BUNDLE_DASHBOARD_SOURCE_DEFAULT = "default";

    //Edit Profile
    public static final String BUNDLE_EDIT_PROFILE_DIALOG_TYPE = "shareactionactivity";

}
