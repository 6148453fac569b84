/*
 * Static entry points that forward to the RestFulServiceManager singleton, so callers never hold
 * the manager themselves.
 */
package com.fensavan.android.app.services.restfulservices.apis.provider;

import com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmodels.AppGCMRegistration;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceManager;
import com.fensavan.android.app.services.restfulservices.app.builders.RestfulServiceBuilder;

import java.util.ArrayList;

public class RestFulProvider {

	private static String TAG = RestFulProvider.class.getSimpleName();

    /**
     * Sends the builder's default service names through the serial path. If a chain is already
     * running, they simply join the queue.
     */
    public static void launchApplicationServices() {
        ArrayList<String> appservices = RestfulServiceBuilder.buildApplicationServices();
        launchServices(appservices);
    }

	public static void launchServices(ArrayList<String> services) {
        RestFulServiceManager servicemanager = RestFulServiceManager.getInstance();
        servicemanager.launchServices(services);
	}

	/**
	 * Runs one service outside the serial queue. With resetDB true, the manager first forgets any
	 * stored request for that name.
	 */
	public static void launchService(String servicename, boolean resetDB) {
        RestFulServiceManager servicemanager = RestFulServiceManager.getInstance();
        servicemanager.launchService(servicename, resetDB);
	}

	/**
	 * A null registration is ignored here, before the singleton is touched.
	 */
	public static void gcmServerRegister(AppGCMRegistration pushRegistration) {
        if (pushRegistration != null) {
            RestFulServiceManager servicemanager = RestFulServiceManager.getInstance();
            servicemanager.gcmServerRegister(pushRegistration);
        }
	}
}
