/*
 * Maps service names to the matching RestFulService subclasses. buildApplicationServices lists the
 * names the application launches. buildService turns a request that carries one of those names, or
 * the upload or vCard name, into its subclass, built with the caller's context and observer. Each
 * of those constructors goes through RestFulService's constructor, which fetches the client, sets
 * its timeout and retries, and creates the response handler. Nothing is executed here; the caller
 * starts the service. The name strings must match the ones in RestFulParamsBuilder.
 */
package com.fensavan.android.app.services.restfulservices.app.builders;

import android.content.Context;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.analytics.services.restfulservices.AnalyticsEventService;
import com.fensavan.android.apis.internals.modules.app.phone.services.restfulservices.CountryCodeService;
import com.fensavan.android.apis.internals.modules.app.vcards.services.restfulservices.VCardSendService;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceObserver;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.apis.services.RestFulService;
import com.fensavan.android.app.services.restfulservices.app.services.app.AppSettingsService;
import com.fensavan.android.app.services.restfulservices.app.services.score.ScoreLevelsService;
import com.fensavan.android.app.services.restfulservices.app.services.score.ScoreSocialOptionsService;
import com.fensavan.android.app.services.restfulservices.app.services.share.BitmapUploader;
import com.fensavan.android.app.services.restfulservices.app.services.share.ShareActionTypeService;
import com.fensavan.android.app.services.restfulservices.app.services.share.ShareOptionsService;
import com.fensavan.android.app.services.restfulservices.app.services.socialoptions.SocialOptionsService;

import java.util.ArrayList;

public class RestfulServiceBuilder {

    private static String TAG =  "RestfulServiceBuilder";

    /**
     * Method to list the services launched by the application
     *
     * @return services
     */
    public static ArrayList<String> buildApplicationServices(){

        // Returns a new list on each call, in numbered order. The 004 and 005 names are handled by
        // buildService but are not in this list.
        ArrayList<String> services = new ArrayList<String>();

        services.add("001.APP_SETTINGS_SERVICE");
        services.add("002.SOCIAL_OPTIONS_SERVICE");
        services.add("003.SHARE_OPTIONS_SERVICE");
        services.add("006.COUNTRY_CODE_SERVICE");
        services.add("007.SHARE_ACTION_TYPE_SERVICE");
        services.add("008.SCORE_SOCIAL_OPTIONS_SERVICE");
        services.add("009.SCORE_LEVELS_SERVICE");
        services.add("010.EVENTS_TRACKING_SERVICE");

        Logger.i(TAG, "RestFulServiceManager launchServices: " + services);
        return services;
    }

    /**
     * Method to get the service from request
     *
     * @param context
     * @param restFulServiceObserver
     * @param service
     */
    public static RestFulService buildService(Context context, RestFulServiceObserver restFulServiceObserver, RestFulRequest service) {

        Logger.i(TAG, "RestfulServiceBuilder launchService service: " + service);

        RestFulService restFulService = null;

        // A null request, or one with no name, returns null, so callers must check for null before
        // running the result.
        if (service == null || TextUtils.isEmpty(service.getRestFulServiceName())) {
            return null;
        }

        String name = service.getRestFulServiceName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        // Names are matched exactly and case-sensitively. A non-empty name that matches no branch
        // falls through and returns null, the same as a missing name.
        if ("001.APP_SETTINGS_SERVICE".equals(name)) {

            restFulService = new AppSettingsService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService appSettingsService: " + restFulService);

        } else if ("002.SOCIAL_OPTIONS_SERVICE".equals(name)) {

            restFulService = new SocialOptionsService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService socialOptionsService: " + restFulService);

        } else if ("003.SHARE_OPTIONS_SERVICE".equals(name)) {

            restFulService = new ShareOptionsService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService shareOptionsService: " + restFulService);

        } else if ("004.BITMAP_UPLOAD_SERVICE".equals(name)) {
            // These two names are the ones buildHeaders skips, so their requests carry no JSON
            // Content-Type or language header.
            restFulService = new BitmapUploader(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService bitmapUploader: " + restFulService);
        } else if ("005.VCARD_SEND_SERVICE".equals(name)) {
            restFulService = new VCardSendService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService vCardSendService: " + restFulService);
        } else if ("006.COUNTRY_CODE_SERVICE".equals(name)) {

            restFulService = new CountryCodeService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService countryCodeService: " + restFulService);

        } else if ("007.SHARE_ACTION_TYPE_SERVICE".equals(name)) {

            restFulService = new ShareActionTypeService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService shareActionTypeService: " + restFulService);

        } else if ("008.SCORE_SOCIAL_OPTIONS_SERVICE".equals(name)) {

            restFulService = new ScoreSocialOptionsService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService scoreSocialOptionsService: " + restFulService);

        } else if ("009.SCORE_LEVELS_SERVICE".equals(name)) {

            // This is the only branch that changes the caller's request. The reset-DB flag is set
            // before construction, so the subclass constructor already sees it, and it stays set
            // on that request object afterward.
            service.setRestFulServiceResetDB(true);
            restFulService = new ScoreLevelsService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService scoreLevelsService: " + restFulService);

        } else if ("010.EVENTS_TRACKING_SERVICE".equals(name)) {

            restFulService = new AnalyticsEventService(context, restFulServiceObserver, service);
            Logger.i(TAG, "RestfulServiceBuilder launchService analyticsEventService: " + restFulService);

        }
        // Null here means the name was present but matched no branch.
        return restFulService;

    }

}
