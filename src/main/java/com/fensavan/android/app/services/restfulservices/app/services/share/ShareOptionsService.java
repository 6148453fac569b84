/*
 * Loads share options from a remote endpoint or from a bundled JSON asset chosen by language. Only
 * the asset route stores options, through ShareOptionsProvider. execute chooses the route by
 * whether the request carries a service path. Both routes run on a TaskManager task and end in the
 * base class's success or failure handler with hasNext false. The remote route forwards the
 * response body without parsing it.
 */
package com.fensavan.android.app.services.restfulservices.app.services.share;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareOption;
import com.fensavan.android.app.services.repositories.providers.share.ShareOptionsProvider;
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

/**
 * Loads share options
 */
public class ShareOptionsService extends RestFulService {

	private static String TAG = ShareOptionsService.class.getSimpleName();
	
	public ShareOptionsService(Context context, RestFulServiceObserver restFulServiceObserver, RestFulRequest requestService) {
		super(context, restFulServiceObserver, requestService);
	}

	@Override
	public void execute() {
		RestFulRequest requestService = this.getRequestService();
		if(requestService != null) {
			if(TextUtils.isEmpty(requestService.getRestFulServicePath())) {
				this.loadFromLocal();
			} else {
				this.loadFromRemote();
			}
		} else {
			// With no request there is nothing to route, so a local failure is reported with no
			// Throwable.
			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
		}
	}

	@Override
	public void loadFromRemote() {
		// Parameters come from the context and request settings; the base class's executeRequest
		// sends them.
		RequestParams params = RestFulParamsBuilder.buildParams(this.getContext(), this.getRequestService());
		Logger.i(TAG, "ShareOptionsService " + params);
		
		super.executeRequest(params, null);
	}
	
	@Override
	public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
		
		// Parsing runs on a TaskManager task, so this callback returns at once and the base
		// handler is reached later.
		Runnable task = new Runnable() {
			
			@Override
			public void run() {
				ShareOptionsService.this.parseRemoteRunnable(statusCode, headers, responseBody);
			}
		};
		TaskManager taskManager = new TaskManager (this.getContext(), task);
		taskManager.execute();
		
		return;
	}
	
	@Override
	public void parseRemoteRunnable(final int statusCode, final Header[] headers, final byte[] responseBody) {
		boolean hasNext = false;
		
		// hasNext is false and the body is handed to the base class untouched; nothing is stored
		// from a remote reply.
		super.setHasNext(hasNext);
		super.handleSuccessRequest(statusCode, headers, responseBody);
	}

	@Override
	public void handleFailRequest(int statusCode, Throwable error) {
		if (error != null) {
			// Only failures that carry a Throwable, such as a failed asset read, add this log
			// line.
			LogUtils.errorMessage(TAG, "ShareOptionsService handleFailRequest", "Fail", error.getMessage());
		}
		
		super.handleFailRequest(statusCode, error);
	}
	
	@Override
	public void loadFromLocal() {
		Logger.i(TAG, "ShareOptionsService loadFromLocal");
		// The asset is read off this call through TaskManager; loadFromLocal returns before any
		// option is stored.
		Runnable task = new Runnable() {

			@Override
			public void run() {
				ShareOptionsService.this.parseLocalRunnable();
			}
		};
		TaskManager taskManager = new TaskManager (this.getContext(), task);
		taskManager.execute();
	}
	
	@Override
	public void parseLocalRunnable() {
		Logger.i(TAG, "ShareOptionsService parseLocalRunnable");
		boolean hasNext = false;
		
		try {
			// Add shareOptions in database
			String filename = FileManager.jsonPath() + FileConstants.SHARE_OPTIONS_FILE_NAME 
					+ FileManager.languagePath(this.getContext()) + FileConstants.SHARE_OPTIONS_FILE_NAME_EXT;
		
			// The name joins jsonPath, base name, language segment and extension, so a separate
			// asset is needed for each language.
			InputStream filestream = FileManager.inputStreamFromAsset(this.getContext(), filename);
			
	        ObjectMapper mapper = new ObjectMapper();
	        // The asset must be a JSON array of share options; parse errors surface as an
	        // IOException and end in the catch below.
	        List<ShareOption> shareOptions =  mapper.readValue(filestream, new TypeReference<List<ShareOption>>() {});
	        Logger.i(TAG, "ShareOptionsService shareOptions : " + shareOptions);
			RestFulRequest requestService = this.getRequestService();
			// The reset comes once the asset is read, so a read failure keeps the stored options.
			if(requestService != null && requestService.isRestFulServiceResetDB()) {
				RestfulHelper.resetDB("003.SHARE_OPTIONS_SERVICE");
			}
	        // If the reset flag is not set, the options are added alongside those already stored.
	        ShareOptionsProvider.getInstance().addShareOptions(shareOptions);
	        
		} catch (IOException e) {
			// Read or parse failures are reported as a local failure.
			LogUtils.errorMessage(TAG, "Error ", "Exception", e.getMessage());
			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, e);
			// Returning skips the success report, so a failed read produces only the failure
			// callback.
			return;
		}
		
		super.setHasNext(hasNext);
		// The local route reports 200 with null headers and body, so the base success handler sees
		// the same outcome as a remote success.
		super.handleSuccessRequest(HttpStatus.SC_OK, null, null);
		return;
	}
}
