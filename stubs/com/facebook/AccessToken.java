// Stand-in for the Facebook SDK (a sign-in service): the token of the signed-in test account.
package com.facebook;

public final class AccessToken {

    private static AccessToken sCurrent;
    private final String mUserId;

    public AccessToken(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        sCurrent = token;
    }
}
