// Stand-in for the Facebook SDK (a sign-in service): a /me request answers later on the main
// looper with the requested fields of the signed-in test account (stub-account.properties), or
// with no object when nobody is signed in.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import stubaccount.StubAccount;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void executeAsync() {
        StubAccount.later(new Runnable() {
            @Override
            public void run() {
                // Unlike the SDK, whose GraphResponse carries the object and any error, this stub
                // passes an empty response.
                mCallback.onCompleted(me(), new GraphResponse());
            }
        });
    }

    private JSONObject me() {
        if (mToken == null || !mToken.getUserId().equals(StubAccount.get("facebook.id"))) {
            return null;
        }
        JSONObject me = new JSONObject();
        for (String field : mParameters.getString("fields", "id,name").split(",")) {
            String value;
            switch (field.trim()) {
                case "id":
                    value = mToken.getUserId();
                    break;
                case "name":
                    value = (nonNull(StubAccount.get("first_name")) + " " + nonNull(StubAccount.get("last_name"))).trim();
                    break;
                case "link":
                    value = StubAccount.get("facebook.link");
                    break;
                case "first_name":
                case "last_name":
                case "email":
                    value = StubAccount.get(field.trim());
                    break;
                // Fields other than these six are dropped here, even ones the Graph API returns,
                // such as picture.
                default:
                    value = null;
            }
            try {
                me.putOpt(field.trim(), value);
            } catch (JSONException e) {
                // putOpt only throws for non-finite numbers.
            }
        }
        return me;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
