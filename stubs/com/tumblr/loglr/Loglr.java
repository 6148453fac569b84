// Stand-in for the Tumblr sign-in service (Loglr): signs in the local test account of
// stub-account.properties (key tumblr.name) with a fresh random token and answers later on the
// main looper; without consumer keys or an account, it fails.
package com.tumblr.loglr;

import android.app.Activity;
import android.text.TextUtils;

import java.util.UUID;

import stubaccount.StubAccount;

public class Loglr {

    private static final Loglr INSTANCE = new Loglr();
    private String mConsumerKey;
    private String mConsumerSecretKey;
    private Interfaces.LoginListener mLoginListener;
    private Interfaces.ExceptionHandler mExceptionHandler;
    private String mUrlCallBack;

    public static Loglr getInstance() {
        return INSTANCE;
    }

    public Loglr setConsumerKey(String consumerKey) {
        mConsumerKey = consumerKey;
        return this;
    }

    public Loglr setConsumerSecretKey(String consumerSecretKey) {
        mConsumerSecretKey = consumerSecretKey;
        return this;
    }

    public Loglr setLoginListener(Interfaces.LoginListener loginListener) {
        mLoginListener = loginListener;
        return this;
    }

    public Loglr setExceptionHandler(Interfaces.ExceptionHandler exceptionHandler) {
        mExceptionHandler = exceptionHandler;
        return this;
    }

    public Loglr setUrlCallBack(String urlCallBack) {
        mUrlCallBack = urlCallBack;
        return this;
    }

    /**
     * The activity is never used and no sign-in screen appears, unlike Loglr, which opens Tumblr's
     * sign-in page from it; the outcome is posted to the main looper instead, and the token and
     * secret are random UUIDs, not ones issued by Tumblr.
     */
    public void initiateInActivity(final Activity activity) {
        final Interfaces.LoginListener loginListener = mLoginListener;
        final Interfaces.ExceptionHandler exceptionHandler = mExceptionHandler;
        final boolean hasKeys = !TextUtils.isEmpty(mConsumerKey) && !TextUtils.isEmpty(mConsumerSecretKey)
                && !TextUtils.isEmpty(mUrlCallBack);
        StubAccount.later(new Runnable() {
            @Override
            public void run() {
                RuntimeException failure = null;
                if (!hasKeys) {
                    failure = new IllegalStateException("Consumer keys and callback URL are required");
                } else if (StubAccount.get("tumblr.name") == null) {
                    failure = new RuntimeException("No Tumblr account in " + StubAccount.FILE);
                }
                if (failure != null) {
                    if (exceptionHandler != null) {
                        exceptionHandler.onLoginFailed(failure);
                    }
                } else if (loginListener != null) {
                    loginListener.onLoginSuccessful(new LoginResult(UUID.randomUUID().toString(),
                            UUID.randomUUID().toString()));
                }
            }
        });
    }
}
