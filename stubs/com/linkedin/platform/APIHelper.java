// Stand-in for the LinkedIn sign-in service: a profile request (people/~:(fields)) answers later
// on the main looper with those fields of the signed-in test account, named in camel case.
package com.linkedin.platform;

import android.content.Context;

import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import stubaccount.StubAccount;

public class APIHelper {

    private static final APIHelper INSTANCE = new APIHelper();

    public static APIHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void getRequest(Context context, final String url, final ApiListener listener) {
        StubAccount.later(new Runnable() {
            @Override
            public void run() {
                int start = url.indexOf("people/~:(");
                int end = url.indexOf(')', start);
                if (!LISessionManager.getInstance(null).getSession().isValid()) {
                    listener.onApiError(new LIApiError("Not signed in"));
                } else if (start < 0 || end < 0) {
                    listener.onApiError(new LIApiError("Unknown resource " + url));
                } else {
                    listener.onApiSuccess(new ApiResponse(profile(url.substring(start + 10, end).split(","))));
                }
            }
        });
    }

    private static JSONObject profile(String[] fields) {
        JSONObject profile = new JSONObject();
        for (String field : fields) {
            String key;
            switch (field) {
                case "id":
                    key = "linkedin.id";
                    break;
                case "first-name":
                    key = "first_name";
                    break;
                case "last-name":
                    key = "last_name";
                    break;
                case "email-address":
                    key = "email";
                    break;
                case "public-profile-url":
                    key = "linkedin.public_profile_url";
                    break;
                case "picture-url":
                    key = "picture_url";
                    break;
                default:
                    key = field;
            }
            StringBuilder name = new StringBuilder();
            for (String part : field.split("-")) {
                name.append(name.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
            }
            try {
                profile.putOpt(name.toString(), StubAccount.get(key));
            } catch (JSONException e) {
                // putOpt only throws for non-finite numbers.
            }
        }
        return profile;
    }
}
