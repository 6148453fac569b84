/*
 * Loads the list of social options into the shared SocialOptionsProvider singleton and reports the
 * outcome through the RestFulService success and failure handlers. execute returns success
 * straight away when the provider already holds options. Otherwise it reads a bundled JSON asset
 * when the request has no service path, or sends a remote request when it has one. Both the remote
 * success path and the local asset parse run their work through a TaskManager built around a
 * Runnable. A local parse fills the provider, so later calls to execute take the early success
 * branch.
 */
package com.fensavan.android.app.services.restfulservices.app.services.socialoptions;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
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
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public class SocialOptionsService extends RestFulService{

    private static String TAG = "SocialOptionsService";

    public SocialOptionsService(Context context, RestFulServiceObserver restFulServiceObserver, RestFulRequest restFulRequest) {
        super(context, restFulServiceObserver, restFulRequest);
    }

    @Override
    public void execute(){
        // The provider is the cache. A non-empty list means the options were loaded before, so no
        // asset or network access is needed.
        List<SocialOption> socialOptions = SocialOptionsProvider.getInstance().getSocialOptions();
        if(socialOptions != null && !socialOptions.isEmpty()){
            // This calls the base handler directly, not this class's override, so no background
            // task is started and no response body is passed.
            super.handleSuccessRequest(HttpStatus.SC_OK, null, null);
        }else{
            RestFulRequest restFulRequest = getRequestService();
            if(restFulRequest != null){
                // An empty or null service path selects the bundled asset. Any non-empty path
                // selects the network.
                if(TextUtils.isEmpty(restFulRequest.getRestFulServicePath()) ) {
                    loadFromLocal();
                }else{
                    loadFromRemote();
                }
            }else{
                // There is no request to act on. The error is null, so the override below logs
                // nothing before passing the local failure code on.
                handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
            }
        }
    }

    @Override
    public void loadFromRemote() {
        // The parameters come from the context and the current request.
        RequestParams requestParams = RestFulParamsBuilder.buildParams(getContext(), getRequestService());
        Logger.i(TAG, this.TAG + " " + requestParams);

        executeRequest(requestParams, null);
    }

    @Override
    public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
        // Wrapping the work in a Runnable lets the TaskManager run it instead of the caller. The
        // final parameters let the anonymous class capture them.
        Runnable parseRunnable = new Runnable() {
            @Override
            public void run() {
                parseRemoteRunnable(statusCode, headers, responseBody);
            }
        };

        TaskManager manager = new TaskManager(getContext(), parseRunnable);
        manager.execute();
    }

    @Override
    public void parseRemoteRunnable(int statusCode, Header[] headers, byte[] responseBody) {
        // The has-next flag is cleared before the result reaches the base handler. The response
        // body is forwarded as it is, without being parsed here.
        super.setHasNext(false);
        super.handleSuccessRequest(statusCode, headers, responseBody);
    }

    @Override
    public void handleFailRequest(int statusCode, Throwable error) {
        // Errors are logged only when a Throwable is present. The failure is always passed to the
        // base class.
        if(error != null){
            LogUtils.errorMessage(TAG, "SocialOptionsService handleFailRequest", "Fail", error.getMessage());
        }

        super.handleFailRequest(statusCode, error);
    }

    @Override
    public void loadFromLocal() {
        Runnable parseRunnable = new Runnable() {
            @Override
            public void run() {
                parseLocalRunnable();
            }
        };

        TaskManager manager = new TaskManager(getContext(), parseRunnable);
        manager.execute();
    }

    @Override
    public void parseLocalRunnable() {
        Logger.i(TAG, this.TAG + " parseLocalRunnable");
        List<SocialOption> socialOptions = null;

        try {
            // The language segment sits between the base file name and the extension, so each
            // language reads its own asset.
            String filePath = FileManager.jsonPath() + FileConstants.SOCIALS_OPTIONS_FILE_NAME +
                    FileManager.languagePath(getContext()) +
                    FileConstants.SOCIALS_OPTIONS_FILE_NAME_EXT;

            InputStream inputStream = FileManager.inputStreamFromAsset(getContext(), filePath);


            ObjectMapper mapper = new ObjectMapper();
            // Jackson reads a JSON array into a List of SocialOption. Malformed JSON throws a
            // subclass of IOException, which the catch below handles.
            socialOptions = mapper.readValue(inputStream, new TypeReference<List<SocialOption>>() {});

            Logger.i(TAG, this.TAG + " socialOptions : " + socialOptions);

            RestFulRequest request = getRequestService();
            // Stored data for this service id is cleared only when the request asks for a reset.
            // This happens once the asset is read.
            if(request != null && request.isRestFulServiceResetDB()){
                RestfulHelper.resetDB(RestfulConstants.SOCIAL_OPTIONS_SERVICE);
            }

            // Filling the provider is what lets the next execute call take its early success
            // branch.
            SocialOptionsProvider.getInstance().addSocialOptions(socialOptions);
        } catch (IOException e) {
            LogUtils.errorMessage(TAG, "Error ", "Exception", e.getMessage());
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, e);
            // Returning here stops the success report below from also firing after a failure.
            return;
        }

        super.setHasNext(false);
        super.handleSuccessRequest(HttpStatus.SC_OK, null, null);
    }

}
