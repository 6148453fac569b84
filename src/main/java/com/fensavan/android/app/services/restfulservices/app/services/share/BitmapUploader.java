/*
 * Uploads the stored profile image as a PNG form field and, when the server accepts it, saves the
 * returned image URL on the stored user. execute loads the bitmap into mBitmap, sets the request
 * type to post and sends the request through loadFromRemote when a service path is set.
 * loadFromRemote reads mBitmap, so it relies on execute having run first. The success callback
 * moves parsing onto a TaskManager task, where parseRemoteRunnable either passes success to the
 * base class or turns a rejected reply into a local failure. Every failure here goes through
 * handleFailRequest, which posts the upload notification before delegating.
 */
package com.fensavan.android.app.services.restfulservices.app.services.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.models.appmappers.UploadImageResponse;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceObserver;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.apis.services.RestFulService;
import com.fensavan.android.app.services.restfulservices.app.notifications.RestfulNotifier;
import com.fensavan.android.app.services.restfulservices.app.settings.RestfulConstants;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.http.Header;

/**
 * Upload bitmap image
 */

public class BitmapUploader extends RestFulService {

	private static String TAG = BitmapUploader.class.getSimpleName();
	/**
	 * Filled only by execute; while it is null, loadFromRemote reports a local failure instead of
	 * sending anything.
	 */
	private Bitmap mBitmap = null;
	
	public BitmapUploader(Context context, RestFulServiceObserver restFulServiceObserver, RestFulRequest requestService) {
		super(context, restFulServiceObserver, requestService);
	}

	@Override
	public void execute() {
		// A missing profile image gives null here, so the request fails locally before any network
		// call.
		mBitmap = ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME);
		if(mBitmap != null) {
			RestFulRequest requestService = this.getRequestService();
			if(requestService != null) {
				// Replaces whatever type the caller set, so this upload always goes out as post.
				requestService.setRestFulServiceType("post");
				// A null or empty path routes to loadFromLocal, which does nothing for this
				// service.
				if(TextUtils.isEmpty(requestService.getRestFulServicePath())) {
					this.loadFromLocal();
				} else {
					this.loadFromRemote();
				}
			} else {
				// No Throwable is passed, so handleFailRequest logs nothing but still posts the
				// notification.
				this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
			}
		} else {
			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);	
		}
	}

	@Override
	public void loadFromRemote() {
		if (mBitmap != null) {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// PNG is lossless, so Bitmap.compress ignores the quality value 85; the whole encoded
			// image is held in memory.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 85, byteArrayOutputStream);
			
			RequestParams params = new RequestParams();
			// The encoded bytes are sent as a stream under the field profile_picture with the file
			// name image.png.
			params.put("profile_picture", new ByteArrayInputStream(byteArrayOutputStream.toByteArray()), "image.png");
			
			super.executeRequest(params, null);
		} else {
			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);	
		}
	}
	
	@Override
	public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
		
		// The callback returns at once; the outcome is reported later, from parseRemoteRunnable on
		// the TaskManager task.
		Runnable task = new Runnable() {
			
			@Override
			public void run() {
				BitmapUploader.this.parseRemoteRunnable(statusCode, headers, responseBody);
			}
		};
		TaskManager taskManager = new TaskManager (this.getContext(), task);
		taskManager.execute();
		
		return;
	}
	
	@Override
	public void parseRemoteRunnable(final int statusCode, final Header[] headers, final byte[] responseBody) {
		Logger.i(TAG, "BitmapUploader handleSuccessRequest");
		boolean hasNext = false;
		
		try {
			ObjectMapper mapper = new ObjectMapper();
       		// Malformed JSON throws an IOException, which the first catch turns into a local
       		// failure.
       		UploadImageResponse uploadImageResponse = mapper.readValue(responseBody, UploadImageResponse.class);
       		Logger.i(TAG, "BitmapUploader handleSuccessRequest uploadImageResponse: " + uploadImageResponse);
       		
       		// Only a success code of 1 counts. A null reply or any other code, for example 0, is a
       		// local failure even though the HTTP call succeeded.
       		if(uploadImageResponse != null && uploadImageResponse.getSuccessCode() == 1) {
       			// The user is changed only if one is stored and the reply has a non-empty URL.
       			// Otherwise success is still reported and the user is left as it was.
       			User user = UserDataProvider.load();
       			if(user != null && !TextUtils.isEmpty(uploadImageResponse.getUrlImage())) {
       				user.setPhotoUrl(uploadImageResponse.getUrlImage());
       				UserDataProvider.save(user);
       			}
       			
       			// Listeners get the parsed reply before the base class's success handler runs.
       			RestfulNotifier.notifyUI("BITMAP_UPLOAD_NOTIFICATION", uploadImageResponse);
       			super.setHasNext(hasNext);
       			super.handleSuccessRequest(statusCode, headers, responseBody);
       		} else {
       			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
       		}
		} catch (IOException e) {
			LogUtils.errorMessage(TAG, "Error", "IOException", e.getMessage());
			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
		} catch (Exception e) {
			LogUtils.errorMessage(TAG, "Error ", "Exception", e.getMessage());
			this.handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
		}
	}
	
	@Override
	public void handleFailRequest(int statusCode, Throwable error) {
		if (error != null) {
			LogUtils.errorMessage(TAG, "BitmapUploader handleFailRequest", "Fail", error.getMessage());
		}
		
		// This failure notification carries no payload, unlike the success one, which carries the
		// parsed reply.
		RestfulNotifier.notifyUI("BITMAP_UPLOAD_NOTIFICATION");
		super.handleFailRequest(statusCode, error);
	}
	
	/**
	 * No local source exists for the image, so this path returns without calling the success or
	 * failure handlers.
	 */
	@Override
	public void loadFromLocal() {
		return;
	}
	
	@Override
	public void parseLocalRunnable() {
		return;
	}
}
