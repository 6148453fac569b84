/*
 * Checks the profile side of the app through a Phone: adding a phone number, website or mail from
 * the dashboard's options, connecting social networks, editing names, job title and photo, the
 * editor's per-option rows, and the login score. Tests sign up through SignInTest.signUp and tap
 * dashboard options through DashboardTest.tapOption. They then read back what was stored through
 * UserDataProvider.load, SocialOptionsProvider and SignInTest.score. Dialogs are answered through
 * ShadowDialog's latest dialog, and intents aimed at other apps are read from phone.outside.
 */
package com.fensavan.android;

import static com.fensavan.android.SignInTest.score;
import static com.fensavan.android.SignInTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fensavan.android.apis.internals.modules.app.phone.services.model.Country;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.app.services.models.appmodels.score.UserScore;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.utils.api.StringUtils;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.fensavan.android.app.ui.activities.authentication.AuthHomeActivity;
import com.fensavan.android.app.ui.activities.dashboard.DashBoardActivity;
import com.fensavan.android.app.ui.activities.profile.EditProfileActivity;
import com.fensavan.android.app.ui.activities.social.SocialSettingsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * A new Phone comes with each test instance, and close() releases it after each test so stored
     * users and scores do not carry over.
     */
    private final Phone phone = new Phone();

    @After
    public void close() {
        phone.close();
    }

    /**
     * Reads the stored checked flag of the social option of this type, as saved by the app rather
     * than as drawn.
     */
    private boolean checked(String type) {
        return SocialOptionsProvider.getInstance().socialOptionForType(type).isSocialChecked();
    }

    private void openEditor() {
        phone.tap(R.id.main_menu_edit_profile);
        phone.runUntilOnTop(EditProfileActivity.class);
    }

    /**
     * ShadowDialog keeps the most recently shown dialog. The cast assumes it is the support
     * AlertDialog, and button is a DialogInterface.BUTTON_* constant.
     */
    private void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        phone.run(100);
    }

    @Test
    public void aPhoneNumberAddedFromTheDashboardIsStoredScoredAndDrawnChecked() {
        // With the SIM's country set to "fr", the phone dialog preselects France in the spinner
        // and prefills the input with "+33".
        shadowOf(phone.app.getSystemService(TelephonyManager.class)).setSimCountryIso("fr");
        SignInTest.signUp(phone);
        DashboardTest.tapOption(phone, "Phone");
        phone.runUntilOnTop(SocialSettingsActivity.class);
        TextView input = (TextView) phone.view(R.id.social_settings_dialog_data_input);
        assertEquals("Phone", text(phone, R.id.social_settings_dialog_type_lbl));
        assertEquals("Your phone number", input.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_PHONE, input.getInputType());
        assertEquals(R.drawable.ic_activity_phone,
                shadowOf(((ImageView) phone.view(R.id.social_settings_dialog_type_img)).getDrawable()).getCreatedFromResId());
        assertEquals("France", ((Country) ((Spinner) phone.view(R.id.social_settings_dialog_country_spinner)).getSelectedItem()).getName());
        assertEquals("+33", input.getText().toString());

        // Clearing the prefix leaves an empty input, which save rejects with the input error and
        // without closing the dialog.
        phone.type(R.id.social_settings_dialog_data_input, "");
        phone.tap(R.id.social_settings_dialog_save_bt);
        assertEquals(phone.app.getString(R.string.social_settings_data_input_error), input.getError());
        phone.type(R.id.social_settings_dialog_data_input, "+33612345678");
        phone.tap(R.id.social_settings_dialog_save_bt);
        phone.runUntilOnTop(DashBoardActivity.class);
        assertEquals("+33612345678", UserDataProvider.load().getPhone());
        assertTrue(checked("Phone"));
        // The number is stored on the user, its option is checked, and the score rises to 10.
        assertEquals(10, score());
    }

    @Test
    public void aMalformedWebsiteOrMailShowsItsErrorAndSavesNothing() {
        SignInTest.signUp(phone);
        String[][] cases = {{"Website", "not a site", "social_settings_website_format_error"},
                {"Mail", "ada@", "social_settings_mail_format_error"}};
        for (String[] mistake : cases) {
            DashboardTest.tapOption(phone, mistake[0]);
            phone.runUntilOnTop(SocialSettingsActivity.class);
            phone.type(R.id.social_settings_dialog_data_input, mistake[1]);
            phone.tap(R.id.social_settings_dialog_save_bt);
            int error = phone.app.getResources().getIdentifier(mistake[2], "string", phone.app.getPackageName());
            assertEquals(phone.app.getString(error), ((TextView) phone.view(R.id.social_settings_dialog_data_input)).getError());
            assertFalse(checked(mistake[0]));
            // Back leaves the dialog without saving, so the loop can try the next option from the
            // dashboard.
            phone.back();
            phone.runUntilOnTop(DashBoardActivity.class);
        }
        // After both failures no website is stored and the email from sign-up is unchanged, so the
        // score stays at 0.
        assertNull(UserDataProvider.load().getWebsite());
        assertEquals("ada@example.com", UserDataProvider.load().getEmail());
        assertEquals(0, score());
    }

    @Test
    public void isValidTypeChecksWebsitesAndMailsAndTakesAnyOtherFilledValue() {
        // The Website check accepts a bare host and an upper-case scheme and rejects text with
        // spaces. The Mail check needs a domain after "@". Every other listed type accepts any
        // non-empty value, while an empty value or an empty type is rejected.
        assertTrue(StringUtils.isValidType("www.example.com", "Website"));
        assertTrue(StringUtils.isValidType("HTTPS://Example.com/ada", "Website"));
        assertFalse(StringUtils.isValidType("not a site", "Website"));
        assertTrue(StringUtils.isValidType("ada@example.com", "Mail"));
        assertFalse(StringUtils.isValidType("ada@", "Mail"));
        for (String type : new String[]{"Phone", "Address", "Instagram", "Snapchat", "Skype", "Youtube"}) {
            assertTrue(type, StringUtils.isValidType("not a site @", type));
        }
        assertFalse(StringUtils.isValidType("", "Address"));
        assertFalse(StringUtils.isValidType("ada", ""));
    }

    @Test
    public void networksConnectFromTheDashboardAfterTheEditorAndPinterestNeedsItsApp() {
        SignInTest.signUp(phone);
        // The editor is opened and left first, so the network connections below run after a trip
        // through the editor.
        openEditor();
        phone.back();
        phone.runUntilOnTop(DashBoardActivity.class);

        // With no package of that name installed, tapping the option shows a dialog instead of
        // connecting.
        DashboardTest.tapOption(phone, "Pinterest");
        AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(store.isShowing());
        confirm(DialogInterface.BUTTON_POSITIVE);
        // The positive button sends a store link to another app, and Phone keeps it in
        // phone.outside.
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=com.pinterest"), phone.outside.get(0).getData());
        assertFalse(checked("Pinterest"));

        PackageInfo pinterest = new PackageInfo();
        pinterest.packageName = "com.pinterest";
        pinterest.versionCode = 16;
        // Registering a package with that name in the shadow package manager makes the app treat
        // it as installed, so the next tap connects.
        shadowOf(phone.app.getPackageManager()).installPackage(pinterest);
        for (String type : new String[]{"Facebook", "LinkedIn", "Twitter", "Google", "Tumblr", "Pinterest"}) {
            DashboardTest.tapOption(phone, type);
            // Each connection completes asynchronously, so the test waits up to five seconds for
            // its checked flag.
            phone.runUntil(() -> checked(type), 5000);
        }
        User user = UserDataProvider.load();
        assertEquals("https://www.facebook.com/alex.morgan.test", user.getFacebookProfileUrl());
        assertEquals("https://www.linkedin.com/in/alex-morgan-test", user.getLinkedinProfileUrl());
        assertEquals("https://mobile.twitter.com/alexmorgantest", user.getTwitterProfileUrl());
        assertEquals("https://plus.google.com/110000000000000000001", user.getgPlusProfileUrl());
        assertEquals("http://alexmorgantest.tumblr.com", user.getTumblrProfileUrl());
        assertEquals("https://www.pinterest.com/alexmorgantest/", user.getPinterestProfileUrl());
        assertEquals("Ada", user.getFirstName());
        // The expected total is the sum of six per-network amounts, 50 + 50 + 40 + 40 + 30 + 30 =
        // 240, one for each option connected in the loop.
        assertEquals(50 + 50 + 40 + 40 + 30 + 30, score());
    }

    @Test
    public void theEditorNeedsBothNamesAndSavesNamesJobTitleAndPhoto() throws IOException {
        SignInTest.signUp(phone);
        openEditor();
        assertEquals("Ada", text(phone, R.id.edit_profile_firstname_data_input));
        // An empty first name shows its error on done, and nothing is saved: the stored name stays
        // "Ada".
        phone.type(R.id.edit_profile_firstname_data_input, "");
        phone.tap(R.id.edit_profile_iv_done);
        assertEquals(phone.app.getString(R.string.edit_profile_firstname_error),
                ((TextView) phone.view(R.id.edit_profile_firstname_data_input)).getError());
        assertEquals("Ada", UserDataProvider.load().getFirstName());

        phone.type(R.id.edit_profile_firstname_data_input, "Grace");
        phone.type(R.id.edit_profile_jobtitle_data_input, "Analyst");
        // pickPhoto returns the Uri the editor shows. Done must store that Uri as the photo and
        // write the profile image file that ImageUtils reads back.
        Uri photo = SignInTest.pickPhoto(phone, R.id.edit_profile_image_pick_iv, R.id.edit_profile_user_photo_img);
        phone.tap(R.id.edit_profile_iv_done);
        phone.runUntilOnTop(DashBoardActivity.class);
        User user = UserDataProvider.load();
        assertEquals("Grace", user.getFirstName());
        assertEquals("Analyst", user.getJobTitle());
        assertEquals(photo.toString(), user.getPhoto());
        assertNotNull(ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME));
        // The dashboard menu shows the first name joined with the unchanged last name, and the new
        // job title.
        assertEquals("Grace Lovelace", text(phone, R.id.menu_user_name_lbl));
        assertEquals("Analyst", text(phone, R.id.menu_user_job_lbl));
    }

    @Test
    public void editorRowsAddConnectAndRemoveAndDoneSavesThemWithTheScore() {
        SignInTest.signUp(phone);
        openEditor();
        phone.tap(R.id.edit_profile_check_add_website);
        phone.runUntilOnTop(SocialSettingsActivity.class);
        phone.type(R.id.social_settings_dialog_data_input, "www.example.com");
        phone.tap(R.id.social_settings_dialog_save_bt);
        phone.runUntilOnTop(EditProfileActivity.class);
        // A filled row reads "Type:\nvalue".
        assertEquals("Website:\nwww.example.com", text(phone, R.id.edit_profile_check_add_website));

        phone.tap(R.id.edit_profile_check_add_twitter);
        // The Twitter row fills in asynchronously, so the test waits for the line break that only
        // a filled row has.
        phone.runUntil(() -> ((TextView) phone.view(R.id.edit_profile_check_add_twitter)).getText().toString().contains("\n"), 5000);
        assertEquals("Twitter:\nhttps://mobile.twitter.com/alexmorgantest", text(phone, R.id.edit_profile_check_add_twitter));

        phone.tap(R.id.edit_profile_check_add_email);
        // Tapping a filled row asks to remove it. The negative button keeps the row, and the
        // positive one resets its label to the add prompt.
        confirm(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Email:\nada@example.com", text(phone, R.id.edit_profile_check_add_email));
        phone.tap(R.id.edit_profile_check_add_email);
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertEquals(phone.app.getString(R.string.edit_profile_add_email), text(phone, R.id.edit_profile_check_add_email));
        // Removing a row changes only the editor. The store still holds the old email and no
        // website until done saves the rows.
        assertEquals("ada@example.com", UserDataProvider.load().getEmail());
        assertNull(UserDataProvider.load().getWebsite());

        phone.tap(R.id.edit_profile_iv_done);
        phone.runUntilOnTop(DashBoardActivity.class);
        User user = UserDataProvider.load();
        assertEquals("www.example.com", user.getWebsite());
        assertEquals("https://mobile.twitter.com/alexmorgantest", user.getTwitterProfileUrl());
        assertNull(user.getEmail());
        // After done the website and Twitter values are stored and the email is cleared, giving 10
        // + 40 - 10 = 40.
        assertEquals(10 + 40 - 10, score());
    }

    @Test
    public void loginScoreAddsAndTakesBackTheTypesPointsAndTheLastButOneOptionEarnsTheBonus() {
        phone.launch();
        phone.runUntilOnTop(AuthHomeActivity.class);
        UserScoreProvider scores = UserScoreProvider.getInstance();
        // The starting score is 0, has no level, and has 12 as its third argument.
        UserScore score = new UserScore(0L, null, 12);

        // Connecting "Google" adds 40, and because the bonus flag is set, the bonus of 100 as
        // well, giving 140 at level 100. loadScore still returns null afterwards.
        score = scores.updateLoginScore(score, "Google", true, false);
        assertEquals(Long.valueOf(40 + 100), score.getScore());
        assertTrue(score.isShareOptionsCompleteBonus());
        assertEquals(Long.valueOf(100), score.getScoreLevel().getLevel());
        assertNull(scores.loadScore());

        // Disconnecting takes the 40 back but keeps the bonus, giving 100. The count reads 13
        // afterwards, and score() reports 100.
        score = scores.updateLoginScore(score, "Google", false, true);
        assertEquals(Long.valueOf(100), score.getScore());
        assertEquals(13, score.getNbrConnectedShareOption());
        assertEquals(100, score());
    }
}
