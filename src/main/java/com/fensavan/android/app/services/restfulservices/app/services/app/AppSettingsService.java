/*
 * Loads the app settings, either from a bundled language-specific JSON asset or from the server,
 * and stores them through AppSettingsProvider. execute picks the source from the request's service
 * path. Both paths queue their parsing on a TaskManager, parse the JSON into one AppSetting, and
 * save it with saveAppSetting. They then report to the base RestFulService through its success or
 * fail handler. The overridden handleSuccessRequest only queues parseRemoteRunnable, which ends by
 * calling the base handler through super, so reporting never loops back into the override.
 */
package com.fensavan.android.app.services.restfulservices.app.services.app;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.models.appmodels.app.AppSetting;
import com.fensavan.android.app.services.repositories.providers.app.AppSettingsProvider;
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

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public class AppSettingsService extends RestFulService {
    private static String TAG = "AppSettingsService";

    public AppSettingsService(Context context, RestFulServiceObserver restFulServiceObserver, RestFulRequest restFulRequest) {
        super(context, restFulServiceObserver, restFulRequest);
    }

    @Override
    public void execute() {
        RestFulRequest requestService = getRequestService();
        if (requestService != null) {
            // No service path: read the bundled JSON from the assets instead of the server
            if (TextUtils.isEmpty(requestService.getRestFulServicePath())) {
                loadFromLocal();
            } else {
                loadFromRemote();
            }
        } else {
            // Without a request there is no path to choose from. The local fail code is reported
            // with no error, so the override below skips its log.
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        }
    }

    /**
     * Parameters are built from the context and the current request, then passed to the base class
     * to send.
     */
    @Override
    public void loadFromRemote() {

        RequestParams params = RestFulParamsBuilder.buildParams(getContext(), getRequestService());
        Logger.i(TAG, "AppSettingsService " + params);
        super.executeRequest(params, null);
    }

    /**
     * Overrides the base success handler so that parsing runs through a TaskManager rather than in
     * the caller. The status, headers and body are captured as finals for the runnable.
     */
    @Override
    public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
        Runnable parseRemoteRunnable = new Runnable() {
            @Override
            public void run() {
                parseRemoteRunnable(statusCode, headers, responseBody);
            }
        };
        TaskManager taskManager = new TaskManager(getContext(), parseRemoteRunnable);
        taskManager.execute();
    }

    /**
     * Parses the whole body as one AppSetting and saves it. On any failure it reports a failure
     * with the received status and returns, so one response never yields both a failure and a
     * success. hasNext is always false here.
     */
    @Override
    public void parseRemoteRunnable(final int statusCode, final Header[] headers, final byte[] responseBody) {
        Logger.i(TAG, "AppSettingsService handleSuccessRequest");
        boolean hasNext = false;

        try {

            ObjectMapper objectMapper = new ObjectMapper();
            AppSetting appSetting = objectMapper.readValue(responseBody, AppSetting.class);
            Logger.i(TAG, "AppSettingsService handleSuccessRequest appSetting: " + appSetting);
            saveAppSetting(appSetting);

        } catch (IOException ioException) {
            // Parse and read errors are reported as a failure.
            LogUtils.errorMessage(TAG, "Error", "IOException", ioException.getMessage());
            handleFailRequest(statusCode, ioException);
            return;
        } catch (Exception exception) {
            LogUtils.errorMessage(TAG, "Error ", "Exception", exception.getMessage());
            handleFailRequest(statusCode, exception);
            return;
        }
        super.setHasNext(hasNext);
        // Success is reported with the original status and body.
        super.handleSuccessRequest(statusCode, headers, responseBody);

    }

    /**
     * Logs the error's message when there is one, then leaves the reporting to the base class.
     * execute and both parse paths report failures through here.
     */
    @Override
    public void handleFailRequest(int statusCode, Throwable error) {
        if (error != null) {
            LogUtils.errorMessage(TAG, "AppSettingsService handleFailRequest", "Fail", error.getMessage());
        }
        super.handleFailRequest(statusCode, error);
    }

    /**
     * Reading the asset is queued on a TaskManager, as the remote parse is.
     */
    @Override
    public void loadFromLocal() {
        Logger.i(TAG, "AppSettingsService loadFromLocal");

        Runnable parseLocalRunnable = new Runnable() {
            @Override
            public void run() {
                parseLocalRunnable();
            }
        };
        TaskManager taskManager = new TaskManager(getContext(), parseLocalRunnable);
        taskManager.execute();

    }

    /**
     * Reads the asset, parses it, saves it, and reports success through the base handler directly.
     * This bypasses the override, so the local result is not queued for a second parse as a
     * response body.
     */
    @Override
    public void parseLocalRunnable() {
        Logger.i(TAG, "AppSettingsService parseLocalRunnable");
        boolean hasNext = false;

        try {

            // The language path sits between the base file name and the extension, so each
            // language has its own settings asset.
            String appSettingFilesPath = FileManager.jsonPath() + FileConstants.APP_SETTING_FILE_NAME + FileManager.languagePath(getContext()) + FileConstants.APP_SETTING_NAME_EXT;

            InputStream filestream = FileManager.inputStreamFromAsset(getContext(), appSettingFilesPath);
            ObjectMapper objectMapper = new ObjectMapper();
            AppSetting applicationSettings = objectMapper.readValue(filestream, AppSetting.class);
            saveAppSetting(applicationSettings);

        } catch (IOException ioe) {
            LogUtils.errorMessage(TAG, "Error ", "Exception", ioe.getMessage());
            // Only IOException is caught on this path. Any other exception propagates out of the
            // runnable with no report.
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, ioe);
            return;
        }

        super.setHasNext(hasNext);
        // The local load reports status 200 with no headers or body.
        super.handleSuccessRequest(HttpStatus.SC_OK, null, null);

    }


    /**
     * Settings are saved only when they carry a non-empty Google Play URL. Otherwise the stored
     * settings are left as they are, even when the request asks for a reset.
     */
    public void saveAppSetting(AppSetting appSetting) {
        if (appSetting != null && !TextUtils.isEmpty(appSetting.getUrlGooglePlay())) {
            RestFulRequest request = getRequestService();
            // The reset runs only after the setting has passed the check above, so old settings
            // are removed just before the new ones are saved.
            if (request != null && request.isRestFulServiceResetDB()) {
                RestfulHelper.resetDB("001.APP_SETTINGS_SERVICE");
            }
            AppSettingsProvider.saveAppSettings(appSetting);
        }
    }

}
