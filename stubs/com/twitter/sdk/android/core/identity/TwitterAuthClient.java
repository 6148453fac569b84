// Stand-in for the Twitter sign-in service: authorize signs in the local test account of
// stub-account.properties (key twitter.user_name) and answers later on the main looper; with no
// account, it reports failure.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import stubaccount.StubAccount;

public class TwitterAuthClient {

    public void authorize(final Activity activity, final Callback<TwitterSession> callback) {
        StubAccount.later(new Runnable() {
            @Override
            public void run() {
                String userName = StubAccount.get("twitter.user_name");
                if (userName == null) {
                    callback.failure(new TwitterException("No Twitter account in " + StubAccount.FILE));
                } else {
                    callback.success(new Result<>(new TwitterSession(userName)));
                }
            }
        });
    }

    /** No sign-in screen is started, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
