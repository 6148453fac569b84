/*
 * Drives the dashboard through its menu, its help image and touches on the share wheel, and checks
 * which screen or outside app each one reaches. tapOption and touch are static and
 * package-visible, so other tests in the package can call them with their own Phone.
 */
package com.fensavan.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.ui.activities.dashboard.InformationActivity;
import com.fensavan.android.app.ui.activities.profile.EditProfileActivity;
import com.fensavan.android.app.ui.activities.social.SocialSettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Phone phone = new Phone();

    @Before
    public void startSignedIn() {
        phone.launchSignedIn(Phone.signedUpUser());
    }

    @After
    public void close() {
        phone.close();
    }

    /** Touches the dashboard wheel where DashBoardShareView draws the option of this type. */
    static void tapOption(Phone phone, String type) {
        View wheel = phone.view(R.id.dashboard_share_view);
        SocialOption option = SocialOptionsProvider.getInstance().socialOptionForType(type);
        // The touch point is the wheel's centre plus an offset along the option's angle, of levelX
        // or levelY percent of the half-width or half-height. y is subtracted because screen y
        // grows downward. For a level-4 option at 90 degrees: x = w/2 and y = h/2 - 0.35 * h/2 =
        // 0.325h. The level must be 1 to 4 to index the arrays.
        float[] levelX = {140, 120, 85, 60};
        float[] levelY = {84, 65, 50, 35};
        double angle = Math.toRadians(option.getSocialAngleDegree());
        int level = option.getSocialPositionLevel() - 1;
        touch(phone, wheel, (float) (wheel.getWidth() / 2 + levelX[level] / 100 * wheel.getWidth() / 2 * Math.cos(angle)),
                (float) (wheel.getHeight() / 2 - levelY[level] / 100 * wheel.getHeight() / 2 * Math.sin(angle)));
    }

    static void touch(Phone phone, View view, float x, float y) {
        // Down and up at the same time and point make a tap with no movement. The run afterwards
        // lets the resulting events and screen changes go through.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        phone.run(100);
    }

    @Test
    public void menuItemsHandOverToOtherApps() {
        phone.tap(R.id.main_menu_share);
        // The share and mail hand-offs are recorded in phone.outside in the order they happen,
        // each carrying the intent it wraps under EXTRA_INTENT.
        Intent share = phone.outside.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());

        phone.tap(R.id.main_menu_suggestions);
        Intent mail = phone.outside.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", mail.getType());

        phone.tap(R.id.main_menu_rating);
        // Rating shows a dialog rather than leaving the app.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void helpOpensTheHelpImage() {
        phone.tap(R.id.dashboard_help_img);
        InformationActivity help = phone.runUntilOnTop(InformationActivity.class);
        assertEquals(R.drawable.img_help, shadowOf(((android.widget.ImageView) help.findViewById(R.id.info_img)).getDrawable())
                .getCreatedFromResId());
    }

    @Test
    public void theOuterPartOfAnOptionCircleSelectsIt() {
        View wheel = phone.view(R.id.dashboard_share_view);
        // 24 px right of Phone's point, at 30 degrees on the inner ellipse: inside its circle of radius 30
        touch(phone, wheel, (float) (wheel.getWidth() * (0.5 + 0.3 * Math.cos(Math.PI / 6))) + 24, wheel.getHeight() * 0.4125f);
        // cos 30 degrees is about 0.866, so x is about 0.76 of the width plus 24 px. Phone is not
        // one of the six networks, which is why onDashBoardShareChanged opens
        // SocialSettingsActivity.
        phone.runUntilOnTop(SocialSettingsActivity.class);
    }

    @Test
    public void theProfileOpensTheEditor() {
        View wheel = phone.view(R.id.dashboard_share_view);
        // A touch at the wheel's centre must reach the editor that onDashBoardProfileSelected
        // opens.
        touch(phone, wheel, wheel.getWidth() / 2f, wheel.getHeight() / 2f);
        phone.runUntilOnTop(EditProfileActivity.class);
    }
}
