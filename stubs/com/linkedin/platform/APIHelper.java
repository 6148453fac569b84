// Stand-in for the LinkedIn sign-in service: a profile request answers later on the main looper
// with the signed-in test account's profile fields, named in camel case.
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import stubaccount.StubAccount;

/**
 * Ignores the url: every request answers later with the test account's profile, leaving out fields
 * the account lacks, or with an error when not signed in, unlike LinkedIn's real API calls.
 */
public class APIHelper {

    private static final APIHelper INSTANCE = new APIHelper();

    public static APIHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void getRequest(Context context, String url, final ApiListener listener) {
        StubAccount.later(new Runnable() {
            @Override
            public void run() {
                if (!LISessionManager.getInstance(null).getSession().isValid()) {
                    listener.onApiError(new LIApiError("Not signed in"));
                    return;
                }
                JSONObject profile = new JSONObject();
                try {
                    profile.putOpt("id", StubAccount.get("linkedin.id"))
                            .putOpt("firstName", StubAccount.get("first_name"))
                            .putOpt("lastName", StubAccount.get("last_name"))
                            .putOpt("headline", StubAccount.get("headline"))
                            .putOpt("emailAddress", StubAccount.get("email"))
                            .putOpt("pictureUrl", StubAccount.get("picture_url"))
                            .putOpt("publicProfileUrl", StubAccount.get("linkedin.public_profile_url"));
                } catch (JSONException e) {
                    // putOpt only throws for non-finite numbers.
                }
                listener.onApiSuccess(new ApiResponse(profile));
            }
        });
    }
}
