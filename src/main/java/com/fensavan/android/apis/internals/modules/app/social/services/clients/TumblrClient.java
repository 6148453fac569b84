/*
 * Lazily builds one Jumblr client for the whole process, using the consumer key and secret read
 * from string resources. Callers then attach an OAuth token pair and fetch the signed-in Tumblr
 * user. getInstance must run first, and setUpTumblrClient should run before getTumblrUser so the
 * user call carries the token. When the first context given is null, no client is ever created. In
 * that case the other methods return null or an empty string, or do nothing.
 */
package com.fensavan.android.apis.internals.modules.app.social.services.clients;

import android.content.Context;
import android.text.TextUtils;

import com.fensavan.android.R;
import com.tumblr.jumblr.JumblrClient;
import com.tumblr.jumblr.types.User;

public class TumblrClient {

    /**
     * volatile so that the double-checked locking in getInstance never hands out a partly
     * constructed instance to another thread.
     */
    private static volatile TumblrClient mTumblrClient;
    private Context mContext;
    private JumblrClient mClient;

    // ||--------------------------------------------------------------------------------||
    // || Singleton pattern ------------------------------------------------------------||
    // ||--------------------------------------------------------------------------------||
    // Double lock for sync
    public static TumblrClient getInstance(Context context) {
        if (mTumblrClient == null) {
            // To make it thread safe
            synchronized (TumblrClient.class) {
                // Double check
                if (mTumblrClient == null) {
                    // Only the first context passed is kept; every later getInstance call ignores
                    // its argument and returns this instance.
                    mTumblrClient = new TumblrClient(context);
                }
            }
        }
        return mTumblrClient;
    }

    // Private constructor
    private TumblrClient(Context context) {
        this.mContext = context;
        if (this.mContext != null) {
            String consumerKey = getConsumerKey();
            String consumerSecret = getConsumerSecretKey();
            mClient = new JumblrClient(consumerKey, consumerSecret);
        }
    }

    public void setUpTumblrClient(String oAuthToken, String oAuthTokenSecret) {
        // A missing client or an empty token leaves the client unchanged, so any token pair set
        // earlier stays in use.
        if ((mClient == null) || TextUtils.isEmpty(oAuthToken) || TextUtils.isEmpty(oAuthTokenSecret)) {
            return;
        } else {
            mClient.setToken(oAuthToken, oAuthTokenSecret);
        }
    }

    /**
     * Retrieve user instance
     */
    public User getTumblrUser() {
        return (mClient != null) ? mClient.user() : null;
    }

    public String getConsumerKey() {
        return (mContext != null) ? mContext.getString(R.string.tumblr_consumer_key) : "";
    }

    public String getConsumerSecretKey() {
        return (mContext != null) ? mContext.getString(R.string.tumblr_consumer_secret_key) : "";
    }
}
