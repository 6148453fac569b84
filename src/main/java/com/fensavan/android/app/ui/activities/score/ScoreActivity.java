/*
 * Shows the score screen. fillUIComponents adds ScoreFragment to score_content_lay and then
 * registers with the NotificationManager bus; from then until onDestroy, a FinishActivityCallback
 * closes the screen through onFinishActivity.
 */
package com.fensavan.android.app.ui.activities.score;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.observers.uicallbacks.app.FinishActivityCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.ui.fragments.score.ScoreFragment;
import com.squareup.otto.Subscribe;

/**
 * Score popup. It hosts ScoreFragment and closes when the fragment's button posts
 * FINISH_ACTIVITY_NOTIFICATION.
 */
public class ScoreActivity extends BaseFragmentActivity {

    @Override
    public void bindUIComponents() {
        setContentView(R.layout.score_activity);
    }

    @Override
    public void retrieveExtras() {

    }

    @Override
    public void fillDataSources() {

    }

    @Override
    public void fillUIComponents() {
        ActivityManager.addFragment(this, R.id.score_content_lay, ScoreFragment.class.getName(), ScoreFragment.class);
        // Paired with the unregister in onDestroy.
        NotificationManager.getInstance().register(this);
    }

    @Override
    public void removeExtras() {

    }

    @Override
    public void startPageTracking() {
        AnalyticsManager.trackScreen("Score");
    }

    @Override
    public void stopPageTracking() {

    }

    /**
     * Back closes the screen directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first, then the unregister stops the finished screen from receiving
        // bus events.
        NotificationManager.getInstance().unregister(this);
    }

    /**
     * The callback's content is not read: any FinishActivityCallback delivered while registered
     * closes the screen.
     */
    @Subscribe
    public void onFinishActivity(FinishActivityCallback finishActivityCallback) {
        finish();
    }
}
