/*
 * Opens a URL taken from the shared BundleManager bundle in an in-app web view, under a toolbar
 * whose home item closes the screen. retrieveExtras stores the urlBrowser value, fillUIComponents
 * loads it and configures the view, and removeExtras clears the key. The activity hands itself to
 * the web view as its WebViewLoadCallback. The load start and finish callbacks at the end of the
 * class then show and hide the loader container.
 */
package com.fensavan.android.apis.internals.modules.apis.browser;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.apis.webclient.WebViewLoadCallback;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.apis.internals.ui.views.CustomWebView;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;

public class ApplicationBrowser extends BaseFragmentActivity implements WebViewLoadCallback {

    private static String TAG = ApplicationBrowser.class.getSimpleName();

    @Bind(R.id.activity_toolbar_layout) Toolbar mActivityToolbar;
    @Bind(R.id.browser_webview) CustomWebView mBrowserWebView;
    @Bind(R.id.browser_loader_container) LinearLayout mBrowserLoaderContainer;

    /**
     * This stays null when the bundle has no urlBrowser key. In that case nothing is loaded and
     * the web view stays blank.
     */
    private String mBrowserURL;

    /*********************************************************************************************
     * Override Base Class Mandatory Phases Methods
     */

    @Override public void bindUIComponents() {
        setContentView(R.layout.app_browser_activity);
        ButterKnife.bind(this);
    }

    @Override public void retrieveExtras() {
        //Getting Browser URL
        Bundle bundle = BundleManager.getInstance().getBundle();
        // A non-String value under urlBrowser throws ClassCastException at this cast.
        if (bundle != null && bundle.get("urlBrowser") != null) {
            mBrowserURL = (String) bundle.get("urlBrowser");
        }
    }

    @Override public void fillDataSources() {
        //Nothing To Do
    }

    @Override public void fillUIComponents() {
        //Customizing ToolBar
        customizeActionBar(mActivityToolbar);

        //Initialize And Load Webview
        if (!TextUtils.isEmpty(mBrowserURL)) {
            // TextUtils.isEmpty covers both a null and an empty URL. Either one skips loading and
            // configuration entirely.
            mBrowserWebView.loadUrl(mBrowserURL);
            //Configuring WebView with load callbacks
            mBrowserWebView.configure(mContext, this);
            //Enabling All Browser Settings
            mBrowserWebView.getSettings().setLoadWithOverviewMode(true);
            // Overview mode together with a wide viewport makes the web view zoom pages out so
            // they fit the screen width.
            mBrowserWebView.getSettings().setUseWideViewPort(true);
        }
    }

    @Override public void removeExtras() {
        BundleManager.getInstance().removeBundleDataForKey("urlBrowser");
    }

    @Override public void startPageTracking() {
        //Nothing TO DO
    }

    @Override public void stopPageTracking() {
        //Nothing TO DO
    }


    /*********************************************************************************************
     * Override Life Cycle Phases
     */

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true displays the options menu even though no items are inflated. The
        // toolbar's home item is handled below.
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and closes the browser. Every
            // other item goes to the superclass.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /*********************************************************************************************
     *Override WebView Callback Methods
     **/

    @Override public void onWebViewLoadFinish() {
        // The loader hides when the page reports that it has finished loading.
        mBrowserLoaderContainer.setVisibility(View.GONE);
    }

    @Override public void onWebViewLoadStart() {
        // The loader shows again on each new load start, including pages reached by following
        // links.
        mBrowserLoaderContainer.setVisibility(View.VISIBLE);
    }
}
