/*
 * Loads share action types from a remote endpoint or from a bundled JSON asset chosen by language.
 * Only the asset route writes to the store, through ShareActionTypeProvider. execute picks the
 * route by whether the request has a service path. Both routes do their work on a TaskManager task
 * and finish in the base class's success or failure handler with hasNext set to false. The remote
 * route passes the response body to the base class without parsing it.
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
import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;
import com.fensavan.android.app.services.repositories.providers.share.ShareActionTypeProvider;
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
 * Add share_action_type to database
 */
public class ShareActionTypeService extends RestFulService {

	private static String TAG = ShareActionTypeService.class.getSimpleName();
	
	public ShareActionTypeService(Context context, RestFulServiceObserver restFulServiceObserver, RestFulRequest requestService) {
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
			// Reported with the local fail code and no Throwable, so nothing extra is logged.
			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
		}
	}

	@Override
	public void loadFromRemote() {
		// The form parameters are built from the context and the request settings before the base
		// class sends the request.
		RequestParams params = RestFulParamsBuilder.buildParams(this.getContext(), this.getRequestService());
		Logger.i(TAG, "ShareActionTypeService " + params);
		
		super.executeRequest(params, null);
	}
	
	@Override
	public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
		
		// Handling is moved onto a TaskManager task, so the base class's success handler runs from
		// there, not from this callback.
		Runnable task = new Runnable() {
			
			@Override
			public void run() {
				ShareActionTypeService.this.parseRemoteRunnable(statusCode, headers, responseBody);
			}
		};
		TaskManager taskManager = new TaskManager (this.getContext(), task);
		taskManager.execute();
		
		return;
	}
	
	@Override
	public void parseRemoteRunnable(final int statusCode, final Header[] headers, final byte[] responseBody) {
		boolean hasNext = false;
		
		// The remote body is not parsed or stored here; it reaches the base handler unchanged.
		super.setHasNext(hasNext);
		super.handleSuccessRequest(statusCode, headers, responseBody);
	}

	@Override
	public void handleFailRequest(int statusCode, Throwable error) {
		if (error != null) {
			// Extra logging happens only when a Throwable exists; the failure in execute passes
			// null.
			LogUtils.errorMessage(TAG, "ShareActionTypeService handleFailRequest", "Fail", error.getMessage());
		}
		
		super.handleFailRequest(statusCode, error);
	}
	
	@Override
	public void loadFromLocal() {
		Logger.i(TAG, "ShareActionTypeService loadFromLocal");
		// Reading and storing run on a TaskManager task, so this method returns before the asset
		// is parsed.
		Runnable task = new Runnable() {

			@Override
			public void run() {
				ShareActionTypeService.this.parseLocalRunnable();
			}
		};
		TaskManager taskManager = new TaskManager (this.getContext(), task);
		taskManager.execute();
	}
	
	@Override
	public void parseLocalRunnable() {
		Logger.i(TAG, "ShareActionTypeService parseLocalRunnable");
		boolean hasNext = false;

		try {
			// Add shareActionTypes in database
			String filename = FileManager.jsonPath() + FileConstants.SHARE_ACTION_TYPE_FILE_NAME 
					+ FileManager.languagePath(this.getContext()) + FileConstants.SHARE_ACTION_TYPE_FILE_NAME_EXT;
			// The asset name is jsonPath, base name, language segment and extension, in that
			// order, so each language needs its own asset.
			InputStream filestream = FileManager.inputStreamFromAsset(this.getContext(), filename);
			
			ObjectMapper mapper = new ObjectMapper();
			// The asset must hold a JSON array of share action types; Jackson reports bad content
			// as an IOException, which the catch below handles.
			List<ShareActionType> shareActionTypes =  mapper.readValue(filestream, new TypeReference<List<ShareActionType>>() {});
			Logger.i(TAG, "ShareActionTypeService shareOptions : " + shareActionTypes);
			RestFulRequest requestService = this.getRequestService();
			// The reset happens once the asset is read, so a failed read keeps the stored types.
			if(requestService != null && requestService.isRestFulServiceResetDB()) {
				RestfulHelper.resetDB("007.SHARE_ACTION_TYPE_SERVICE");
			}
			// Without the reset flag, the parsed list is added to whatever is already stored.
			ShareActionTypeProvider.getInstance().addShareActionTypes(shareActionTypes);
			
		} catch (IOException e) {
			// A malformed asset is reported as a local failure.
			LogUtils.errorMessage(TAG, "Error ", "Exception", e.getMessage());
			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, e);
			// Returning here skips the success call, so the observer sees only the failure.
			return;
		}
		
		super.setHasNext(hasNext);
		// Local success is reported as 200 with no headers or body, the same shape the base
		// handler gets from a remote call.
		super.handleSuccessRequest(HttpStatus.SC_OK, null, null);
		return;
	}
}
