// Stand-in for the LinkedIn sign-in service: init signs in the local test account of
// stub-account.properties (key linkedin.id) and answers later on the main looper; with no
// account, it reports an error.
package com.linkedin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.AuthListener;
import com.linkedin.platform.utils.Scope;

import stubaccount.StubAccount;

public class LISessionManager {

    private static final LISessionManager INSTANCE = new LISessionManager();
    private final LISession mSession = new LISession();

    public static LISessionManager getInstance(Context context) {
        return INSTANCE;
    }

    public LISession getSession() {
        return mSession;
    }

    public void init(final Activity activity, Scope scope, final AuthListener listener, boolean showGoToAppStoreDialog) {
        StubAccount.later(new Runnable() {
            @Override
            public void run() {
                mSession.mValid = false;
                if (StubAccount.get("linkedin.id") == null) {
                    listener.onAuthError(new LIAuthError("No LinkedIn account in " + StubAccount.FILE));
                } else {
                    mSession.mValid = true;
                    listener.onAuthSuccess();
                }
            }
        });
    }

    /** No sign-in screen is started, so no result comes back here. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
