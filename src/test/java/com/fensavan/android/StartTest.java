/*
 * Robolectric tests of the app's start, each driving its own Phone: a first launch that must end
 * on AuthHomeActivity with the providers' data loaded, a back press on the splash that must leave
 * no activity on top once the refresh arrives, and a launch with a stored user that must open the
 * dashboard. The Phone is closed after every test.
 */
package com.fensavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.providers.AnalyticsEventProvider;
import com.fensavan.android.apis.internals.modules.app.phone.services.provider.CountryCodesProvider;
import com.fensavan.android.app.observers.servicescallbacks.app.RefreshCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.repositories.providers.app.AppSettingsProvider;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.share.ShareActionTypeProvider;
import com.fensavan.android.app.services.repositories.providers.share.ShareOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.ui.activities.authentication.AuthHomeActivity;
import com.fensavan.android.app.ui.activities.dashboard.DashBoardActivity;
import com.squareup.otto.Subscribe;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets a fresh Phone.
     */
    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    @Test
    public void firstStartLoadsTheAppDataAndAsksToSignIn() {
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);

        // Checked only once AuthHomeActivity is on top; key 33 of the country map must list France
        // first.
        assertEquals(14, SocialOptionsProvider.getInstance().getSocialOptions().size());
        assertEquals(3, ShareOptionsProvider.getInstance().getShareOptions().size());
        assertEquals("Activity", ShareActionTypeProvider.getInstance().getShareActionTypes().get(0).getShareActionTitle());
        assertNotNull(AppSettingsProvider.loadAppSettings().getDashboardBonus());
        assertNotNull(UserScoreProvider.getInstance().loadMaxLevel());
        assertEquals("action_select_facebook", AnalyticsEventProvider.getInstance().tagForAnalyticsEvent("Select Facebook"));
        assertTrue(CountryCodesProvider.getInstance().getArrayCountryData().size() > 30);
        assertEquals("France", CountryCodesProvider.getInstance().getCountrycodesMap().get(33).get(0).getName());
    }

    @Test
    public void backOnTheSplashLeavesTheAppClosedOnceTheDataIsLoaded() {
        // A one-element array, because the anonymous subscriber and the lambda below may only
        // capture effectively final locals, yet must set and read the flag.
        final boolean[] loaded = {false};
        phone.launch();
        phone.back();
        // Registered after back, so it only sees a RefreshCallback posted from then on; an earlier
        // one would leave runUntil waiting until its limit of 20000.
        NotificationManager.getInstance().register(new Object() {
            @Subscribe
            public void onRefresh(RefreshCallback callback) {
                loaded[0] = true;
            }
        });
        phone.runUntil(() -> loaded[0], 20000);
        // The extra 500 lets what follows the refresh run before checking that no activity is on
        // top.
        phone.run(500);
        assertNull(phone.top());
    }

    @Test
    public void startWithAStoredUserShowsTheDashboard() {
        // Phone.signedUpUser must be named Ada Lovelace for the menu label check below to pass.
        DashBoardActivity dashboard = phone.launchSignedIn(Phone.signedUpUser());

        assertNotNull(dashboard.findViewById(R.id.dashboard_share_view));
        assertEquals("Ada Lovelace", ((TextView) dashboard.findViewById(R.id.menu_user_name_lbl)).getText().toString());
    }
}
