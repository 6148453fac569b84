/*
 * Lets a caller be told when a web view load starts and when it finishes.
 */
package com.fensavan.android.apis.internals.modules.apis.webclient;

public interface WebViewLoadCallback {

    void onWebViewLoadStart();
    void onWebViewLoadFinish();
}
