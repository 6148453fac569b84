// Stand-in for the Facebook SDK (a sign-in service): initialising only keeps the application context.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context sContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        sContext = context.getApplicationContext();
    }
}
