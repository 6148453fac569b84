/*
 * Serves a request to load analytics event definitions, either from a remote endpoint or from a
 * JSON asset bundled with the app. execute picks the source by whether the request carries a
 * service path. Both branches move their work onto a TaskManager task and finish through the base
 * class's success or failure handler. The local branch reads a flat JSON object of key-to-tag
 * strings, optionally resets stored data, and hands the map to the provider, which writes one row
 * per entry. Neither branch sets hasNext to true.
 */
package com.fensavan.android.apis.internals.modules.app.analytics.services.restfulservices;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.providers.AnalyticsEventProvider;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceObserver;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.apis.services.RestFulService;
import com.fensavan.android.app.services.restfulservices.app.builders.RestFulParamsBuilder;
import com.fensavan.android.app.services.restfulservices.app.helper.RestfulHelper;
import com.fensavan.android.app.services.restfulservices.app.settings.RestfulConstants;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public class AnalyticsEventService extends RestFulService {
    private static String TAG = "AnalyticsEventService";

    public AnalyticsEventService(Context context, RestFulServiceObserver observer, RestFulRequest requestService){
        super(context, observer, requestService);
    }
    @Override
    public void execute(){
        RestFulRequest restFulRequest = getRequestService();
        if(restFulRequest != null) {
            // A null or empty service path means there is no remote endpoint, so the bundled asset
            // is used instead.
            if (TextUtils.isEmpty(restFulRequest.getRestFulServicePath())) {
                loadFromLocal();
            } else {
                loadFromRemote();
            }
        } else {
            // With no request there is nothing to load, so the failure is reported with the local
            // failure code and a null error.
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        }
    }
    /*
      * Access to restFul services remote
     */
    @Override
    public void loadFromRemote() {
        RequestParams requestParams = RestFulParamsBuilder.buildParams(getContext(), getRequestService());
        Logger.i(TAG, "AnalyticsEventService " + requestParams);
        super.executeRequest(requestParams, null);
    }
    /*
    Handle the sync success
    */
    @Override
    public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
        // Parsing is deferred to a TaskManager task instead of running inside the HTTP callback
        // itself.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                parseRemoteRunnable(statusCode, headers, responseBody);
            }
        };
        TaskManager taskManager = new TaskManager(getContext(), runnable);
        taskManager.execute();
    }
    @Override
    public void parseRemoteRunnable(int statusCode, Header[] headers, byte[] responseBody) {
        // The remote body is not parsed here. hasNext is cleared, and the raw status, headers and
        // body go straight to the base success handler.
        super.setHasNext(false);
        super.handleSuccessRequest(statusCode, headers, responseBody);
    }
    /*
        Handle the sync failure
     */
    @Override
    public void handleFailRequest(int statusCode, Throwable error) {
        // Only a non-null error is logged, because the missing-request path passes null; the base
        // handler is called in both cases.
        if (error != null)
            LogUtils.errorMessage(TAG, "AnalyticsEventService handleFailRequest", "Fail", error.getMessage());
        super.handleFailRequest(statusCode, error);
    }
    /*
       Access to restFul services local
    */
    @Override
    public void loadFromLocal() {
        Logger.i(TAG, "AnalyticsEventService loadFromLocal");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                parseLocalRunnable();
            }
        };
        TaskManager taskManager = new TaskManager(getContext(), runnable);
        taskManager.execute();
    }
    @Override
    public void parseLocalRunnable() {
        Logger.i(TAG, "AnalyticsEventService parseLocalRunnable");
        boolean hasNext = false;
        InputStream filestream;
        try {
            // The asset path is built by concatenation in a fixed order: the JSON directory, the
            // file name, the language segment for the current context, then the extension. As a
            // result, the asset chosen depends on the context's language.
            String eventsTrackingFilePath = FileManager.jsonPath()
                    + FileConstants.EVENTS_TRACKING_FILE_NAME
                    + FileManager.languagePath(getContext())
                    + FileConstants.EVENTS_TRACKING_FILE_NAME_EXT;
            filestream = FileManager.inputStreamFromAsset(getContext(), eventsTrackingFilePath);
            ObjectMapper mapper = new ObjectMapper();
            // Jackson expects a single JSON object here. Malformed JSON, or a value it cannot map
            // to a String, raises a JsonProcessingException; that is an IOException, so it lands
            // in the catch below.
            Map<String, String> analyticsEvents = mapper.readValue(filestream, new TypeReference<Map<String, String>>() {
            });
            Logger.i(TAG, "AnalyticsEventService scoreLevels : " + analyticsEvents);
            RestFulRequest restFulRequest = getRequestService();
            // The reset runs only when the request asks for it, once the asset is read. Without
            // it, entries are added next to rows already stored, because inserts never replace an
            // existing key.
            if (restFulRequest != null && restFulRequest.isRestFulServiceResetDB()) {
                RestfulHelper.resetDB("010.EVENTS_TRACKING_SERVICE");
            }
            // addEvents ignores a null or empty map, such as one read from an empty JSON object,
            // yet the request still reports success.
            AnalyticsEventProvider.getInstance().addEvents(analyticsEvents);
        } catch (IOException e) {
            LogUtils.errorMessage(TAG, "Error ", "Exception", e.getMessage());
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, e);
            // Returning here stops a failed read from also reporting success below.
            return;
        }
        // hasNext is never changed from false, so the caller is told that no further page follows.
        super.setHasNext(hasNext);
        super.handleSuccessRequest(HttpStatus.SC_OK, null, null);
    }
}
