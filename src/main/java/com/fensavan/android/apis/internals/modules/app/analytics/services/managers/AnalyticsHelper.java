/*
 * A lazily created singleton that sends each analytics event to Google Analytics, AdWords
 * conversion reporting and the Facebook app events logger. configure(Context) must run first,
 * because it reads the tracker ids and conversion settings from resources and builds the trackers.
 * Until then trackAction and trackScreen skip the null trackers. Each tracked action or screen
 * sends one hit to each tracker that exists and reports one AdWords conversion.
 */
package com.fensavan.android.apis.internals.modules.app.analytics.services.managers;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.appevents.AppEventsLogger;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.fensavan.android.R;

public class AnalyticsHelper {


    private static AnalyticsHelper mInstance = null;

    private Context mContext = null;
    private Tracker mGoogleAnalyticsTracker = null;
    private String mGoogleAnalyticsTrackerId = null;
    private String mConversionId = null;
    private String mConversionLabel = null;
    private String mConversionValue = null;
    private boolean isConversionRepeatable = false;
    private AppEventsLogger mFacebookAnalyticsTracker = null;
    private String mFacebookAnalyticsTrackerId = null;

    private AnalyticsHelper() {

    }

    /**
     * The check outside the lock avoids synchronizing on every call. The inner check stops two
     * threads that both saw null from each creating an instance.
     */
    public static AnalyticsHelper getInstance() {
        if (mInstance == null) {
            synchronized (AnalyticsHelper.class) {
                if (mInstance == null) {
                    mInstance = new AnalyticsHelper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The ids are read before the three configure steps because the Google and Facebook steps pass
     * them to their trackers. A null context leaves the ids unset but still runs all three steps,
     * and each of them then does nothing.
     */
    public void configure(Context context) {
        mContext = context;
        if (mContext != null) {
            mGoogleAnalyticsTrackerId = mContext.getString(R.string.google_analytics_tracking_id);
            mFacebookAnalyticsTrackerId = mContext.getString(R.string.facebook_app_id);
        }
        configureGoogleAnalytics();
        configureAdwordsAnalytics();
        configureFacebookAnalytics();
    }

    /**
     * The tracker is created only once. Later calls, including a second configure with a new
     * context, return the first tracker, and IP anonymizing is on for every hit it sends.
     */
    public synchronized Tracker configureGoogleAnalytics() {
        if (mContext != null && mGoogleAnalyticsTracker == null) {
            GoogleAnalytics analyticsInstance = GoogleAnalytics.getInstance(mContext);
            if (analyticsInstance != null) {
                mGoogleAnalyticsTracker = analyticsInstance.newTracker(mGoogleAnalyticsTrackerId);
                mGoogleAnalyticsTracker.setAnonymizeIp(true);
            }
        }
        return mGoogleAnalyticsTracker;
    }

    /**
     * Unlike the Google tracker, a new logger replaces the old one on every configure call.
     */
    private void configureFacebookAnalytics() {
        if (mContext != null) {
            mFacebookAnalyticsTracker = AppEventsLogger.newLogger(mContext, mFacebookAnalyticsTrackerId);
        }
    }

    private void configureAdwordsAnalytics() {
        if (mContext != null) {
            mConversionId = mContext.getString(R.string.google_adwords_conversion_id);
            mConversionLabel = mContext.getString(R.string.google_adwords_conversion_label);
            mConversionValue = mContext.getString(R.string.google_adwords_conversion_value);
            isConversionRepeatable = mContext.getResources().getBoolean(R.bool.google_adwords_conversion_is_repeatable);
        }
    }

    /**
     * Null or empty actions are dropped. An action becomes a Google Analytics event in category
     * "Action" and a Facebook event of the same name. The AdWords conversion is reported with the
     * same stored id, label and value whatever the action is.
     */
    public void trackAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            if (mGoogleAnalyticsTracker != null) {
                mGoogleAnalyticsTracker.send(new HitBuilders.EventBuilder().setCategory("Action").setAction(action).build());
            }
            AdWordsConversionReporter.reportWithConversionId(mContext, mConversionId, mConversionLabel, mConversionValue, isConversionRepeatable);
            if (mFacebookAnalyticsTracker != null) {
                mFacebookAnalyticsTracker.logEvent(action);
            }
        }
    }

    public void trackScreen(String screen) {
        if (!TextUtils.isEmpty(screen)) {
            if (mGoogleAnalyticsTracker != null) {
                // The screen name is set before the hit is built, so the screen view carries that
                // name.
                mGoogleAnalyticsTracker.setScreenName(screen);
                mGoogleAnalyticsTracker.send(new HitBuilders.ScreenViewBuilder().build());
            }
            AdWordsConversionReporter.reportWithConversionId(mContext, mConversionId, mConversionLabel, mConversionValue, isConversionRepeatable);
            if (mFacebookAnalyticsTracker != null) {
                mFacebookAnalyticsTracker.logEvent(screen);
            }
        }
    }

    private Bundle facebookAnalyticsParameters() {
        Bundle parameters = new Bundle();
        parameters.putString("fb_currency", "USD");
        parameters.putString("fb_content_type", "product");
        parameters.putString("fb_content_id", "HDFU-8452");
        return parameters;
    }
}
