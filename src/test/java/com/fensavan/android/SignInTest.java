/*
 * These Robolectric tests cover sign-in and sign-up from a fresh launch through the auth home and
 * profile screens. They check what is stored through UserDataProvider, the starting score, the
 * profile photo and the dashboard header. The static helpers are package-visible, and signUp ends
 * in closeFirstHelp because a new user's dashboard opens its help page first. Offline and country
 * cases are set through Robolectric shadows of ConnectivityManager and TelephonyManager. A
 * BackendServer runs only around the step that needs it and is stopped in a finally block.
 */
package com.fensavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensavan.android.apis.internals.modules.apis.alert.AlertActivity;
import com.fensavan.android.apis.internals.modules.app.phone.services.model.Country;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.app.application.BaseApplication;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.fensavan.android.app.ui.activities.authentication.AuthHomeActivity;
import com.fensavan.android.app.ui.activities.authentication.AuthProfileActivity;
import com.fensavan.android.app.ui.activities.dashboard.DashBoardActivity;
import com.fensavan.android.app.ui.activities.dashboard.InformationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * A new Phone for each test instance; close() shuts it after every test.
     */
    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    /**
     * getText() returns a CharSequence, so it is turned into a String before being compared with
     * String literals.
     */
    static String text(Phone phone, int id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    /** From a new install, signs up with a name and lands on the dashboard. */
    static void signUp(Phone phone) {
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);
        phone.tap(R.id.auth_click_here_bt);
        phone.runUntilOnTop(AuthProfileActivity.class);
        phone.type(R.id.auth_profile_firstname_input, "Ada");
        phone.type(R.id.auth_profile_lastname_input, "Lovelace");
        phone.type(R.id.auth_profile_email_input, "ada@example.com");
        phone.tap(R.id.auth_profile_done_bt);
        // Done on a new profile opens the dashboard's first help, which must be dismissed before
        // the dashboard is on top.
        closeFirstHelp(phone);
    }

    /** A new user's dashboard opens its help once, the same page as its Help button; Back closes it. */
    static void closeFirstHelp(Phone phone) {
        // Back, not the close button, dismisses the help here.
        phone.runUntilOnTop(InformationActivity.class);
        phone.back();
        phone.runUntilOnTop(DashBoardActivity.class);
    }

    static long score() {
        // Reads the stored score each time rather than caching it.
        return UserScoreProvider.getInstance().loadScore().getScore();
    }

    /** Taps the photo button, allows the camera, picks a 40x30 image in the chooser; returns the cropped image's Uri. */
    static Uri pickPhoto(Phone phone, int button, int photoView) throws IOException {
        phone.tap(button);
        // The camera permission is granted before the chooser result is delivered.
        phone.allowPermissions();
        File image = new File(phone.app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid 40x30 PNG is written to the app's cache dir to act as the picked image.
        bitmap.eraseColor(0xFFE53935);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The last intent sent outside must be a chooser; it is then answered with RESULT_OK and
        // the file Uri.
        assertEquals(Intent.ACTION_CHOOSER, phone.outside.get(phone.outside.size() - 1).getAction());
        phone.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The photo view's tag holds the cropped image's Uri string and is set only once cropping
        // finishes; the wait is capped at 5000.
        phone.runUntil(() -> phone.view(photoView).getTag() != null, 5000);
        // A further 300 lets the view finish showing the image before the tag is read.
        phone.run(300);
        return Uri.parse((String) phone.view(photoView).getTag());
    }

    @Test
    public void facebookAndLinkedInSignInFillTheProfileBackForgetsItAndDoneSavesThePicture() throws IOException {
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);
        phone.tap(R.id.auth_facebook_title_lbl);
        phone.runUntilOnTop(AuthProfileActivity.class);
        assertEquals("Alex", text(phone, R.id.auth_profile_firstname_input));
        assertEquals("Morgan", text(phone, R.id.auth_profile_lastname_input));
        assertEquals("alex.morgan@example.com", text(phone, R.id.auth_profile_email_input));
        // The Facebook profile URL is stored as soon as the profile opens, before Done is tapped.
        assertEquals("https://www.facebook.com/alex.morgan.test", UserDataProvider.load().getFacebookProfileUrl());

        phone.back();
        phone.runUntilOnTop(AuthHomeActivity.class);
        // Back from the profile discards the stored user.
        assertNull(UserDataProvider.load());

        phone.tap(R.id.auth_linkedin_title_lbl);
        phone.runUntilOnTop(AuthProfileActivity.class);
        assertEquals("Alex", text(phone, R.id.auth_profile_firstname_input));
        User user = UserDataProvider.load();
        assertEquals("Product designer", user.getJobTitle());
        assertEquals("https://www.linkedin.com/in/alex-morgan-test", user.getLinkedinProfileUrl());
        // The LinkedIn sign-in replaces the user, so the earlier Facebook URL is gone.
        assertNull(user.getFacebookProfileUrl());

        // The server answers the picture download during Done; finally stops it even if the help
        // page never appears.
        BackendServer pictures = new BackendServer(BackendServer.PORT, phone.app.getCacheDir());
        try {
            phone.tap(R.id.auth_profile_done_bt);
            closeFirstHelp(phone);
        } finally {
            pictures.stop();
        }
        assertNotNull(ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME));
        // The saved picture is also shown in the dashboard menu as a bitmap.
        assertTrue(((ImageView) phone.view(R.id.menu_user_photo_img)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void offlineSignInShowsTheAlertThatClosesByHandOrByItselfAndSignUpOpensAnEmptyProfile() {
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);
        // A null active network makes the app see no connection.
        shadowOf(phone.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);

        phone.tap(R.id.auth_facebook_title_lbl);
        phone.runUntilOnTop(AlertActivity.class);
        assertTrue(phone.describe(), phone.describe().contains("Offline | No internet connection."));
        // The alert title's background uses the reachability error colour.
        assertEquals(phone.app.getResources().getColor(R.color.reachability_error_bg_color),
                ((ColorDrawable) phone.view(R.id.dialog_title_txt).getBackground()).getColor());
        phone.tap(R.id.dialog_close_bt);
        phone.runUntilOnTop(AuthHomeActivity.class);

        long tapped = System.currentTimeMillis();
        phone.tap(R.id.auth_facebook_title_lbl);
        phone.runUntilOnTop(AlertActivity.class);
        phone.runUntilOnTop(AuthHomeActivity.class);
        // Left alone, the alert closes by itself after at least 1500 of wall-clock time, and no
        // user is stored.
        assertTrue(System.currentTimeMillis() - tapped >= 1500);
        assertNull(UserDataProvider.load());

        // Back at once: the alert's timer goes with it and the buttons keep working.
        phone.tap(R.id.auth_facebook_title_lbl);
        phone.runUntilOnTop(AlertActivity.class);
        phone.back();
        // Running 1700 passes the point where the discarded alert's timer would have fired.
        phone.run(1700);
        phone.tap(R.id.auth_facebook_title_lbl);
        phone.runUntilOnTop(AlertActivity.class);
        phone.runUntilOnTop(AuthHomeActivity.class);
        phone.tap(R.id.auth_click_here_bt);
        phone.runUntilOnTop(AuthProfileActivity.class);
        // Sign-up after the failed attempts opens an empty profile.
        assertEquals("", text(phone, R.id.auth_profile_firstname_input));
        assertEquals("", text(phone, R.id.auth_profile_email_input));
    }

    @Test
    public void doneNeedsBothNamesThenStoresTheUserStartsTheScoreAndOpensTheDashboardWithItsHelp() {
        // A French SIM preselects France and prefills "+33".
        shadowOf(phone.app.getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);
        phone.tap(R.id.auth_click_here_bt);
        phone.runUntilOnTop(AuthProfileActivity.class);
        assertEquals("France", ((Country) ((Spinner) phone.view(R.id.auth_profile_phone_prefix_spinner)).getSelectedItem()).getName());
        assertEquals("+33", text(phone, R.id.auth_profile_phone_input));

        phone.type(R.id.auth_profile_lastname_input, "Lovelace");
        phone.tap(R.id.auth_profile_done_bt);
        String required = phone.app.getString(R.string.auth_profile_required_fields_error);
        // With only the last name filled, the first name gets the required-fields error and
        // nothing is stored.
        assertEquals(required, ((TextView) phone.view(R.id.auth_profile_firstname_input)).getError());
        assertNull(((TextView) phone.view(R.id.auth_profile_lastname_input)).getError());
        assertNull(UserDataProvider.load());

        phone.type(R.id.auth_profile_firstname_input, "Ada");
        phone.type(R.id.auth_profile_phone_input, "+33612345678");
        phone.type(R.id.auth_profile_email_input, "ada@example.com");
        phone.tap(R.id.auth_profile_done_bt);
        closeFirstHelp(phone);
        User user = UserDataProvider.load();
        assertEquals("+33612345678", user.getPhone());
        assertEquals("ada@example.com", user.getEmail());
        // The stored token is the device's unique ID, and the user counts as connected.
        assertEquals(((BaseApplication) phone.app).getDeviceUniqueID(), user.getToken());
        assertTrue(UserDataProvider.isConnected());
        // A new user's score starts at 0.
        assertEquals(0, score());
        assertEquals("Ada Lovelace", text(phone, R.id.menu_user_name_lbl));
    }

    @Test
    public void phoneFieldFollowsTheTypedCallingCodeAndOnlyAValidNumberIsStored() {
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);
        phone.tap(R.id.auth_click_here_bt);
        phone.runUntilOnTop(AuthProfileActivity.class);
        Spinner prefix = (Spinner) phone.view(R.id.auth_profile_phone_prefix_spinner);

        phone.type(R.id.auth_profile_phone_input, "442079460958");
        // Digits typed without a plus get one, and the 44 prefix selects United Kingdom.
        assertEquals("+442079460958", text(phone, R.id.auth_profile_phone_input));
        assertEquals("United Kingdom", ((Country) prefix.getSelectedItem()).getName());
        phone.type(R.id.auth_profile_phone_input, "+380441234567");
        // Typing "+380441234567" leaves United Kingdom selected.
        assertEquals("United Kingdom", ((Country) prefix.getSelectedItem()).getName());
        phone.type(R.id.auth_profile_phone_input, "+1 202 555");
        assertEquals("United States", ((Country) prefix.getSelectedItem()).getName());

        phone.type(R.id.auth_profile_firstname_input, "Ada");
        phone.type(R.id.auth_profile_lastname_input, "Lovelace");
        phone.tap(R.id.auth_profile_done_bt);
        closeFirstHelp(phone);
        // The field ends as "+1 202 555", which is not stored, so the saved phone is null.
        assertNull(UserDataProvider.load().getPhone());
    }

    @Test
    public void aPickedPhotoIsCroppedShownAndSavedWithTheProfile() throws IOException {
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);
        phone.tap(R.id.auth_click_here_bt);
        phone.runUntilOnTop(AuthProfileActivity.class);
        Uri photo = pickPhoto(phone, R.id.auth_profile_update_photo_bt, R.id.auth_profile_photo_img);
        // Once a photo is picked, the update-photo overlay is hidden.
        assertEquals(View.GONE, phone.view(R.id.auth_profile_update_photo_img).getVisibility());

        phone.type(R.id.auth_profile_firstname_input, "Ada");
        phone.type(R.id.auth_profile_lastname_input, "Lovelace");
        phone.tap(R.id.auth_profile_done_bt);
        closeFirstHelp(phone);
        // The stored photo is the cropped image's Uri that pickPhoto returned.
        assertEquals(photo.toString(), UserDataProvider.load().getPhoto());
        assertNotNull(ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME));
        assertTrue(((ImageView) phone.view(R.id.menu_user_photo_img)).getDrawable() instanceof BitmapDrawable);
    }
}
