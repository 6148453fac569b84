// Stand-in for the Facebook SDK (a sign-in service): signs in the local test account of
// stub-account.properties (key facebook.id) and answers the registered callback later on the main
// looper; with no account it reports an error.
package com.facebook.login;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

import stubaccount.StubAccount;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();
    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(final Activity activity, Collection<String> permissions) {
        StubAccount.later(new Runnable() {
            @Override
            public void run() {
                FacebookCallback<LoginResult> callback = mCallback;
                String id = StubAccount.get("facebook.id");
                if (callback == null) {
                    return;
                }
                if (id == null) {
                    callback.onError(new FacebookException("No Facebook account in " + StubAccount.FILE));
                } else {
                    AccessToken token = new AccessToken(id);
                    AccessToken.setCurrentAccessToken(token);
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }
}
