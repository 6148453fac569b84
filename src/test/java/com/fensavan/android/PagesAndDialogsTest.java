/*
 * Drives the app through a Phone to check the bundled privacy page, the in-app browser, a popup
 * and the refresh loader. Each test gets its own Phone and ends with Phone.close, which finishes
 * every screen, drops the app's singletons and empties its storage. The page helper plays the web
 * engine by calling the view's WebViewClient callbacks, so loader screens and loading bars react
 * as they would to a real load. Phone runs the looper in real time, so waits such as run(1000) are
 * wall-clock waits.
 */
package com.fensavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import com.fensavan.android.apis.internals.modules.apis.browser.ApplicationBrowser;
import com.fensavan.android.apis.internals.modules.apis.loader.LoaderActivity;
import com.fensavan.android.apis.internals.modules.apis.popup.PopupActivity;
import com.fensavan.android.app.services.managers.apis.ui.alertmanager.AlertManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.ui.activities.authentication.AuthHomeActivity;
import com.fensavan.android.app.ui.activities.dashboard.DashBoardActivity;
import com.fensavan.android.app.ui.activities.menu.PrivacyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesAndDialogsTest {

    /**
     * JUnit builds a new test instance for each test method, so every test starts with its own
     * stack and its own outside list.
     */
    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    private DashBoardActivity startSignedIn() {
        return phone.launchSignedIn(Phone.signedUpUser());
    }

    /** Plays the web engine: the page that the view last loaded starts or finishes loading. */
    private void page(WebView web, boolean finished) {
        // Robolectric's shadow records the URL last handed to loadUrl, and the callbacks replay
        // that same URL so the client sees the page the screen asked for.
        String url = shadowOf(web).getLastLoadedUrl();
        if (finished) {
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
        } else {
            // The favicon argument is null, as for a page that has none.
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        }
        // Running 100 ms lets handlers posted by the callbacks execute, and lets Phone route any
        // activity they start onto its stack.
        phone.run(100);
    }

    private void up() {
        // Clicking android.R.id.home is how the action bar's up arrow reaches the activity's
        // onOptionsItemSelected.
        shadowOf(phone.top()).clickMenuItem(android.R.id.home);
        phone.run(100);
    }

    @Test
    public void theTermsItemShowsTheBundledPrivacyPageBehindTheLoader() throws Exception {
        startSignedIn();
        phone.tap(R.id.main_menu_terms);
        phone.runUntilOnTop(PrivacyActivity.class);
        WebView web = (WebView) phone.view(R.id.term_of_use_wbv);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/files/htmlfiles/privacy/privacy_en.html", url);
        // AssetManager.open throws IOException for a missing file, so this line fails the test
        // unless the page is bundled. The stream is closed at once.
        phone.app.getAssets().open(url.replace("file:///android_asset/", "")).close();

        page(web, false);
        phone.runUntilOnTop(LoaderActivity.class);
        phone.back();
        // While the page is still loading, back does not close the loader.
        assertTrue(phone.top() instanceof LoaderActivity);
        page(web, true);
        phone.runUntilOnTop(PrivacyActivity.class);

        // A page that finishes before its loader opens: the loader closes itself.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // One second of real time gives the loader room to open and then close itself, which must
        // leave the privacy page on top.
        phone.run(1000);
        assertTrue(phone.describe(), phone.top() instanceof PrivacyActivity);

        up();
        phone.runUntilOnTop(DashBoardActivity.class);
    }

    @Test
    public void theBrowserLoadsTheNormalisedUrlWithItsLoadingBar() {
        DashBoardActivity dashboard = startSignedIn();
        ActivityManager.openDefaultBrowser(dashboard, "www.example.com/news");
        phone.runUntilOnTop(ApplicationBrowser.class);
        WebView web = (WebView) phone.view(R.id.browser_webview);
        assertEquals("http://www.example.com/news", shadowOf(web).getLastLoadedUrl());
        page(web, false);
        // The loading bar's container is visible between onPageStarted and onPageFinished and gone
        // afterwards.
        assertEquals(View.VISIBLE, phone.view(R.id.browser_loader_container).getVisibility());
        page(web, true);
        assertEquals(View.GONE, phone.view(R.id.browser_loader_container).getVisibility());
        up();
        phone.runUntilOnTop(DashBoardActivity.class);
    }

    @Test
    public void emptyAndAssetUrlsAreNormalisedForTheBrowser() {
        DashBoardActivity dashboard = startSignedIn();
        ActivityManager.openDefaultBrowser(dashboard, "");
        phone.runUntilOnTop(ApplicationBrowser.class);
        // An empty URL falls back to the default page instead of loading nothing.
        assertEquals("http://www.defaultpage.example", shadowOf((WebView) phone.view(R.id.browser_webview)).getLastLoadedUrl());
        up();

        // A link of a bundled page resolves under the assets.
        ActivityManager.openDefaultBrowser(phone.runUntilOnTop(DashBoardActivity.class), "file:///android_asset/www.example.com");
        phone.runUntilOnTop(ApplicationBrowser.class);
        assertEquals("http://www.example.com", shadowOf((WebView) phone.view(R.id.browser_webview)).getLastLoadedUrl());
    }

    @Test
    public void aPopupStaysUntilItsButtonIsTapped() {
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);
        AlertManager.showPopup("Saved", "Your card is saved.", Color.BLUE);
        phone.runUntilOnTop(PopupActivity.class);
        // describe joins the class name and each shown text with " | ", so the title and the
        // message must appear as adjacent views.
        assertTrue(phone.describe(), phone.describe().contains("Saved | Your card is saved."));
        assertEquals(Color.BLUE, ((ColorDrawable) phone.view(R.id.dialog_title_txt).getBackground()).getColor());
        // Two real seconds pass without the popup closing itself.
        phone.run(2000);
        assertTrue(phone.top() instanceof PopupActivity);
        phone.tap(R.id.dialog_close_bt);
        phone.runUntilOnTop(AuthHomeActivity.class);
    }

    @Test
    public void refreshBlocksBackUntilTheStartUpServicesEnd() {
        DashBoardActivity dashboard = startSignedIn();
        ActivityManager.onActionRefresh(dashboard);
        // onActionRefresh must put a loader on top within five seconds.
        phone.runUntil(() -> phone.top() instanceof LoaderActivity, 5000);
        phone.top().onBackPressed();
        // isFinishing stays false, so the loader swallowed the back press.
        assertFalse(phone.top().isFinishing());
        // Once the work ends the loader closes itself and the dashboard returns; runUntilOnTop
        // allows up to 20 s for this.
        phone.runUntilOnTop(DashBoardActivity.class);
    }
}
