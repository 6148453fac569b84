// Stand-in for the Twitter sign-in service: the session of the signed-in test account.
package com.twitter.sdk.android.core;

public class TwitterSession {

    private final String mUserName;

    public TwitterSession(String userName) {
        mUserName = userName;
    }

    public String getUserName() {
        return mUserName;
    }
}
