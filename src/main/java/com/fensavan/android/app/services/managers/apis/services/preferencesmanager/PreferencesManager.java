package com.fensavan.android.app.services.managers.apis.services.preferencesmanager;

import android.content.Context;
import android.content.SharedPreferences;

import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.settings.apis.PreferencesConstants;

/**
 * <p>This class keeps the application key/value settings in the SharedPreferences file named
 * PreferencesConstants.BASE_PREFERENCES_NAME.</p>
 * It may be used from any thread.
 */
public class PreferencesManager {

    private static String TAG = "PreferencesManager";

    private static PreferencesManager mInstance;

    /**
     * This method to use to get an instance of Preferences manager
     *
     * @return a PreferencesManager instance
     */
    public static PreferencesManager getInstance() {

        if (mInstance == null) {

            synchronized (PreferencesManager.class) {

                if (mInstance == null) {

                    mInstance = new PreferencesManager();
                }
            }
        }

        return mInstance;
    }

    private PreferencesManager() {
    }

    /**
     * The preferences are opened from the current application context on each call, so they
     * always belong to the running application.
     */
    private SharedPreferences getPreferences() {
        return ApplicationManager.getAppContext().getSharedPreferences(PreferencesConstants.BASE_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
