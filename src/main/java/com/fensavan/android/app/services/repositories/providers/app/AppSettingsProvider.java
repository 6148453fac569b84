/*
 * Saves, loads and removes a single AppSetting object through FileManager, always under the fixed
 * name in FILE_NAME. Every method is static, so callers need no instance.
 */
package com.fensavan.android.app.services.repositories.providers.app;

import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.models.appmodels.app.AppSetting;

/**
 * Save and load the AppSetting object by the FileManager
 */
public class AppSettingsProvider {

    /*******************
     * Attributes
     *******************/

    private static String TAG = "AppSettingsProvider";

    private static String FILE_NAME = "AppSettings";

    /*******************
     * Methods
     *******************/

    public static void saveAppSettings(AppSetting appSetting) {

        FileManager.save(appSetting, FILE_NAME);
    }

    public static void removeAppSettings() {

        delete();
    }

    public static AppSetting loadAppSettings() {

        // The cast throws ClassCastException if something other than an AppSetting was stored
        // under this name. A null result passes through unchanged.
        return (AppSetting) FileManager.load(FILE_NAME);
    }

    private static boolean delete() {
        return FileManager.delete(FILE_NAME);
    }

    private static boolean exist() {
        return FileManager.exist(FILE_NAME);
    }
}
