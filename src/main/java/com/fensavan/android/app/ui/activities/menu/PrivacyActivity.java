/*
 * Shows the terms page from a local HTML asset in a CustomWebView, under a toolbar whose home item
 * closes the screen. fillUIComponents styles the toolbar and then calls prepareView. prepareView
 * builds the asset path, configures the web view with this activity as its load callback, and
 * loads the page. Load start and finish come back through WebViewLoadCallback, which shows and
 * hides the shared loader. startPageTracking records the screen as "Privacy".
 */
package com.fensavan.android.app.ui.activities.menu;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.apis.webclient.WebViewLoadCallback;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.apis.internals.ui.views.CustomWebView;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.settings.apis.FileConstants;

public class PrivacyActivity extends BaseFragmentActivity implements WebViewLoadCallback
{
    private static String TAG = "PrivacyActivity";

    //region Views
    @Bind(R.id.activity_toolbar_lay)
    Toolbar mActivityToolbar;

    @Bind(R.id.term_of_use_wbv)
    CustomWebView mTermOfUse;
    //endregion

    public PrivacyActivity()
    {
        super();
    }

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region Interface activity Methods

    @Override
    public void bindUIComponents()
    {
        setContentView(R.layout.privacy_activity);
        // Binds after setContentView so both required ids exist when they are looked up.
        ButterKnife.bind(this);
    }

    @Override
    public void retrieveExtras()
    {

    }

    @Override
    public void fillDataSources()
    {

    }

    @Override
    public void fillUIComponents()
    {
        customizeActionBar(mActivityToolbar);
        prepareView();
    }

    private void prepareView()
    {
        // The name is built from four pieces in this order: the privacy folder path, the terms
        // base name, the part returned by FileManager.languagePath(mContext), and the extension.
        String htmlFileName = FileManager.htmlPrivacyPath() + FileConstants.TERMS_FILE_NAME
                + FileManager.languagePath(mContext) + FileConstants.TERMS_FILE_NAME_EXT;

        // Runs before loadUrl so the load callbacks are in place when the first page starts.
        mTermOfUse.configure(mContext, this);

        mTermOfUse.getSettings().setJavaScriptEnabled(true);
        mTermOfUse.getSettings().setDefaultTextEncodingName("UTF-8");
        String url = "file:///android_asset/" + htmlFileName ;
        mTermOfUse.loadUrl(url);
    }

    @Override
    public void removeExtras()
    {

    }

    @Override
    public void startPageTracking()
    {
        AnalyticsManager.trackScreen("Privacy");
    }

    @Override
    public void stopPageTracking()
    {

    }
    //endregion

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region Activity Life Cycle

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
    //endregion

    /* -------------------------------------------------------------------------------------------*/

    //region listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                return true;
        }
        // Items other than home go to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWebViewLoadStart()
    {
        // Paired with onWebViewLoadFinish; both use ActivityManager's shared loader.
        ActivityManager.showLoader(this);
    }

    @Override
    public void onWebViewLoadFinish()
    {
        ActivityManager.hideLoader();
    }
    //endregion

}
