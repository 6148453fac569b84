/*
 * Handles each start intent on the IntentService worker thread, one at a time. It fetches the GCM
 * token for the sender id in resources and stores it through AppGCMUtils. When the device is not
 * yet marked as registered and has a unique id, it posts a server registration call to the main
 * thread. Any exception along the way is logged and ends the attempt.
 */
package com.fensavan.android.apis.internals.services.pushnotifications.services.managers;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmodels.AppGCMRegistration;
import com.fensavan.android.apis.internals.services.pushnotifications.services.utils.AppGCMUtils;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.services.restfulservices.apis.provider.RestFulProvider;

public class AppGCMRegistrationIntentService extends IntentService {

    private static final String TAG = "AppGCMRegistrationIntentService";

    public AppGCMRegistrationIntentService() {
        // The name passed to IntentService names its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on a network call, which is acceptable here because onHandleIntent
            // runs off the main thread.
            String token = instanceID.getToken(getString(R.string.gcm_sender_id),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);


            Logger.i(TAG, "GCM Push Registration Token received");
            sendRegistrationToServer(token);
        } catch (Exception error) {
            LogUtils.errorMessage(TAG, "AppGCM RegistrationIntentService", "onHandleIntent",
                    error.getMessage());
        }
    }

    /**
     * Saves the GCM registration token and registers it with the remote server
     * if the device is not registered yet.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        if (!TextUtils.isEmpty(token)) {

            AppGCMUtils.saveGCMToken(token);

            // The token is read back after saving, and only a value that comes back non-empty
            // leads on to registration.
            String pushToken = AppGCMUtils.getGCMToken();
            Logger.i(TAG, "AppGCMRegisterService pushToken saved : " + !TextUtils.isEmpty(pushToken));
            if (!TextUtils.isEmpty(pushToken)) {

                String deviceID = ApplicationManager.getApplication().getDeviceUniqueID();
                Logger.i(TAG, "AppGCMRegisterService deviceID : " + deviceID);

                // A token refreshed on a device already marked as registered is saved locally but
                // not sent again.
                if (!AppGCMUtils.isRegisteredToRemoteServer() && !TextUtils.isEmpty(deviceID)) {
                    // Carries the token from getToken together with the fixed platform string
                    // "Android".
                    final AppGCMRegistration pushRegistration = new AppGCMRegistration(deviceID,"Android",token);
                    Logger.i(TAG, "AppGCMRegisterService pushRegistration created");
                    Runnable mTask = new Runnable() {
                        public void run() {
                            RestFulProvider.gcmServerRegister(pushRegistration);
                        }
                    };
                    // The REST call is handed to ThreadManager to run on the main thread rather
                    // than being made on this worker.
                    ThreadManager.executeOnMainThread(mTask);
                }
            }

        }
    }
}
