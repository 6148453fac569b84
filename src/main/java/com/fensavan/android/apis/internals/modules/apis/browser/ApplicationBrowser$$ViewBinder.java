/*
 * Connects an ApplicationBrowser to its toolbar, its web view and its loader container. bind finds
 * each required view by id in the source and casts it into the matching field, and unbind sets all
 * three fields back to null. No click listeners are attached here.
 */
package com.fensavan.android.apis.internals.modules.apis.browser;

import android.view.View;

import butterknife.ButterKnife;

import com.fensavan.android.R;

public class ApplicationBrowser$$ViewBinder<T extends ApplicationBrowser> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_toolbar_layout, "field 'mActivityToolbar'");
        target.mActivityToolbar = finder.castView(view, R.id.activity_toolbar_layout, "field 'mActivityToolbar'");
        view = finder.findRequiredView(source, R.id.browser_webview, "field 'mBrowserWebView'");
        target.mBrowserWebView = finder.castView(view, R.id.browser_webview, "field 'mBrowserWebView'");
        view = finder.findRequiredView(source, R.id.browser_loader_container, "field 'mBrowserLoaderContainer'");
        target.mBrowserLoaderContainer = finder.castView(view, R.id.browser_loader_container, "field 'mBrowserLoaderContainer'");
    }

    @Override public void unbind(T target) {
        target.mActivityToolbar = null;
        target.mBrowserWebView = null;
        target.mBrowserLoaderContainer = null;
    }
}
