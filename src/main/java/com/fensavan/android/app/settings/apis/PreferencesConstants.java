package com.fensavan.android.app.settings.apis;

/**
 * <b>
 * This is the PreferencesConstants class is used to have all the global preferece keys
 * </b>
 */
public class PreferencesConstants {

    /**
     * Private constructor to disable class instantiation
     */
    private PreferencesConstants() {
        // Throwing rather than only hiding the constructor also stops instances made through
        // reflection.
        throw new IllegalAccessError("PreferencesConstants is constants class, you cannot instantiate it !");
    }

    /**
     * Application preference constants
     */

    //Application Preferences names
    public static final String BASE_PREFERENCES_NAME = "HEYYPreferences";

    //Application Preference keys names
    public static final String USER_SCORE_PREFERENCES_KEY = "USER_SCORE";
    /**
     * Changing any key string here leaves values already saved under the old key unreachable. This
     * key is lowercase, unlike the others.
     */
    public static final String DASHBOARD_FIRST_OPEN = "dashboardfirstopen";

    //CGM preferences
    public static final String CGM_REGISTER_STATUS = "CGM_REGISTER_STATUS";
    public static final String CGM_KEY = "CGM_KEY";

    //Language pref
    public static final String APP_LANGUAGE = "APP_LANGUAGE";

}
