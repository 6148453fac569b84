/*
 * Sends the device's push registration record to the server and records whether the server
 * accepted it. execute checks that the request has a path, then loadFromRemote turns
 * mPushRegistration into a UTF-8 JSON entity and hands it to the base class. A response reaches
 * handleSuccessRequest, which moves parsing onto a TaskManager runnable. There parseRemoteRunnable
 * reads an AppGCMResponseMapper and, only when its flag is true, stores "CGM_REGISTER_STATUS" in
 * preferences and forwards success to the base class. Each failure found here goes through
 * handleFailRequest with REQUEST_LOCAL_FAIL_CODE.
 */
package com.fensavan.android.apis.internals.services.pushnotifications.services.restfulservices;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmappers.AppGCMResponseMapper;
import com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmodels.AppGCMRegistration;
import com.fensavan.android.app.services.managers.apis.services.preferencesmanager.PreferencesManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceObserver;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.apis.services.RestFulService;
import com.fensavan.android.app.services.restfulservices.app.settings.RestfulConstants;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

public class AppGCMRegisterService extends RestFulService {

    private static String         TAG                = "AppGCMRegisterService";
    /**
     * Set once by the constructor; when null, loadFromRemote fails locally without sending
     * anything.
     */
    private AppGCMRegistration    mPushRegistration;

    public AppGCMRegisterService(Context contextObject, RestFulServiceObserver observer, RestFulRequest restFulRequest,
                                 AppGCMRegistration pushRegistration) {
        super(contextObject, observer, restFulRequest);
        mPushRegistration = pushRegistration;

    }

    @Override
    public void execute() {
        RestFulRequest restFulRequest = getRequestService();
        // A null request or an empty path fails at once, before any network call.
        if (restFulRequest != null && !TextUtils.isEmpty(restFulRequest.getRestFulServicePath())) {
            Logger.i(TAG, "AppGCMRegisterService path: " + restFulRequest.getRestFulServicePath());
            loadFromRemote();

        } else {
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        }
    }

    /**
     * Registration has only a remote path, so nothing is loaded or parsed locally.
     */
    @Override
    public void loadFromLocal() {
    }

    @Override
    public void parseLocalRunnable() {
    }

    @Override
    public void loadFromRemote() {
        RestFulRequest restFulRequest = getRequestService();
        if (restFulRequest != null && mPushRegistration != null) {
            try {
                Logger.i(TAG, "AppGCMRegisterService mPushRegistration : " + mPushRegistration);

                ObjectMapper mapper = new ObjectMapper();
                // Any Jackson failure here is caught by the general catch below and becomes a
                // local failure.
                String jsonInString = mapper.writeValueAsString(mPushRegistration);
                Logger.i(TAG, "AppGCMRegisterService jsonInString : " + jsonInString);

                StringEntity entity = new StringEntity(jsonInString, HTTP.UTF_8);
                // Marks the body as JSON, since the entity otherwise carries only a text charset.
                entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
                Logger.i(TAG, "AppGCMRegisterService entity : " + entity);

                // The registration JSON is passed as the entity; the base class performs the call
                // and later reports back through the handle methods.
                super.executeRequest(null, entity);
            } catch (Exception e) {
                handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
            }
        } else {
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        }
    }

    /**
     * The base success callback is not called here. It runs only from parseRemoteRunnable, once
     * the body confirms the registration.
     */
    @Override
    public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
        // Handle success request with TaskManager as another thread
        Runnable request = new Runnable() {

            @Override
            public void run() {
                parseRemoteRunnable(statusCode, headers, responseBody);
            }
        };
        TaskManager mTaskManager = new TaskManager(getContext(), request);
        mTaskManager.execute();
    }

    @Override
    public void parseRemoteRunnable(int statusCode, Header[] headers, byte[] responseBody) {
        // Clears the base class's has-next flag before parsing, whatever the outcome.
        super.setHasNext(false);
        Logger.i(TAG, "AppGCMRegisterService responseBody : " + new String(responseBody));
        try {

            AppGCMResponseMapper pushRegistrationResponseMapper;
            ObjectMapper objectMapper = new ObjectMapper();
            // Malformed JSON throws an IOException and reaches the first catch; an empty JSON
            // object yields a mapper whose flag is null.
            pushRegistrationResponseMapper = objectMapper.readValue(responseBody, AppGCMResponseMapper.class);
            Logger.i(TAG, "AppGCMRegisterService pushRegistrationResponseMapper parsed: "
                          + pushRegistrationResponseMapper);

            // Examples: a flag of true stores the status and reports success, while false or a
            // missing flag goes to the failure path, even though the HTTP call itself succeeded.
            if (pushRegistrationResponseMapper != null && pushRegistrationResponseMapper.getbOK() != null
                    && pushRegistrationResponseMapper.getbOK()) {

                // Registration OK.
                PreferencesManager.getInstance().putBoolean("CGM_REGISTER_STATUS", true);
                // Passes on the original status, headers and body unchanged.
                super.handleSuccessRequest(statusCode, headers, responseBody);
            } else {
                this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
            }

        } catch (IOException ioException) {
            LogUtils.errorMessage(TAG, "AppGCMRegisterService handleSuccessRequest", "IOException",
                    ioException.getMessage());
            this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        } catch (Exception e) {
            // Any other runtime error during parsing also ends as a local failure, so the observer
            // always gets exactly one outcome from this method.
            LogUtils.errorMessage(TAG, "AppGCMRegisterService handleSuccessRequest", "Exception", e.getMessage());
            this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        }
    }

    @Override
    public void handleFailRequest(int statusCode, Throwable error) {
        // Local failures pass a null error, so only the info line below is logged for them,
        // showing "null".
        if (error != null) {
            LogUtils.errorMessage(TAG, "AppGCMRegisterService handleFailRequest", "Fail", error.getMessage());
        }
        Logger.i(TAG, "AppGCMRegisterService handleFailRequest error : " + error);
        super.handleFailRequest(statusCode, error);
    }
}
