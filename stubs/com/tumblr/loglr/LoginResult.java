// Stand-in for the Tumblr sign-in service (Loglr): the OAuth token of a sign-in.
package com.tumblr.loglr;

public class LoginResult {

    private final String mOAuthToken;
    private final String mOAuthTokenSecret;

    LoginResult(String oAuthToken, String oAuthTokenSecret) {
        mOAuthToken = oAuthToken;
        mOAuthTokenSecret = oAuthTokenSecret;
    }

    public String getOAuthToken() {
        return mOAuthToken;
    }

    public String getOAuthTokenSecret() {
        return mOAuthTokenSecret;
    }
}
