// Stand-in for the Pinterest sign-in service: login signs in the local test account of
// stub-account.properties (key pinterest.url) and answers later on the main looper with the user
// as JSON; with no account, it reports failure.
package com.pinterest.android.pdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import stubaccount.StubAccount;

public class PDKClient {

    private static PDKClient sInstance;
    private static boolean sDebugMode;
    private final String mAppId;

    private PDKClient(String appId) {
        mAppId = appId;
    }

    public static synchronized PDKClient configureInstance(Context context, String appId) {
        sInstance = new PDKClient(appId);
        return sInstance;
    }

    public static synchronized PDKClient getInstance() {
        return sInstance;
    }

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    /** No stored session to restore. */
    public void onConnect(Context context) {
    }

    public void login(final Context context, List<String> permissions, final PDKCallback callback) {
        StubAccount.later(new Runnable() {
            @Override
            public void run() {
                String url = StubAccount.get("pinterest.url");
                if (url == null) {
                    callback.onFailure(new PDKException("No Pinterest account in " + StubAccount.FILE));
                } else {
                    JSONObject user = new JSONObject();
                    try {
                        user.put("url", url);
                    } catch (JSONException e) {
                        // put only throws for a null key or a non-finite number.
                    }
                    if (sDebugMode) {
                        Log.d("PDKClient", "login app=" + mAppId + " user=" + user);
                    }
                    callback.onSuccess(new PDKResponse(user));
                }
            }
        });
    }

    /** No sign-in screen is started, so no result comes back here. */
    public void onOauthResponse(int requestCode, int resultCode, Intent data) {
    }
}
