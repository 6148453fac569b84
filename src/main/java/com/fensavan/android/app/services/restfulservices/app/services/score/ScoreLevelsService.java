/*
 * Loads the score levels and stores them through a ScoreLevelWriter. execute chooses between a
 * bundled language-specific JSON asset and the server, based on the request's service path. Both
 * paths queue their work on a TaskManager and finish by calling the base RestFulService success or
 * fail handler through super. The local path parses the asset into a list of ScoreLevel and
 * inserts it. The remote path reports success without parsing or storing the body.
 */
package com.fensavan.android.app.services.restfulservices.app.services.score;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.models.appmodels.score.ScoreLevel;
import com.fensavan.android.app.services.repositories.writers.score.ScoreLevelWriter;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceObserver;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.apis.services.RestFulService;
import com.fensavan.android.app.services.restfulservices.app.builders.RestFulParamsBuilder;
import com.fensavan.android.app.services.restfulservices.app.settings.RestfulConstants;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public class ScoreLevelsService extends RestFulService {
    private static String TAG = "ScoreLevelsService";
    /**
     * Each service instance gets its own writer, which the local parse uses to insert levels.
     */
    private ScoreLevelWriter mScoreLevelWriter = new ScoreLevelWriter();

    public ScoreLevelsService(Context context, RestFulServiceObserver restFulServiceObserver, RestFulRequest restFulRequest) {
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
            // A missing request reports the local fail code with no error, so the override below
            // logs nothing.
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        }

    }

    /**
     * Parameters come from the context and the current request. The second argument to
     * executeRequest is null, as in the other services.
     */
    @Override
    public void loadFromRemote() {

        RequestParams params = RestFulParamsBuilder.buildParams(getContext(), getRequestService());
        Logger.i(TAG, "ScoreLevelsService " + params);
        super.executeRequest(params, null);
    }

    /**
     * Overrides the base success handler so the follow-up work runs through a TaskManager.
     * parseRemoteRunnable then calls the base handler through super, so reporting does not loop
     * back here.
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
     * Forwards the status, headers and body unchanged, with hasNext set to false. Nothing is
     * inserted into mScoreLevelWriter on this path.
     */
    @Override
    public void parseRemoteRunnable(final int statusCode, final Header[] headers, final byte[] responseBody) {
        boolean hasNext = false;
        super.setHasNext(hasNext);
        super.handleSuccessRequest(statusCode, headers, responseBody);
    }

    /**
     * Logs when an error is given, then defers to the base class.
     */
    @Override
    public void handleFailRequest(int statusCode, Throwable error) {
        if (error != null) {
            LogUtils.errorMessage(TAG, "ScoreLevelsService handleFailRequest", "Fail", error.getMessage());
        }
        super.handleFailRequest(statusCode, error);
    }

    /**
     * Queues the asset read on a TaskManager, as the remote path does with its follow-up.
     */
    @Override
    public void loadFromLocal() {
        Logger.i(TAG, "ScoreLevelsService loadFromLocal");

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
     * Reads the language-specific asset, parses it as a JSON array of ScoreLevel, inserts the
     * levels, then reports success through the base handler directly. No reset is requested here,
     * whatever the request's reset flag says.
     */
    @Override
    public void parseLocalRunnable() {
        Logger.i(TAG, "ScoreLevelsService parseLocalRunnable");
        boolean hasNext = false;


        try {

            String scoreLevelsFilePath = FileManager.jsonPath() + FileConstants.SCORE_LEVELS_FILE_NAME + FileManager.languagePath(getContext()) + FileConstants.SCORE_LEVELS_FILE_NAME_EXT;

            InputStream filestream = FileManager.inputStreamFromAsset(getContext(), scoreLevelsFilePath);
            ObjectMapper objectMapper = new ObjectMapper();
            // The TypeReference keeps the generic List<ScoreLevel> type at runtime, which a plain
            // class literal cannot express.
            List<ScoreLevel> scoreLevels = objectMapper.readValue(filestream, new TypeReference<List<ScoreLevel>>() {
            });

            Logger.i(TAG, "ScoreLevelsService scoreLevels : " + scoreLevels);

            if (mScoreLevelWriter != null) {
                mScoreLevelWriter.insert(scoreLevels);
            }
        } catch (IOException ioe) {
            // Read or parse errors are reported as a local failure.
            LogUtils.errorMessage(TAG, "Error ", "Exception", ioe.getMessage());
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, ioe);
            return;
        }

        // hasNext is set before the base handler runs, so the value is already in place when
        // success is reported.
        super.setHasNext(hasNext);
        // The local load reports status 200 with no headers or body.
        super.handleSuccessRequest(HttpStatus.SC_OK, null, null);

    }
}
