// Stand-in for the Tumblr service (Jumblr): user() answers, for a client given a token, with the
// signed-in test account of stub-account.properties (key tumblr.name), or null.
package com.tumblr.jumblr;

import com.tumblr.jumblr.types.User;

import stubaccount.StubAccount;

public class JumblrClient {

    private final String mConsumerKey;
    private final String mConsumerSecret;
    private String mToken;

    public JumblrClient(String consumerKey, String consumerSecret) {
        mConsumerKey = consumerKey;
        mConsumerSecret = consumerSecret;
    }

    public void setToken(String token, String tokenSecret) {
        mToken = token;
    }

    public User user() {
        String name = StubAccount.get("tumblr.name");
        return (mToken == null || name == null) ? null : new User(name);
    }
}
