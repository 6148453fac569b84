/*
 * Posts the user's card and the recipient email list to a remote endpoint and reports the result
 * to the UI. execute checks for a stored user and a request, forces the request type to post, and
 * dispatches on whether a service path is set. loadFromRemote serializes two JSON strings and
 * hands them to the base class's executeRequest. The success callback then runs
 * parseRemoteRunnable through a TaskManager, which judges success by the response body rather than
 * the HTTP status. The options read in loadFromRemote are kept in a field for the success
 * notification, so that method must run before a response is parsed.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.services.restfulservices;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.vcards.services.managers.VCardManager;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmappers.VCardMailShareEmails;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmappers.VCardServiceParams;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmappers.VCardServiceResponse;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardEmail;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardshare.VCardMailShare;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceObserver;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.apis.services.RestFulService;
import com.fensavan.android.app.services.restfulservices.app.notifications.RestfulNotifier;
import com.fensavan.android.app.services.restfulservices.app.settings.RestfulConstants;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.List;

import org.apache.http.Header;

public class VCardSendService extends RestFulService {

    private static String TAG = "VCardSendService";
    private Activity mActivity;
    /**
     * Set in loadFromRemote and read after the response arrives, where it becomes the payload of
     * the success notification.
     */
    private VCardOptions mVCardOptions;


    public VCardSendService(Context context, RestFulServiceObserver observer, RestFulRequest request) {
        super(context, observer, request);
    }

    @Override
    public void execute() {
        User user = UserDataProvider.load();
        if (user != null) {
            RestFulRequest request = super.getRequestService();
            if (request != null) {
                // Overwrites whatever type the caller set, so this service always posts.
                request.setRestFulServiceType("post");
                // An empty or null path routes to loadFromLocal instead of a network call.
                if (TextUtils.isEmpty(request.getRestFulServicePath())) {
                    loadFromLocal();
                } else {
                    loadFromRemote();
                }
            } else {
                // A missing request and a missing user both fail with the same local code and no
                // cause. So handleFailRequest logs nothing, but it still notifies the UI.
                handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
            }
        } else {
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        }
    }

    @Override
    public void loadFromRemote() {
        // Any exception here, including one from null VCardManager options, becomes a failure with
        // status 99999. The cause is passed on, so handleFailRequest logs it.
        try {
            // Reloads the user itself, so this method also fails locally when it is called without
            // execute.
            User user = UserDataProvider.load();
            if (user != null) {
                ObjectMapper mapper = new ObjectMapper();
                String urlImage = user.getPhotoUrl();
                mVCardOptions = VCardManager.getInstance().getVCardOptions();
                // Builds the mail parameter: the option emails are wrapped first in
                // VCardMailShareEmails, then in VCardServiceParams, before serializing.
                List<VCardEmail> emails = mVCardOptions.getVCardOptionsEmails();
                VCardMailShareEmails emailsList = new VCardMailShareEmails(emails);
                VCardServiceParams vCardEmails = new VCardServiceParams(emailsList);
                String jsonEmailsInString = mapper.writeValueAsString(vCardEmails);

                Logger.i(TAG, "VCardSendService jsonEmailsInString : " + jsonEmailsInString);

                // Builds the data parameter: a VCardMailShare from the user and the current share
                // selection, wrapped the same way; its null fields are omitted by its own NON_NULL
                // setting.
                VCardMailShare customVCard = new VCardMailShare(user);
                VCardServiceParams vCardObject = new VCardServiceParams(customVCard);
                String jsonDataInString = mapper.writeValueAsString(vCardObject);
                Logger.i(TAG, "VCardSendService jsonInString : " + jsonDataInString);

                RequestParams params = new RequestParams();
                // img is sent only when the photo URL is non-empty, while mail and data are always
                // sent.
                if (urlImage != null && !TextUtils.isEmpty(urlImage)) {
                    params.put("img", urlImage);

                }
                params.put("mail", jsonEmailsInString);
                params.put("data", jsonDataInString);
                super.executeRequest(params, null);

            } else {
                handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
            }
        } catch (Exception e) {
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, e);
        }
    }

    @Override
    public void loadFromLocal() {

    }

    @Override
    public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
        // Parsing is moved into a Runnable that a TaskManager runs, instead of running in the
        // callback itself. The parameters are final so the anonymous class can capture them.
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
        Logger.i(TAG, "VCardSendService handleSuccessRequest");
        boolean hasNext = false;
        try {
            ObjectMapper objectMapper = new ObjectMapper();
            // A body that cannot be read as this JSON type surfaces as IOException, since
            // Jackson's parse and mapping exceptions extend it.
            VCardServiceResponse vCardServiceResponse = objectMapper.readValue(responseBody, VCardServiceResponse.class);
            Logger.i(TAG, "VCardSendService handleSuccessRequest : " + vCardServiceResponse);
            // Success needs a parsed, non-null response whose code equals
            // VCARD_SEND_STATUS_SUCCESS. Any other code fails with the HTTP status, even though
            // the HTTP request itself succeeded.
            if (vCardServiceResponse != null && vCardServiceResponse.getSuccessCode() == VCardServiceResponse.VCARD_SEND_STATUS_SUCCESS) {
                RestfulNotifier.notifyUI("SHARE_VCARD_MAIL_NOTIFICATION", mVCardOptions);
                // hasNext is set to false, and then the base class's handleSuccessRequest runs.
                // Calling super skips this class's override, which would queue parsing again.
                super.setHasNext(hasNext);
                super.handleSuccessRequest(statusCode, headers, responseBody);
            }else{
                handleFailRequest(statusCode, null);
            }

        } catch (IOException e) {
            LogUtils.errorMessage(TAG, "Error", "IOException", e.getMessage());
            handleFailRequest(statusCode, e);
        } catch (Exception e) {
            LogUtils.errorMessage(TAG, "Error ", "Exception", e.getMessage());
            handleFailRequest(statusCode, e);
        }
    }

    @Override
    public void parseLocalRunnable() {

    }

    /**
     * Every failure path in this class ends here. The error message is logged when an error is
     * present, and the UI gets the same notification key as on success but without the options.
     * Then the base class handles the status.
     */
    @Override
    public void handleFailRequest(int statusCode, Throwable error) {
        if (error != null) {
            LogUtils.errorMessage(TAG, "VCardSendService handleFailRequest", "Fail", error.getMessage());
        }
        RestfulNotifier.notifyUI("SHARE_VCARD_MAIL_NOTIFICATION");
        super.handleFailRequest(statusCode, error);
    }
}
