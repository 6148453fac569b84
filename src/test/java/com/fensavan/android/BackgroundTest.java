/*
 * Uses Robolectric and the Phone helper to check work the app does away from direct taps. It
 * covers analytics logging, push-token registration with a local BackendServer, push
 * notifications, and location updates that reach the city and the shared vCard. Each test starts
 * with a signed-up user already signed in and closes the phone afterwards. CityGeocoder replaces
 * geocoding for the whole class.
 */
package com.fensavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.fensavan.android.apis.internals.services.location.services.manager.LocationService;
import com.fensavan.android.apis.internals.services.pushnotifications.services.managers.AppGCMInstanceIDListenerService;
import com.fensavan.android.apis.internals.services.pushnotifications.services.managers.AppGCMListenerService;
import com.fensavan.android.apis.internals.services.pushnotifications.services.utils.AppGCMUtils;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.ui.activities.share.share.ShareHomeActivity;
import com.fensavan.android.app.ui.activities.share.shareactivities.ShareActivitiesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BackgroundTest.CityGeocoder.class)
public class BackgroundTest {

    /** The phone's geocoding service: every place is in Lyon. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and maxResults are ignored, so any fix resolves to the same one-element
            // list whose first address line holds the city name.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Lyon");
            return Collections.singletonList(address);
        }
    }

    /**
     * JUnit builds a new test instance for each test, so each test gets its own Phone.
     */
    private final Phone phone = new Phone();

    /**
     * Gives the backend a fresh directory for each test, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startSignedIn() {
        phone.launchSignedIn(Phone.signedUpUser());
    }

    @After
    public void close() {
        phone.close();
    }

    /**
     * Matches a substring in each log entry under the tag, so a message only has to contain the
     * text. Returns false when the tag has no entries.
     */
    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void trackedActionsReachAnalyticsUnderTheirTags() {
        // The dashboard's screen view is already logged while the setup launches the app.
        assertTrue(logged("GoogleAnalytics", "screen=screen_dashboard"));
        phone.tap(R.id.main_menu_activities);
        phone.runUntilOnTop(ShareActivitiesActivity.class);
        assertTrue(logged("GoogleAnalytics", "action_click_open_activity_from_menu"));
    }

    @Test
    public void aNewPushTokenIsRegisteredWithTheBackend() throws Exception {
        // The backend starts before the token service so the registration has somewhere to go.
        // Stopping it in finally frees the fixed port even when the wait fails.
        BackendServer backend = new BackendServer(BackendServer.PORT, folder.getRoot());
        try {
            phone.startService(new Intent(phone.app, AppGCMInstanceIDListenerService.class));
            phone.runUntil(AppGCMUtils::isRegisteredToRemoteServer, 20000);
        } finally {
            backend.stop();
        }
        // Read after the backend has stopped. The registration must have written both the push
        // token and the device's unique id into subscriptions.txt.
        String registration = new String(Files.readAllBytes(new File(folder.getRoot(), "subscriptions.txt").toPath()));
        assertTrue(registration.contains(AppGCMUtils.getGCMToken()));
        assertTrue(registration.contains(ApplicationManager.getApplication().getDeviceUniqueID()));
    }

    @Test
    public void aPushMessageShowsANotificationThatOpensTheApp() {
        phone.startService(new Intent(phone.app, AppGCMListenerService.class)
                .putExtra("from", "sender").putExtra("message", "You have a new card").putExtra("extra", "card"));

        // Only one push was delivered, so the first notification recorded is the one it produced.
        Notification notification = shadowOf((android.app.NotificationManager) phone.app
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals(phone.app.getString(R.string.app_name), shadowOf(notification).getContentTitle());
        assertEquals("You have a new card", shadowOf(notification).getContentText());
        assertEquals("com.fensavan.android.app.ui.activities.dashboard.SplashScreenActivity",
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void locationUpdatesAreCachedAndLandInTheCard() throws Exception {
        // Checks the latitude LocationService reports before any fix is simulated in this test.
        assertEquals(48.856638, LocationService.getLatitude(), 0);

        // Recreating the top screen runs its startup again. The dashboard's startup asks for
        // location permission, and the shadow records that request.
        phone.top().recreate();
        phone.run(100);
        assertNotNull(shadowOf(phone.top()).getLastRequestedPermission());
        // Once granted, DashBoardActivity.onRequestPermissionsResult starts the location updates
        // that receive the simulated GPS fix.
        phone.allowPermissions();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.76);
        fix.setLongitude(4.84);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) phone.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        phone.runUntil(() -> LocationService.getLatitude() == 45.76, 5000);

        assertEquals(4.84, LocationService.getLongitude(), 0);
        // Gives the reverse geocoding extra time to finish. The city comes from CityGeocoder
        // whatever the coordinates are.
        phone.run(200);
        assertEquals("Lyon", LocationService.getCity());

        // The shared card must carry the fix as a GEO line of latitude then longitude, which shows
        // the location reaches the vCard through the Bluetooth share path.
        phone.tap(R.id.dashboard_share_bt);
        phone.runUntilOnTop(ShareHomeActivity.class);
        ShareTest.tapShareOption(phone, "Bluetooth");
        phone.allowPermissions();
        phone.runUntilOnTop(ShareHomeActivity.class);
        assertTrue(ShareTest.sharedCard(phone).contains("GEO:45.76;4.84"));
    }
}
