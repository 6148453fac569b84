/*
 * Marks the shared async response handler as non-synchronous, so results arrive as asynchronous
 * callbacks.
 */
package com.fensavan.android.app.services.restfulservices.apis.services;

import com.loopj.android.http.AsyncHttpResponseHandler;

public abstract class RestfulServiceResponseHandler extends AsyncHttpResponseHandler {

    @Override
    public boolean getUseSynchronousMode() {
        return false;
    }
}
