/*
 * Lazily obtains an ORMLite DaoManager helper through OpenHelperManager on the first getHelper
 * call, using ApplicationManager's context, and caches it per DBManager instance. Release hands it
 * back and clears the cache, so the next getHelper acquires a fresh one.
 */
package com.fensavan.android.app.services.managers.apis.services.dbmanager;

import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.j256.ormlite.android.apptools.OpenHelperManager;

public class DBManager {
    private DaoManager dBHelper = null;

    public DaoManager getHelper() {
        if (dBHelper == null) {
            dBHelper = OpenHelperManager.getHelper(ApplicationManager.getAppContext(), DaoManager.class);
        }
        return dBHelper;
    }

    public void releaseHelper(DaoManager helper) {
        if (dBHelper != null) {
            OpenHelperManager.releaseHelper();
            dBHelper = null;
        }
    }
}
