/*
 * Turns each incoming GCM message into an AppGCMModel, with the text from the "message" key, the
 * type from the "extra" key and the app name as title. It then passes the model to
 * AppGCMNotificationManager, which decides whether to show it.
 */
package com.fensavan.android.apis.internals.services.pushnotifications.services.managers;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmodels.AppGCMModel;

public class AppGCMListenerService extends GcmListenerService {

    private static final String TAG = "AppGCMListenerService";

    @Override
    public void onMessageReceived(String from, Bundle data) {
        if (data != null) {
            String message = "";
            String extra = "";
            // A missing key keeps the empty default; a value that is present but not a String
            // makes getString return null, and the notification manager then skips the message.
            if (null != data.get("message")) {
                message = data.getString("message");
            }
            if (null != data.get("extra")) {
                extra = data.getString("extra");
            }
            Logger.d(TAG, "AppGCM From: " + from);
            Logger.d(TAG, "AppGCM Message: " + message);
            Logger.d(TAG, "AppGCM Extras: " + extra);

            AppGCMModel gcmModel = new AppGCMModel();
            gcmModel.setGcmMessage(message);
            gcmModel.setGcmTitle(getResources().getString(R.string.app_name));
            gcmModel.setGcmType(extra);
            AppGCMNotificationManager.manageGCMNotification(this,gcmModel);
        }
    }
}
