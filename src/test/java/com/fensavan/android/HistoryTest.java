/*
 * Seeds share records and scores directly through ShareActivityWriter and UserScoreProvider, the
 * way a finished share would. It then opens the history from the dashboard and reads the rows,
 * type tabs, score texts and level images back from the views. Helpers build mail or SMS vCard
 * options and a ShareAction of one type, and find tabs and rows in the two RecyclerViews. The
 * score assertions rely on each test starting from initScore in setup.
 */
package com.fensavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.daimajia.swipe.SwipeLayout;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardEmail;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.models.appmodels.score.UserScore;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.readers.share.ShareActivityReader;
import com.fensavan.android.app.services.repositories.writers.share.ShareActivityWriter;
import com.fensavan.android.app.ui.activities.score.ScoreActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareHomeActivity;
import com.fensavan.android.app.ui.activities.share.shareactivities.ShareActivitiesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share history and the score: list, filter, re-share, delete, score and level. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private final Phone phone = new Phone();

    @Before
    public void startSignedInWithAScore() {
        phone.launchSignedIn(Phone.signedUpUser());
        // Runs after sign-in, so every test starts from the score initScore sets; a single
        // Facebook share then reads 10 points.
        UserScoreProvider.getInstance().initScore();
    }

    @After
    public void close() {
        phone.close();
    }

    /** What ShareActivity does once a vCard went out: one record per shared type, then the score. */
    private static void share(VCardOptions options, ShareAction entry) {
        // With a null entry, one record is written for each checked social type: three checked
        // types give three records in shareAndReshareScoreTheirTypes. With an entry, only that one
        // record is written.
        new ShareActivityWriter().insert(options, entry);
        UserScoreProvider.getInstance().updateScoreShare(entry);
    }

    private static VCardOptions mail(String... to) {
        ArrayList<VCardEmail> emails = new ArrayList<>();
        for (String address : to) {
            emails.add(new VCardEmail(address));
        }
        // No phone numbers, only emails. The history row renders this as "via Email" with one
        // address per line.
        return new VCardOptions("VC_OPTIONS_MAIL", null, emails);
    }

    private static VCardOptions sms(String... to) {
        // Numbers only and no emails; the row renders this type as "via SMS".
        return new VCardOptions("VC_OPTIONS_MMS", new ArrayList<>(Arrays.asList(to)), null);
    }

    private static ShareAction entry(String type) {
        // Only the type is set; anything else, such as the date, keeps the default of a new
        // ShareAction.
        ShareAction action = new ShareAction();
        action.setType(type);
        return action;
    }

    private ShareActivitiesActivity openHistory() {
        // Uses the toolbar's activities icon, which DashBoardActivity.onClick routes to
        // ShareActivitiesActivity.
        phone.tap(R.id.main_navbar_activities);
        return phone.runUntilOnTop(ShareActivitiesActivity.class);
    }

    private RecyclerView list() {
        return (RecyclerView) phone.view(R.id.share_action_activities_rcv);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<String> rowTypes() {
        List<String> types = new ArrayList<>();
        // Reads only the rows the RecyclerView has laid out, which covers every row for the few
        // records these tests insert.
        for (int i = 0; i < list().getChildCount(); i++) {
            types.add(text(list().getChildAt(i), R.id.share_activities_type));
        }
        return types;
    }

    private void tapType(String title) {
        RecyclerView strip = (RecyclerView) phone.view(R.id.share_action_types_rcv);
        // Each position is scrolled into view and given a short run so its tab gets bound before
        // the visible tabs are scanned. A title found on no tab fails with a description of the
        // screen.
        for (int position = 0; position < strip.getAdapter().getItemCount(); position++) {
            strip.scrollToPosition(position);
            phone.run(50);
            for (int i = 0; i < strip.getChildCount(); i++) {
                TextView tab = strip.getChildAt(i).findViewById(R.id.share_action_activity_type_lbl);
                if (tab.getText().toString().equals(title)) {
                    phone.tap(tab);
                    return;
                }
            }
        }
        throw new AssertionError("no type " + title + " on " + phone.describe());
    }

    /** Swipes the row open and taps one of the views under it. */
    private void swipeAndTap(int row, int id) {
        SwipeLayout swipe = (SwipeLayout) list().getChildAt(row);
        // Opening without animation exposes the actions underneath at once, and the run lets the
        // layout settle before the tap.
        swipe.open(false);
        phone.run(100);
        phone.tap(swipe.findViewById(id));
    }

    private boolean emptyStateShown() {
        return phone.view(R.id.share_activities_no_activity_txt).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theHistoryListsTheSharesNewestFirstUnderTheScore() {
        // Marking Mail checked is what makes the null-entry mail share below write a Mail record.
        SocialOptionsProvider.getInstance().updateSocialCheckedStatus("Mail", true);
        share(mail("bob@example.com"), null);
        share(sms("+33600000001", "+33600000002"), entry("Facebook"));
        openHistory();

        assertEquals("Ada Lovelace", ((TextView) phone.view(R.id.share_activities_user_username_txt)).getText().toString());
        // 15 points: the single Facebook share in theLevelImageOpensTheScore gives 10, so the Mail
        // share accounts for the other 5.
        assertEquals("15 points", ((TextView) phone.view(R.id.score_activity_score_txt)).getText().toString());
        assertEquals(R.drawable.ic_score_level_1, shadowOf(((ImageView) phone.view(R.id.share_activities_score_smile_img))
                .getDrawable()).getCreatedFromResId());
        RoundCornerProgressBar bar = (RoundCornerProgressBar) phone.view(R.id.share_action_activities_score_progress);
        assertEquals(15f, bar.getProgress(), 0);
        // The bar's progress is the raw score, against a maximum of 1000.
        assertEquals(1000f, bar.getMax(), 0);

        View firstTab = ((RecyclerView) phone.view(R.id.share_action_types_rcv)).getChildAt(0);
        assertEquals("Activity", text(firstTab, R.id.share_action_activity_type_lbl));
        // The first tab is the unfiltered Activity view, and its background is the primary colour.
        assertEquals(ContextCompat.getColor(phone.app, R.color.color_primary), ((ColorDrawable) firstTab.getBackground()).getColor());

        assertFalse(emptyStateShown());
        // Newest first: the Facebook record was inserted last.
        assertEquals(Arrays.asList("Facebook", "Mail"), rowTypes());
        View newest = list().getChildAt(0);
        // The row text comes from the vCard options, so the SMS numbers appear on the Facebook
        // record, one per line after the sender's name.
        assertEquals("Ada Lovelace via SMS :\n+33600000001\n+33600000002", text(newest, R.id.share_activities_receiver_username));
        assertEquals(R.drawable.ic_activity_facebook, shadowOf(((ImageView) newest.findViewById(R.id.share_activities_type_img))
                .getDrawable()).getCreatedFromResId());
        assertFalse(text(newest, R.id.share_activities_action_date).isEmpty());
        assertEquals("Ada Lovelace via Email:\nbob@example.com", text(list().getChildAt(1), R.id.share_activities_receiver_username));
    }

    @Test
    public void withNoRecordsTheEmptyStateShows() {
        openHistory();
        assertTrue(emptyStateShown());
        assertEquals(0, list().getChildCount());
        // With no filter, the per-type empty label stays hidden.
        assertFalse(phone.view(R.id.share_activities_no_activity_social_txt).isShown());
    }

    @Test
    public void aTypeShowsOnlyItsRecords() {
        share(mail("bob@example.com"), entry("Phone"));
        share(mail("eve@example.com"), entry("Mail"));
        share(sms("+33600000001"), entry("Phone"));
        openHistory();

        // Two of the three records are Phone. Address has none, which shows the empty state with
        // the type in its label. Activity removes the filter, and the adapter holds all three
        // again.
        tapType("Phone");
        assertEquals(Arrays.asList("Phone", "Phone"), rowTypes());
        tapType("Address");
        assertTrue(emptyStateShown());
        assertEquals("via Address", ((TextView) phone.view(R.id.share_activities_no_activity_social_txt)).getText().toString());
        tapType("Activity");
        assertEquals(3, list().getAdapter().getItemCount());
    }

    @Test
    public void reshareOpensTheShareScreenWithThatEntry() {
        share(mail("bob@example.com"), entry("Mail"));
        share(mail("eve@example.com"), entry("LinkedIn"));
        openHistory();

        // Row 1 is the older Mail record, because LinkedIn was inserted later and lists first.
        swipeAndTap(1, R.id.share_activities_share_txt);
        phone.runUntilOnTop(ShareHomeActivity.class);
        // The re-shared entry reaches ShareHomeActivity through the shared BundleManager under
        // "editprofiledialogtype".
        ShareAction again = BundleManager.getInstance().getBundle().getParcelable("editprofiledialogtype");
        assertEquals("Mail", again.getType());

        VCardOptions options = mail("eve@example.com");
        share(options, again);
        // The success notification is posted by hand with the same options, after share has
        // written the record and the score.
        UINotifier.notifyUI("SHARE_VCARD_SUCCESS_NOTIFICATION", options);
        phone.back();
        phone.runUntilOnTop(ShareActivitiesActivity.class);
        // The re-share is now newest, ahead of LinkedIn, and 20 points counts the two Mail shares
        // and the LinkedIn one.
        assertEquals(Arrays.asList("Mail", "LinkedIn"), rowTypes().subList(0, 2));
        assertEquals("20 points", ((TextView) phone.view(R.id.score_activity_score_txt)).getText().toString());
    }

    @Test
    public void deleteRemovesTheRowUnderTheCurrentFilter() {
        share(mail("bob@example.com"), entry("Mail"));
        share(mail("eve@example.com"), entry("Phone"));
        openHistory();

        tapType("Phone");
        // Deleting under the Phone filter removes only that record. The filtered list empties, one
        // record stays stored, and it shows again under Activity.
        swipeAndTap(0, R.id.share_activities_delete_txt);
        assertTrue(emptyStateShown());
        assertEquals("via Phone", ((TextView) phone.view(R.id.share_activities_no_activity_social_txt)).getText().toString());
        assertEquals(1, new ShareActivityReader().findAllShareActivities().size());
        tapType("Activity");
        assertEquals(Arrays.asList("Mail"), rowTypes());
    }

    @Test
    public void theLevelImageOpensTheScore() {
        share(mail("bob@example.com"), entry("Facebook"));
        openHistory();

        // The level image opens ScoreActivity with the same user, score and level. The score
        // screen's share layout then leads back to the history.
        phone.tap(R.id.share_activities_score_smile_img);
        phone.runUntilOnTop(ScoreActivity.class);
        assertEquals("Ada Lovelace", ((TextView) phone.view(R.id.score_activity_username_txt)).getText().toString());
        assertEquals("10 points", ((TextView) phone.view(R.id.score_activity_score_txt)).getText().toString());
        assertEquals(R.drawable.ic_score_level_1, shadowOf(((ImageView) phone.view(R.id.score_activity_score_smile_img))
                .getDrawable()).getCreatedFromResId());
        phone.tap(R.id.score_dialog_share_layout);
        phone.runUntilOnTop(ShareActivitiesActivity.class);
    }

    /** A share scores every checked type; a re-share writes one record and scores only its type. */
    @Test
    public void shareAndReshareScoreTheirTypes() {
        SocialOptionsProvider.getInstance().updateSocialCheckedStatus("Mail", true);
        SocialOptionsProvider.getInstance().updateSocialCheckedStatus("Facebook", true);
        SocialOptionsProvider.getInstance().updateSocialCheckedStatus("Instagram", true);
        share(mail("bob@example.com"), null);
        // 25 for three checked types: with Facebook at 10 and Mail at 5, as the other tests imply,
        // Instagram accounts for the remaining 10.
        assertEquals(25L, (long) UserScoreProvider.getInstance().loadScore().getScore());
        assertEquals(3, new ShareActivityReader().findAllShareActivities().size());

        // Re-sharing the stored Facebook record adds one record and 10 points, scoring only its
        // own type.
        share(mail("eve@example.com"), new ShareActivityReader().findActivitiesForType("Facebook").get(0));
        assertEquals(35L, (long) UserScoreProvider.getInstance().loadScore().getScore());
        assertEquals(4, new ShareActivityReader().findAllShareActivities().size());
        assertEquals(2, new ShareActivityReader().findActivitiesForType("Facebook").size());
    }

    /** The level is the highest one whose threshold the score reaches; the bar measures the score against the top level. */
    @Test
    public void theLevelFollowsTheScore() {
        UserScore score = UserScoreProvider.getInstance().loadScore();
        score.setScore(90L);
        UserScoreProvider.getInstance().saveScore(score);
        // 90 plus 10 for Facebook is 100, which reaches level 2's image.
        share(mail("bob@example.com"), entry("Facebook"));
        assertEquals("ic_score_level_2", UserScoreProvider.getInstance().loadScore().getScoreLevel().getImage());

        score = UserScoreProvider.getInstance().loadScore();
        score.setScore(600L);
        UserScoreProvider.getInstance().saveScore(score);
        // 600 plus 10 is 610. The level-4 image shows, and the bar's progress is the raw 610
        // against the maximum of 1000 seen in the first test.
        share(mail("bob@example.com"), entry("Facebook"));
        openHistory();
        assertEquals(R.drawable.ic_score_level_4, shadowOf(((ImageView) phone.view(R.id.share_activities_score_smile_img))
                .getDrawable()).getCreatedFromResId());
        assertEquals(610f, ((RoundCornerProgressBar) phone.view(R.id.share_action_activities_score_progress)).getProgress(), 0);
    }

    /** Records whose locale dates sort the other way as text still list newest first. */
    @Test
    public void newestFirstDoesNotFollowTheDateText() {
        ShareActivityWriter writer = new ShareActivityWriter();
        for (String date : new String[]{"Dec 31, 2025, 11:00:00 PM", "Jan 1, 2026, 9:00:00 AM", "Jan 1, 2026, 10:00:00 AM"}) {
            ShareAction action = entry("Mail");
            action.setDate(date);
            writer.insert(action);
        }
        // Sorting the date text would give a different order: "9" sorts after "1", so the 9 AM
        // record would come before the 10 AM one. Here the 10 AM record comes first, and the
        // previous year's record is last under the Mail type.
        assertEquals("Jan 1, 2026, 10:00:00 AM", new ShareActivityReader().findAllShareActivities().get(0).getDate());
        assertEquals("Dec 31, 2025, 11:00:00 PM", new ShareActivityReader().findActivitiesForType("Mail").get(2).getDate());
    }
}
