/*
 * Runs REST requests keyed by service name, using two sorted concurrent maps: a global map holding
 * the latest request and status per name, and a serial map of names waiting to run one after
 * another. launchServices queues names and starts the head only if the serial queue was empty.
 * Each success or failure callback marks the request COMPLETE, writes it back to the global map,
 * notifies the UI, drops it from the serial queue and launches the next head. An empty serial
 * queue sends END_REFRESH_NOTIFICATION instead. launchService runs one request directly, outside
 * the serial chain.
 */
package com.fensavan.android.app.services.restfulservices.apis.manager;

import android.content.Context;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmodels.AppGCMRegistration;
import com.fensavan.android.apis.internals.services.pushnotifications.services.restfulservices.AppGCMRegisterService;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.apis.services.RestFulService;
import com.fensavan.android.app.services.restfulservices.app.builders.RestfulRequestBuilder;
import com.fensavan.android.app.services.restfulservices.app.builders.RestfulServiceBuilder;
import com.fensavan.android.app.services.restfulservices.app.notifications.RestfulNotifier;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class RestFulServiceManager implements RestFulServiceObserver {

	private static String TAG = RestFulServiceManager.class.getSimpleName();

	private static RestFulServiceManager mInstance = null;

	private Context mContext;

	/**
	 * Names waiting for the serial chain. Being a skip-list map, its head is the smallest name in
	 * String order, not the first one added.
	 */
	private ConcurrentSkipListMap<String, RestFulRequest> mSerialRequestQueue = null;

	/**
	 * Latest request per name, finished ones included. Whether the stored entry is COMPLETE
	 * decides if a new request for that name may be built, and a COMPLETE entry becomes the base
	 * for the next one.
	 */
	private ConcurrentSkipListMap<String, RestFulRequest> mGlobalRequestQueue = null;

	private RestFulServiceManager() {
        this.mContext = ApplicationManager.getAppContext();
        // Both maps are created here, so they are non-null once getInstance returns.
        resetAllQueryStack();
	}

	public static RestFulServiceManager getInstance() {
		if (mInstance == null) {
			synchronized (RestFulServiceManager.class) {
				if (mInstance == null) {
					mInstance = new RestFulServiceManager();
				}
			}
		}
		return mInstance;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * The size is read before adding because a non-empty queue means a chain is already running
	 * and will reach the new names on its own. For example, with "b" running, adding "a" and "c"
	 * sees size 1, so nothing starts; when "b" completes, "a" is launched next.
	 */
	public void launchServices(ArrayList<String> services) {
		if (services != null && services.size() > 0) {
            int size = mSerialRequestQueue.size();
            for (String service : services) {
                addServiceToSerialQueue(service);
            }

            Logger.i(TAG, "RestFulServiceManager mSerialRequestQueue: " + mSerialRequestQueue);
            Logger.i(TAG, "RestFulServiceManager mGlobalRequestQueue: " + mGlobalRequestQueue);

            if (size == 0) {
                launchSerialRequests();
            }
		}
	}

	/**
	 * resetDB first drops this name from both maps, so prepareRequest builds from a null base even
	 * if an earlier request was still pending. The request is then executed immediately rather
	 * than queued.
	 */
	public void launchService(String servicename, boolean resetDB) {
		if (!TextUtils.isEmpty(servicename)) {
            if (resetDB) {
                removeQueryFromStack(servicename);
            }

            RestFulRequest service = prepareRequest(servicename);
			if (service != null) {

                service.setRestFulServiceStatus("PENDING");
                service.setRestFulServiceResetDB(resetDB);

                boolean iscommitted = addServiceToGlobalQueue(service);

				if (iscommitted) {
					launchService(mContext, this, service);
				}
			}
		}
	}

    /**
     * If the builder returns null for this request, nothing is executed.
     */
    private void launchService(Context context, RestFulServiceObserver callback, RestFulRequest service) {
        RestFulService restservice = RestfulServiceBuilder.buildService(context, callback, service);
        if (restservice != null) {
            restservice.execute();
        }
    }

    /**
     * Names already in the serial queue are skipped, and a name enters that queue only after its
     * request was committed to the global map. Serial requests always carry resetDB true.
     */
    private void addServiceToSerialQueue(String servicename) {
        Logger.i(TAG, "RestFulServiceManager addServiceToSerialQueue servicename: " + servicename);
        if (!TextUtils.isEmpty(servicename) && mSerialRequestQueue != null && !mSerialRequestQueue.containsKey(servicename)) {

            RestFulRequest service = prepareRequest(servicename);

            Logger.i(TAG, "RestFulServiceManager addServiceToSerialQueue prepare service: " + service);
            if (service != null) {

                service.setRestFulServiceStatus("PENDING");
                service.setRestFulServiceResetDB(true);

                Logger.i(TAG, "RestFulServiceManager addServiceToSerialQueue service: " + service);

                boolean iscommitted = addServiceToGlobalQueue(service);

                if (iscommitted) {
                    mSerialRequestQueue.put(servicename, service);
                }
            }
        }
    }

    /**
     * Returns true for any request with a non-empty name, even when an existing entry that is not
     * COMPLETE is kept and the new request is not stored.
     */
    private boolean addServiceToGlobalQueue(RestFulRequest service) {

        boolean iscommitted = false;

        if (service != null && !TextUtils.isEmpty(service.getRestFulServiceName())) {
            RestFulRequest requestCopy = mGlobalRequestQueue.get(service.getRestFulServiceName());
            if (requestCopy != null) {
                if (requestCopy.getRestFulServiceStatus() == "COMPLETE") {
                    mGlobalRequestQueue.put(service.getRestFulServiceName(), service);
                }
            }
            else {
                mGlobalRequestQueue.put(service.getRestFulServiceName(), service);
            }
            iscommitted = true;
        }
        return iscommitted;
    }

	/**
	 * The head is launched but not removed. It stays at the front until its callback removes it in
	 * parseRequestStatusResponse, which then calls back here for the next one.
	 */
	private void launchSerialRequests() {

		if (mSerialRequestQueue != null && !mSerialRequestQueue.isEmpty()) {

            Map.Entry<String, RestFulRequest> headEntry = mSerialRequestQueue.firstEntry();
            Logger.i(TAG, "RestFulServiceManager launchSerialRequests headEntry: " + headEntry);
            if (headEntry != null) {
                RestFulRequest service = mSerialRequestQueue.firstEntry().getValue();
                Logger.i(TAG, "RestFulServiceManager launchSerialRequests service: " + service);
                launchService(mContext, this, service);
            }
		}
        else {
            // Reached whenever a completion finds the serial queue empty, including completions of
            // single launchService requests.
            RestfulNotifier.notifyUI("END_REFRESH_NOTIFICATION");
        }
	}

    /**
     * Returns null when the global map holds a request for this name that is not COMPLETE, which
     * callers take as still running and skip. A COMPLETE entry is handed to the builder as the
     * base, and an unknown name is built from null.
     */
    private RestFulRequest prepareRequest(String servicename) {

        RestFulRequest request = null;
        Logger.i(TAG, "RestFulServiceManager RestFulRequest buildRequest servicename: " + servicename);
        if (!TextUtils.isEmpty(servicename)) {
            RestFulRequest requestCopy = mGlobalRequestQueue.get(servicename);
            Logger.i(TAG, "RestFulServiceManager RestFulRequest buildRequest requestCopy: " + requestCopy);
            if (requestCopy != null) {
                if (requestCopy.getRestFulServiceStatus() == "COMPLETE") {
                    request = RestfulRequestBuilder.buildRequest(mContext, requestCopy, servicename);
                }
            }
            else {
                request = RestfulRequestBuilder.buildRequest(mContext, null, servicename);
            }
        }
        return request;
    }

    /**
     * Only the constructor calls this, so both maps start empty once per process.
     */
    private void resetAllQueryStack() {
        mSerialRequestQueue = new ConcurrentSkipListMap<String, RestFulRequest>();
        mGlobalRequestQueue = new ConcurrentSkipListMap<String, RestFulRequest>();
    }

    private void removeQueryFromStack(String servicename) {
        removeServiceFromSerialQueue(servicename);
        removeServiceFromGlobalQueue(servicename);
    }

    private void removeServiceFromSerialQueue(String servicename) {
        if (!TextUtils.isEmpty(servicename) && mSerialRequestQueue != null && !mSerialRequestQueue.isEmpty()) {
            mSerialRequestQueue.remove(servicename);
        }
    }

    private void removeServiceFromGlobalQueue(String servicename) {
        if (!TextUtils.isEmpty(servicename) && mGlobalRequestQueue != null && !mGlobalRequestQueue.isEmpty()) {
            mGlobalRequestQueue.remove(servicename);
        }
    }

    /**
     * Success and failure share one path, so a failed request is also marked COMPLETE and the
     * chain still advances; the error is only logged.
     */
    @Override
    public void onRestFulServiceSucess(RestFulRequest request, boolean fetchmorepages)
    {
        parseRequestStatusResponse(request, fetchmorepages, null);
    }

    @Override
    public void onRestFulServiceFail(RestFulRequest request, boolean fetchmorepages, Throwable error)
    {
        parseRequestStatusResponse(request, fetchmorepages, error);
    }

    /**
     * The order matters: the request is removed from the serial queue before launchSerialRequests,
     * otherwise the same head would be launched again. A request with an empty name is dropped
     * with no status change, no UI notice and no advance of the chain.
     */
    private void parseRequestStatusResponse(RestFulRequest request, boolean fetchmorepages, Throwable error) {

        Logger.i(TAG, "parseRequestStatusResponse service: " + request);
        Logger.i(TAG, "parseRequestStatusResponse hasNext: " + fetchmorepages);
        Logger.i(TAG, "parseRequestStatusResponse error: " + error);

        if (error != null) {
            LogUtils.errorMessage(TAG, "parseRequestStatusResponse", "parseRequestStatusResponse", error.getMessage());
        }

        if (request != null && !TextUtils.isEmpty(request.getRestFulServiceName())) {

            // Clear the reset flag
            request.setRestFulServiceResetDB(false);

            // Advance to the next page
            if (fetchmorepages) {
                // For example, page 2 with more pages becomes 3, which is what gets stored and
                // passed to the UI.
                long pagenum = request.getRestFulServicePageNumber() + 1;
                request.setRestFulServicePageNumber(pagenum);
            }

            request.setRestFulServiceStatus("COMPLETE");

            // Offers the updated request to the global map. It replaces the stored entry only if
            // that entry is absent or COMPLETE, which lets the next prepareRequest for the name
            // build from it.
            addServiceToGlobalQueue(request);
            RestfulNotifier.notifyUI(request);
            removeServiceFromSerialQueue(request.getRestFulServiceName());
            launchSerialRequests();
        }
    }

    // GCM Server Registration
    public void gcmServerRegister(AppGCMRegistration pushRegistration) {
        // Built from a null base and never put in either map, so it is independent of the serial
        // and global queues. This manager is passed as observer, so any callback it makes runs
        // parseRequestStatusResponse like other requests.
        RestFulRequest service = RestfulRequestBuilder.buildRequest(mContext, null, "030.AppGCMRegistration");
        if (service != null) {
            service.setRestFulServiceType("post");
            AppGCMRegisterService gcmservice = new AppGCMRegisterService(this.mContext, this, service, pushRegistration);
            if (gcmservice != null) {
                gcmservice.execute();
            }
        }
    }
}
