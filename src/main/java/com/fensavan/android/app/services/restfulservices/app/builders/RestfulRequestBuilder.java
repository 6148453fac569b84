/*
 * Fills in a RestFulRequest for a service name, with the name, language, app version and endpoint
 * path set, so that RestfulServiceBuilder and RestFulService have what they need. If the caller
 * passes a request object, that object is reused.
 */
package com.fensavan.android.app.services.restfulservices.app.builders;

import android.content.Context;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.utils.application.ApplicationUtils;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.settings.apis.AppConstants;

public class RestfulRequestBuilder {

    /*PRIVATE MEMBERS*/
    private static String TAG = "RestfulRequestBuilder";

    /*PUBLIC METHODS*/

    /**
     * Method to build the Service from request and service name
     *
     * @param context
     * @param request
     * @param serviceName
     * @return request
     */
    public static RestFulRequest buildRequest(Context context, RestFulRequest request, String serviceName) {

        Logger.i(TAG,"RestFulRequest buildRequest request: "+request);
        Logger.i(TAG, "RestFulRequest buildRequest serviceName: " + serviceName);

        // A null or empty name returns null before any request object is touched.
        if (TextUtils.isEmpty(serviceName))
            return null;

        RestFulRequest requestRestFul;

        // A request passed in is changed in place and returned with its page number kept; only a
        // new request starts at page 0.
        if (request != null) {
            requestRestFul = request;
        } else {
            requestRestFul = new RestFulRequest();
            requestRestFul.setRestFulServicePageNumber(0L);
        }
        requestRestFul.setRestFulServiceName(serviceName);
        // Token and user id are reset on every call, overwriting the values in a reused request;
        // buildParams later sends this 0 user id as idUser.
        requestRestFul.setRestFulServiceToken(null);
        requestRestFul.setRestFulServiceUserId(0L);
        requestRestFul.setRestFulServiceLanguage(AppConstants.DEFAULT_LANGUAGE);
        requestRestFul.setRestFulServiceAppVersion(ApplicationUtils.getAppVersion(context));
        // The path comes from RestFulParamsBuilder.buildRequestPath, so a name with no case there
        // gets an empty path.
        requestRestFul.setRestFulServicePath(RestFulParamsBuilder.buildRequestPath(context, serviceName));

        return requestRestFul;
    }
}
