// Stand-in for Google Analytics (an analytics service): each hit is written to the log, nothing else.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    private final String mTrackingId;
    private boolean mAnonymizeIp;
    private String mScreenName;

    Tracker(String trackingId) {
        mTrackingId = trackingId;
    }

    public void setAnonymizeIp(boolean anonymize) {
        mAnonymizeIp = anonymize;
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("GoogleAnalytics", "hit " + hit + " screen=" + mScreenName + " tracker=" + mTrackingId
                + " anonymizeIp=" + mAnonymizeIp);
    }
}
