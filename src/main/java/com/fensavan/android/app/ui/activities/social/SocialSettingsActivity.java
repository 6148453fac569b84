package com.fensavan.android.app.ui.activities.social;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.observers.uicallbacks.app.FinishActivityCallback;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.ui.fragments.social.SocialSettingsFragment;
import com.squareup.otto.Subscribe;

/**
 * Dialog screen for typing one contact detail. It hosts SocialSettingsFragment, which reads the
 * SocialOption under "sharedialogtype" (from the dashboard) or "shareactionactivity" (from the
 * profile editor), and closes on FINISH_ACTIVITY_NOTIFICATION.
 */
public class SocialSettingsActivity extends BaseFragmentActivity {

    @Override
    public void bindUIComponents() {
        setContentView(R.layout.social_settings_activity);
    }

    @Override
    public void retrieveExtras() {

    }

    @Override
    public void fillDataSources() {

    }

    @Override
    public void fillUIComponents() {
        ActivityManager.addFragment(this, R.id.social_settings_content_lay, SocialSettingsFragment.class.getName(),
                SocialSettingsFragment.class);
        // Paired with the unregister in onDestroy.
        NotificationManager.getInstance().register(this);
    }

    /**
     * The fragment reads "sharedialogtype" first, so a key left behind would change the next
     * edit's save path.
     */
    @Override
    public void removeExtras() {
        BundleManager.getInstance().removeBundleDataForKey("sharedialogtype");
        BundleManager.getInstance().removeBundleDataForKey("shareactionactivity");
    }

    @Override
    public void startPageTracking() {

    }

    @Override
    public void stopPageTracking() {

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationManager.getInstance().unregister(this);
    }

    @Subscribe
    public void onFinishActivity(FinishActivityCallback finishActivityCallback) {
        finish();
    }
}
