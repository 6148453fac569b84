/*
 * Builds the HTTP side of a request from its service name: the headers on the async client, the
 * query parameters and the endpoint path. RestfulRequestBuilder stores the result of
 * buildRequestPath on the request. RestFulService.executeRequest calls buildHeaders just before it
 * sends the request. A caller can pass the RequestParams from buildParams to that same method. All
 * three methods switch on the same name strings, so a new service name needs its own case in each
 * method where the defaults don't fit.
 */
package com.fensavan.android.app.services.restfulservices.app.builders;

import android.content.Context;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.restfulservices.apis.client.RestfulAsyncHttpClient;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.app.settings.RestfulConstants;
import com.fensavan.android.app.settings.apis.AppConstants;
import com.loopj.android.http.RequestParams;

public class RestFulParamsBuilder {

    /*PRIVATE MEMBERS*/

    private static String TAG = "RestFulParamsBuilder";


    /*PUBLIC METHODS*/


    /**
     * Method to build the headers for service call
     *
     * @param client
     */
    public static void buildHeaders(RestfulAsyncHttpClient client, RestFulRequest request) {
        Logger.i(TAG, "buildHeaders request : " + request);
        Logger.i(TAG, "buildHeaders client : " + client);
        if (client != null) {

            // Clears any headers left on this client by an earlier call, so only the headers added
            // below are sent; for the bitmap upload and vCard send names no custom header remains.
            client.removeAllHeaders();

            // Only named requests other than the bitmap upload and vCard send services get the
            // JSON Content-Type and language headers. Those two names, and null or unnamed
            // requests, go out with the cleared header set.
            if (request != null && !TextUtils.isEmpty(request.getRestFulServiceName()) && !request.getRestFulServiceName().equals("004.BITMAP_UPLOAD_SERVICE") && !request.getRestFulServiceName().equals("005.VCARD_SEND_SERVICE")) {
                client.addHeader("Content-Type", "application/json");

                // Falls back to AppConstants.DEFAULT_LANGUAGE when the request has no language;
                // RestfulRequestBuilder already sets this same default on every request it builds.
                if (!TextUtils.isEmpty(request.getRestFulServiceLanguage())) {
                    client.addHeader("Accept-Language", request.getRestFulServiceLanguage());
                } else
                    client.addHeader("Accept-Language", AppConstants.DEFAULT_LANGUAGE);

                // Of the listed names, only the GCM registration name adds a further header. The
                // other names, listed or not, get just the two common headers.
                switch (request.getRestFulServiceName()) {

                    case "030.AppGCMRegistration":
                        client.addHeader("appSecret", "YOUR_APP_SECRET");
                        break;
                    case "001.APP_SETTINGS_SERVICE":
                        break;
                    case "002.SOCIAL_OPTIONS_SERVICE":
                        break;
                    case "003.SHARE_OPTIONS_SERVICE":
                        break;
                }
            }
        }
    }

    /**
     * Method to build the params for service call
     *
     * @param context
     * @param request
     * @return params
     */
    public static RequestParams buildParams(Context context, RestFulRequest request) {

        // A null request gives null params, and RestFulService.executeRequest then falls back to
        // the entity, or to neither.
        if (request == null)
            return null;

        RequestParams params = new RequestParams();

        // A null or empty name skips the switch and returns an empty params object that is not
        // null.
        if (!TextUtils.isEmpty(request.getRestFulServiceName())) {
            switch (request.getRestFulServiceName()) {

                case "001.APP_SETTINGS_SERVICE":
                    break;
                case "002.SOCIAL_OPTIONS_SERVICE":
                    break;
                case "003.SHARE_OPTIONS_SERVICE":
                    break;
                // Every name except the three settings and options services gets paging params.
                // For example, a request newly made by RestfulRequestBuilder sends idUser 0 and
                // pageNumber 0, with pageSize taken from APP_PAGE_SIZE.
                default:
                    params.put("idUser", request.getRestFulServiceUserId());
                    params.put("pageSize", RestfulConstants.APP_PAGE_SIZE);
                    params.put("pageNumber", request.getRestFulServicePageNumber());
                    break;
            }
        }

        return params;
    }

    /**
     * Method to build the path for service call
     *
     * @param servicename
     * @return path
     */
    public static String buildRequestPath(Context context, String servicename) {

        // Unmatched names, and null or empty names, give the empty string.
        String path = "";

        if (!TextUtils.isEmpty(servicename)) {

            // The settings and options names map to empty paths. The GCM registration, bitmap
            // upload and vCard send names map to absolute URLs on one host.
            switch (servicename) {

                case "001.APP_SETTINGS_SERVICE":
                    path = "";
                    break;
                case "030.AppGCMRegistration":
                    path = "https://upload-server.example:4000/subscribe";
                    break;
                case "002.SOCIAL_OPTIONS_SERVICE":
                    path = "";
                    break;
                case "003.SHARE_OPTIONS_SERVICE":
                    path = "";
                    break;
                case "004.BITMAP_UPLOAD_SERVICE":
                    path = "https://upload-server.example:4000/uploadImage";
                    break;
                case "005.VCARD_SEND_SERVICE":
                    path = "https://upload-server.example:4000/sendInvitByMail";
                    break;
            }
        }
        return path;
    }
}
