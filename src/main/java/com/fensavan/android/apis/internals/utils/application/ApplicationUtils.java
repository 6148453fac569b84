/*
 * Reads package metadata through the PackageManager: the running app's version name, and whether
 * another package is installed with a version code of at least 16. Lookup failures inside the try
 * blocks are logged through LogUtils, and a fixed fallback is returned instead of the exception.
 */
package com.fensavan.android.apis.internals.utils.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.settings.apis.ExceptionConstants;

/**
 * Application Manager expose some application related method
 */
public class ApplicationUtils {

    public static final String TAG = "ApplicationManager";
    public static final String DEFAULT_APP_VERSION = "0.1";

    /**
     * Return application version
     */
    public static String getAppVersion(Context context) {
        // A null context skips the lookup and returns DEFAULT_APP_VERSION.
        if (context != null) {
            PackageManager packageManger = context.getPackageManager();
            String packageName = context.getPackageName();

            try {
                // Flags 0 request no optional PackageInfo fields; only versionName is read.
                PackageInfo packageInfo = packageManger.getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    // versionName is returned as is, even if the manifest sets none; the default
                    // is used only when the lookup fails.
                    return packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException exp) {
                // NameNotFoundException is caught first so it is logged with its own constant;
                // both paths fall through to the default.
                LogUtils.errorMessage(TAG, "getAppVersion", ExceptionConstants.PACKAGE_ACTVITY_NOTFOUND_EXCEPTION, exp.getMessage());
            } catch (Exception exp) {
                LogUtils.errorMessage(TAG, "getAppVersion", ExceptionConstants.EXCEPTION, exp.getMessage());
            }
        }

        return DEFAULT_APP_VERSION;
    }

    /**
     * Return true if application is installed with version code 16 or above. false otherwise
     * @param context : Current context
     * @param packageAppname : Application package
     */
    public static boolean isApplicationInstalled(Context context, String packageAppname) {
        boolean isInstalled = false;

        if (context != null && !TextUtils.isEmpty(packageAppname)) {
            try {
                PackageInfo pm = context.getPackageManager().getPackageInfo(packageAppname, 0);
                // The threshold is on versionCode, not versionName; a package installed with
                // versionCode 15 reports false.
                if (pm != null && pm.versionCode >= 16)
                    isInstalled = true;
            } catch (Exception exp) {
                // A package that is not installed raises NameNotFoundException, caught here, so it
                // yields false.
                LogUtils.errorMessage(TAG, "isApplicationInstalled", ExceptionConstants.EXCEPTION, exp.getMessage());
            }
        }

        return isInstalled;
    }
}
