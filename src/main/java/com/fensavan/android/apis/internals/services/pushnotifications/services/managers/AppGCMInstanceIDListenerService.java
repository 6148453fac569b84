/*
 * When Play services reports a refreshed instance ID token, starts AppGCMRegistrationIntentService
 * to fetch and save the new token.
 */
package com.fensavan.android.apis.internals.services.pushnotifications.services.managers;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class AppGCMInstanceIDListenerService extends InstanceIDListenerService {

    private static final String TAG = "AppGCMInstanceIDListenerService";

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, AppGCMRegistrationIntentService.class);
        startService(intent);
    }
}
