package com.fensavan.android.apis.internals.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fensavan.android.apis.internals.modules.apis.webclient.WebViewLoadCallback;

/**
 * Web view that reports the start and the end of each page load to a WebViewLoadCallback.
 */
public class CustomWebView extends WebView {

    /**
     * Public constructor of the class
     *
     * @param context : Current Context
     * @param attrs   : Attrs
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current context
     */
    public CustomWebView(Context context) {
        super(context);
    }

    /**
     * Keep the pages in this view and report their loads to the callback
     *
     * @param context  : Current context
     * @param callback : told when a page starts and finishes loading
     */
    public void configure(Context context, final WebViewLoadCallback callback) {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (callback != null) {
                    callback.onWebViewLoadStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (callback != null) {
                    callback.onWebViewLoadFinish();
                }
            }
        });
    }
}
