/*
 * Persists the current User as one file named by FILE_NAME through FileManager, with save, load,
 * delete and an existence check all keyed on that name. The user counts as connected when that
 * file exists and loads to a user with a non-empty token. deleteAccount resets push notification
 * settings and then the databases.
 */
package com.fensavan.android.app.services.repositories.providers.user;

import android.text.TextUtils;

import com.fensavan.android.apis.internals.services.pushnotifications.services.utils.AppGCMUtils;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.restfulservices.app.helper.RestfulHelper;

public class UserDataProvider {
    //region Vars
    private static String TAG = "UserDataProvider";
    private static String FILE_NAME = "User";
    //endregion

    //region Control Methods
    public static void save(User user){
        FileManager.save(user, FILE_NAME);
    }

    public static User load(){
        return (User) FileManager.load(FILE_NAME);
    }

    public static boolean delete(){
        return FileManager.delete(FILE_NAME);
    }

    private static boolean exist(){
        return FileManager.exist(FILE_NAME);
    }

    /**
     * The existence check comes first, so a missing file yields false before any load is tried; a
     * loaded user with a null or empty token also yields false.
     */
    public static boolean isConnected(){
        boolean isConnected = false;
        if(exist()){
            User user = load();
            if(user != null)
                isConnected = !TextUtils.isEmpty(user.getToken());
        }

        return isConnected;
    }
    //endregion

    public static void deleteAccount() {
        // Push notification settings are reset before the database reset.
        AppGCMUtils.resetGCMSettings();
        RestfulHelper.resetAllDB();
    }
}
