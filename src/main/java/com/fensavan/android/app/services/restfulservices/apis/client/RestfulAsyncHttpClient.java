/*
 * Subclass of the loopj AsyncHttpClient that adds no behaviour of its own.
 */
package com.fensavan.android.app.services.restfulservices.apis.client;

import com.loopj.android.http.AsyncHttpClient;

public class RestfulAsyncHttpClient extends AsyncHttpClient {}
