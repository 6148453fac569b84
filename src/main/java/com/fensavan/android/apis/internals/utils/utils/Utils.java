package com.fensavan.android.apis.internals.utils.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.fensavan.android.app.services.managers.apis.services.preferencesmanager.PreferencesManager;

import java.util.UUID;

/**
 * General utils: the install's unique id and the screen description printed in the log.
 */
public class Utils {

    private static final String DEVICE_UNIQUE_ID_KEY = "DEVICE_UNIQUE_ID";

    /**
     * Return the unique id of this install: a random UUID made on the first call and kept in the
     * application preferences, so later calls (and later launches) return the same value until
     * the app data is cleared.
     */
    public static synchronized String getUniqueID() {
        String uniqueID = PreferencesManager.getInstance().getString(DEVICE_UNIQUE_ID_KEY, "");
        if (TextUtils.isEmpty(uniqueID)) {
            uniqueID = UUID.randomUUID().toString();
            PreferencesManager.getInstance().putString(DEVICE_UNIQUE_ID_KEY, uniqueID);
        }
        return uniqueID;
    }

    /**
     * Return the screen size bucket: small, normal, large, xlarge or undefined
     *
     * @param context : Current context
     */
    public static String getSizeName(Context context) {
        String sizeName = "undefined";
        if (context != null) {
            int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            switch (screenLayout) {
                case Configuration.SCREENLAYOUT_SIZE_SMALL:
                    sizeName = "small";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                    sizeName = "normal";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                    sizeName = "large";
                    break;
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    sizeName = "xlarge";
                    break;
            }
        }
        return sizeName;
    }

    /**
     * Return the screen density in dots per inch, e.g. "320 dpi", or "undefined"
     *
     * @param context : Current context
     */
    public static String getDensity(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics().densityDpi + " dpi";
        }
        return "undefined";
    }
}
