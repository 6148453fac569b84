/*
 * Keeps one shared RestfulAsyncHttpClient for the process, created the first time getInstance
 * runs. The client can be read or swapped through the accessors, and every caller of the singleton
 * sees whichever client was set last.
 */
package com.fensavan.android.app.services.restfulservices.apis.client;

import android.content.Context;

public class RestFulClient {

    private static String TAG = RestFulClient.class.getSimpleName();

    private static RestFulClient mInstance = null;

    private String mKey;

    private Context mContext;

    private RestfulAsyncHttpClient mClient;

    /**
     * The outer null test avoids the lock once the instance exists, and the inner test stops two
     * threads that both passed it from building two instances. Only the first caller's context is
     * kept.
     */
    public static RestFulClient getInstance(Context context){
        if (mInstance == null) {
            synchronized (RestFulClient.class) {
                if (mInstance == null) {
                    mInstance = new RestFulClient(context);
                }
            }
        }
        return mInstance;
    }

    private RestFulClient(Context context){
        mContext = context;
        mClient = new RestfulAsyncHttpClient();
    }

    public RestfulAsyncHttpClient getClient() {
        return mClient;
    }

    public void setClient(RestfulAsyncHttpClient client) {
        this.mClient = client;
    }
}
