/*
 * Opens an alert or a popup screen showing a title, message and color. The three values are not
 * put on the Intent as extras; they are stored in the shared BundleManager under the keys "title",
 * "message" and "color" just before the activity is started. The two-argument-context variants
 * start the screen from the application context, and the others start it through the given
 * activity's openActivity. When the context or activity is null, the call does nothing.
 */
package com.fensavan.android.app.services.managers.apis.ui.alertmanager;

import android.content.Context;
import android.content.Intent;

import com.fensavan.android.apis.internals.modules.apis.alert.AlertActivity;
import com.fensavan.android.apis.internals.modules.apis.popup.PopupActivity;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;

public class AlertManager {

    /**
     * Throws on any construction attempt, since the class is used only through its static methods.
     */
    private AlertManager () {
        throw new IllegalAccessError("AlertManager is helper class, you cannot instantiate it !");
    }

    public static void showAlert(String title, String message,int color){
        Context context = ApplicationManager.getAppContext();

        if(context !=null){

            // The values go into BundleManager before startActivity runs, and all four methods use
            // the same three keys.
            Intent alertIntent = new Intent( context, AlertActivity.class);
            BundleManager.getInstance().putBundleData("title", title);
            BundleManager.getInstance().putBundleData("message", message);
            BundleManager.getInstance().putBundleData("color", color);

            // Required because the application context is not an activity, and Android needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
            alertIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(alertIntent);

        }
    }

    public static void showPopup(String title, String message,int color){
        Context context = ApplicationManager.getAppContext();

        if(context !=null){

            Intent popupIntent = new Intent( context, PopupActivity.class);
            BundleManager.getInstance().putBundleData("title", title);
            BundleManager.getInstance().putBundleData("message", message);
            BundleManager.getInstance().putBundleData("color", color);
            popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(popupIntent);

        }
    }

    public static void showAlert(BaseFragmentActivity baseFragmentActivity,String title, String message,int color){

        if(baseFragmentActivity != null){

            Intent alertIntent = new Intent( baseFragmentActivity, AlertActivity.class);
            BundleManager.getInstance().putBundleData("title", title);
            BundleManager.getInstance().putBundleData("message", message);
            BundleManager.getInstance().putBundleData("color", color);

            // The caller's activity starts the screen, so no new-task flag is set here, unlike the
            // context-based variants.
            baseFragmentActivity.openActivity(alertIntent,false);

        }
    }

    public static void showPopup(BaseFragmentActivity baseFragmentActivity,String title, String message,int color){

        if(baseFragmentActivity != null){

            Intent popupIntent = new Intent( baseFragmentActivity, PopupActivity.class);
            BundleManager.getInstance().putBundleData("title", title);
            BundleManager.getInstance().putBundleData("message", message);
            BundleManager.getInstance().putBundleData("color", color);

            baseFragmentActivity.openActivity(popupIntent,false);

        }
    }

}
