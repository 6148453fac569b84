/*
 * Callbacks a running service uses to report its outcome. fetchmorepages tells the receiver that
 * another page remains.
 */
package com.fensavan.android.app.services.restfulservices.apis.manager;

import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;

public interface RestFulServiceObserver {

    public void onRestFulServiceSucess(RestFulRequest request, boolean fetchmorepages);

    public void onRestFulServiceFail(RestFulRequest request, boolean fetchmorepages, Throwable error);
}
