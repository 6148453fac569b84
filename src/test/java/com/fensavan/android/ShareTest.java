/*
 * These Robolectric tests drive the share screen end to end, starting each time from a signed-in
 * user with filled-in details on ShareHomeActivity. Each test picks an option by touching the
 * share wheel at computed coordinates and fills the mail or SMS dialog if one opens. It then
 * checks the banner, the vCard that left the app, the recorded ShareActions and the score. Mail
 * tests run a BackendServer rooted in the temporary folder and read the messages it writes under
 * "outbox". The SMS and Bluetooth tests read the card file attached to the last intent handed
 * outside the app.
 */
package com.fensavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.app.observers.servicescallbacks.app.RefreshCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.share.ShareOption;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.share.ShareOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.repositories.readers.share.ShareActivityReader;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.fensavan.android.app.ui.activities.dashboard.InformationActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareHomeActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareMailActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareSMSActivity;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * A fresh directory for each test, so one test's images and outbox cannot be seen by another.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Phone phone = new Phone();
    /**
     * Stays null unless a test starts a backend; close() checks for null before stopping it.
     */
    private BackendServer backend;

    /** A signed-in user with some details, on the share screen opened from the dashboard. */
    @Before
    public void openTheShareScreen() {
        // The extra details give each social option a value, so the card tests can show both what
        // is included and what is left out.
        User user = Phone.signedUpUser();
        user.setPhone("+33600000000");
        user.setEmail("ada@example.org");
        user.setWebsite("https://ada.example");
        user.setAddress("1 Main Street");
        user.setIdSkype("ada.skype");
        user.setFacebookProfileUrl("https://facebook.example/ada");
        phone.launchSignedIn(user);
        // The score is initialised before sharing so the mail test can compare its value before
        // and after a send.
        UserScoreProvider.getInstance().initScore();
        phone.tap(R.id.dashboard_share_bt);
        phone.runUntilOnTop(ShareHomeActivity.class);
    }

    @After
    public void close() {
        if (backend != null) {
            backend.stop();
        }
        phone.close();
    }

    /** Touches the share wheel where ShareOptionsView draws the option of this type. */
    static void tapShareOption(Phone phone, String type) {
        View wheel = phone.view(R.id.share_options_view);
        // The loop does not stop at the first match, so several options of one type would each be
        // touched.
        for (ShareOption option : ShareOptionsProvider.getInstance().getShareOptions()) {
            if (option.getShareType().equals(type)) {
                // The option's angle picks a point on an ellipse at 0.4 of the wheel's size around
                // its centre; y is subtracted because screen y grows downward. For example, 90
                // degrees gives (0.5 × width, 0.1 × height), near the top middle.
                double angle = Math.toRadians(option.getShareAngleDegree());
                DashboardTest.touch(phone, wheel, (float) (wheel.getWidth() * (0.5 + 0.4 * Math.cos(angle))),
                        (float) (wheel.getHeight() * (0.5 - 0.4 * Math.sin(angle))));
            }
        }
    }

    /**
     * Marks these social types as checked so their details go into the card; types not passed here
     * keep their state, which is how the email address stays out in the mail test.
     */
    private static void check(String... types) {
        for (String type : types) {
            SocialOptionsProvider.getInstance().updateSocialCheckedStatus(type, true);
        }
    }

    /**
     * Joins the message label and the type label with one space so a test can compare the whole
     * banner as one sentence.
     */
    private String banner() {
        return ((TextView) phone.view(R.id.share_message_lbl)).getText() + " " + ((TextView) phone.view(R.id.share_type_lbl)).getText();
    }

    /** The vCard file that the app handed to another app, as text. */
    static String sharedCard(Phone phone) throws Exception {
        // The last intent in phone.outside is the most recent one handed to another app; its
        // action and MIME type are asserted before the attached stream is read.
        Intent send = phone.outside.get(phone.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/x-vcard", send.getType());
        Uri card = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reads the Uri's path as a local file, then decodes the vCard as UTF-8.
        return new String(Files.readAllBytes(new File(card.getPath()).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void mailSendsTheCardToTwoAddressesThroughTheBackend() throws Exception {
        backend = new BackendServer(BackendServer.PORT, folder.getRoot());
        // An 8x8 bitmap stored as the profile image gives the send a photo to upload; the test
        // later finds it under images/ in the backend folder.
        ImageUtils.saveBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), FileConstants.PROFILE_IMG_NAME);
        check("Phone");
        // Captured before sharing so the final assertion can require an increase.
        long score = UserScoreProvider.getInstance().loadScore().getScore();

        tapShareOption(phone, "Email");
        phone.runUntilOnTop(ShareMailActivity.class);
        phone.type(R.id.share_mail_dialog_data_input_top, "bob@example.org");
        // The second address field is filled only after the add button is tapped.
        phone.tap(R.id.share_mail_dialog_txt_add);
        phone.type(R.id.share_mail_dialog_data_input_bottom, "eve@example.org");
        phone.tap(R.id.share_mail_dialog_share_layout);
        phone.runUntilOnTop(ShareHomeActivity.class);

        assertEquals("Your card has been sent via Email", banner());
        String photoUrl = UserDataProvider.load().getPhotoUrl();
        // The stored file is named by the last path segment of the photo URL, so ".../abc.png"
        // must exist as images/abc.png.
        assertTrue(new File(folder.getRoot(), "images/" + photoUrl.substring(photoUrl.lastIndexOf('/') + 1)).isFile());
        File[] outbox = new File(folder.getRoot(), "outbox").listFiles();
        StringBuilder messages = new StringBuilder();
        for (File message : outbox) {
            // Removing CRLF followed by a space unfolds lines that were wrapped inside the
            // message, so long vCard lines can be searched as one string.
            messages.append(new String(Files.readAllBytes(message.toPath()), StandardCharsets.UTF_8).replace("\r\n ", ""));
        }
        // One message file per recipient.
        assertEquals(2, outbox.length);
        assertTrue(messages.toString(), messages.indexOf("To: bob@example.org") >= 0 && messages.indexOf("To: eve@example.org") >= 0);
        assertTrue(messages.toString(), messages.indexOf("FN:Ada Lovelace") >= 0 && messages.indexOf("TEL;TYPE=cell:+33600000000") >= 0
                && messages.indexOf("PHOTO;VALUE=uri:" + photoUrl) >= 0);
        // Only "Phone" was checked, so the email address must not appear in either message.
        assertFalse("an unchecked detail is left out", messages.indexOf("ada@example.org") >= 0);
        List<ShareAction> shares = new ShareActivityReader().findAllShareActivities();
        assertEquals(1, shares.size());
        assertEquals("Email", shares.get(0).getOption());
        // A single ShareAction holds both receivers, in the order they were typed.
        assertEquals(Arrays.asList("bob@example.org", "eve@example.org"), shares.get(0).getReceivers());
        assertTrue(UserScoreProvider.getInstance().loadScore().getScore() > score);
    }

    @Test
    public void aFailureAnswerOfTheBackendShowsTheFailureBannerOnce() throws Exception {
        backend = new BackendServer(BackendServer.PORT, folder.getRoot());
        // A plain file is created at the "outbox" path so the backend's send fails and the app
        // gets a failure answer.
        folder.newFile("outbox");
        // A one-element array lets the anonymous subscriber change the counter.
        final int[] refreshes = {0};
        // This Otto subscriber counts every RefreshCallback posted while the test runs.
        NotificationManager.getInstance().register(new Object() {
            @Subscribe
            public void onRefresh(RefreshCallback callback) {
                refreshes[0]++;
            }
        });

        tapShareOption(phone, "Email");
        phone.runUntilOnTop(ShareMailActivity.class);
        phone.type(R.id.share_mail_dialog_data_input_top, "bob@example.org");
        phone.tap(R.id.share_mail_dialog_share_layout);
        phone.runUntilOnTop(ShareHomeActivity.class);
        // Waiting a further 500 lets a late second refresh post arrive before the counter is
        // checked.
        phone.run(500);

        assertEquals("Your card could not be sent", ((TextView) phone.view(R.id.share_message_lbl)).getText().toString());
        // A failed send records no share.
        assertTrue(new ShareActivityReader().findAllShareActivities().isEmpty());
        assertEquals("the send service reports its request once", 1, refreshes[0]);
    }

    @Test
    public void mailAddressesMustBeValid() {
        tapShareOption(phone, "Email");
        phone.runUntilOnTop(ShareMailActivity.class);
        TextView top = (TextView) phone.view(R.id.share_mail_dialog_data_input_top);
        phone.tap(R.id.share_mail_dialog_share_layout);
        // An empty first address gets an error when Share is tapped.
        assertNotNull(top.getError());

        phone.type(R.id.share_mail_dialog_data_input_top, "bob@");
        // The old error is cleared by hand, so the next assertion proves that a new error was set
        // for "bob@".
        top.setError(null);
        phone.tap(R.id.share_mail_dialog_txt_add);
        phone.tap(R.id.share_mail_dialog_share_layout);
        assertNotNull(top.getError());
        // The added second field is still empty, so it is flagged too.
        assertNotNull(((TextView) phone.view(R.id.share_mail_dialog_data_input_bottom)).getError());
        // The dialog stays open while any address is invalid.
        assertTrue(phone.top() instanceof ShareMailActivity);
        assertTrue(new ShareActivityReader().findAllShareActivities().isEmpty());
    }

    @Test
    public void smsHandsTheCardToTheMessagingApp() throws Exception {
        check("Phone");
        tapShareOption(phone, "SMS");
        // The first tap only asks for storage permission; the SMS dialog opens after it is
        // granted.
        assertFalse("storage permission first", phone.top() instanceof ShareSMSActivity);
        phone.allowPermissions();
        phone.runUntilOnTop(ShareSMSActivity.class);
        phone.type(R.id.share_sms_dialog_top_phone_input, "+33611111111");
        phone.tap(R.id.share_sms_dialog_txt_add);
        phone.type(R.id.share_sms_dialog_bottom_phone_input, "+14155550100");
        phone.tap(R.id.share_sms_dialog_share_layout);
        phone.runUntilOnTop(ShareHomeActivity.class);

        assertTrue(sharedCard(phone).contains("FN:Ada Lovelace"));
        List<ShareAction> shares = new ShareActivityReader().findAllShareActivities();
        // The option is recorded as "SMS " with a trailing space.
        assertEquals("SMS ", shares.get(0).getOption());
        assertEquals(Arrays.asList("+33611111111", "+14155550100"), shares.get(0).getReceivers());
        assertEquals("no banner for SMS", View.INVISIBLE, phone.view(R.id.share_message_lbl).getVisibility());
    }

    @Test
    public void phoneNumbersMustNotBeEmpty() {
        tapShareOption(phone, "SMS");
        phone.allowPermissions();
        phone.runUntilOnTop(ShareSMSActivity.class);
        // Add is tapped first so that both number fields exist before each is set to empty text.
        phone.tap(R.id.share_sms_dialog_txt_add);
        phone.type(R.id.share_sms_dialog_top_phone_input, "");
        phone.type(R.id.share_sms_dialog_bottom_phone_input, "");
        phone.tap(R.id.share_sms_dialog_share_layout);

        assertNotNull(((TextView) phone.view(R.id.share_sms_dialog_top_phone_input)).getError());
        assertNotNull(((TextView) phone.view(R.id.share_sms_dialog_bottom_phone_input)).getError());
        // With both fields flagged, nothing is handed to another app.
        assertTrue(phone.outside.isEmpty());
    }

    @Test
    public void bluetoothHandsACardOfTheCheckedDetailsOnlyToAnotherApp() throws Exception {
        // Email and website stay unchecked, so the card must leave both out.
        check("Phone", "Address", "Skype", "Facebook");
        tapShareOption(phone, "Bluetooth");
        phone.allowPermissions();
        phone.runUntilOnTop(ShareHomeActivity.class);

        String card = sharedCard(phone);
        for (String line : new String[]{"N:Lovelace;Ada", "TEL;TYPE=work,cell:+33600000000", "ADR:;;1 Main Street",
                "SkypeId: ada.skype", ":https://facebook.example/ada"}) {
            assertTrue(line + " in " + card, card.contains(line));
        }
        assertFalse(card, card.contains("ada@example.org"));
        assertFalse(card, card.contains("https://ada.example"));
        List<ShareAction> shares = new ShareActivityReader().findAllShareActivities();
        // Bluetooth leaves four ShareAction records; the first is stored as "Other " with no
        // receivers.
        assertEquals(4, shares.size());
        assertEquals("Other ", shares.get(0).getOption());
        assertTrue(shares.get(0).getReceivers().isEmpty());
    }

    @Test
    public void theOuterPartOfAnOptionCircleSelectsIt() {
        View wheel = phone.view(R.id.share_options_view);
        // 30 px right of Email's point, at 150 degrees: inside its circle of radius 40 (the option's diameter)
        DashboardTest.touch(phone, wheel, (float) (wheel.getWidth() * (0.5 - 0.4 * Math.cos(Math.PI / 6))) + 30, wheel.getHeight() * 0.3f);
        phone.runUntilOnTop(ShareMailActivity.class);
    }

    @Test
    public void helpShowsTheShareHelpImage() {
        phone.tap(R.id.share_home_help_img);
        InformationActivity help = phone.runUntilOnTop(InformationActivity.class);
        // Robolectric's drawable shadow reports which resource the help image was created from.
        assertEquals(R.drawable.share_help_img, shadowOf(((ImageView) help.findViewById(R.id.info_img)).getDrawable()).getCreatedFromResId());
        phone.tap(R.id.info_close_bt);
        // Closing the help page returns to the share screen.
        phone.runUntilOnTop(ShareHomeActivity.class);
    }
}
