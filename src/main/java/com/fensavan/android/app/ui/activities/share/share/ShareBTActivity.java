package com.fensavan.android.app.ui.activities.share.share;

import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;

/**
 * Shares the vCard file through Bluetooth or any other app that takes it. It has no content of its
 * own: the share starts at once and ShareActivity closes the screen on its result.
 */
public class ShareBTActivity extends ShareActivity {

    @Override
    public void bindUIComponents() {

    }

    @Override
    public void fillDataSources() {

    }

    @Override
    public void fillUIComponents() {
        super.fillUIComponents();
        ActivityManager.showShareLoader();
        mVCardManager.shareVCard(new VCardOptions("VC_OPTIONS_BT"), mShareAction);
    }

    @Override
    public void startPageTracking() {

    }

    @Override
    public void stopPageTracking() {

    }
}
