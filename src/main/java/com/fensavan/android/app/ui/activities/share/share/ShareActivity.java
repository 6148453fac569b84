/*
 * Base class for screens that send a vCard and then close. fillUIComponents picks mShareType from
 * the concrete subclass and creates the share writer. It then configures the VCardManager
 * singleton with this activity, which implements VCardSendCallBack, and registers with
 * NotificationManager; onDestroy unregisters. retrieveExtras reads the ShareAction the caller left
 * in the BundleManager bundle. The send callbacks lead to handleSendVCardSuccess or
 * handleSendVCardFail, and both hide the share loader, notify the UI and finish.
 */
package com.fensavan.android.app.ui.activities.share.share;

import android.os.Bundle;

import com.fensavan.android.apis.internals.modules.app.vcards.observers.VCardSendCallBack;
import com.fensavan.android.apis.internals.modules.app.vcards.services.managers.VCardManager;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.writers.share.ShareActivityWriter;

public abstract class ShareActivity extends BaseFragmentActivity implements VCardSendCallBack
{

    private static String TAG = "ShareActivity";

    protected ShareActivityWriter mShareActivitiesWriter;
    protected VCardManager mVCardManager;

    protected String mShareType;
    protected ShareAction mShareAction;

    @Override
    public void fillUIComponents()
    {
        // The three checks are separate ifs. A subclass that matches none of them leaves
        // mShareType at its earlier value, which is null unless something else set it.
        if (this instanceof ShareMailActivity)
        {
            mShareType = "VC_OPTIONS_MAIL";
        }
        
        if (this instanceof ShareSMSActivity)
        {
            mShareType = "VC_OPTIONS_MMS";
        }
        
        if (this instanceof ShareBTActivity)
        {
            mShareType = "VC_OPTIONS_BT";
        }
        
        mShareActivitiesWriter = new ShareActivityWriter();
        mVCardManager = VCardManager.getInstance();
        mVCardManager.configure(this);
        NotificationManager.getInstance().register(this);
    }

    @Override
    public void retrieveExtras()
    {
        Bundle shareActionBundle = BundleManager.getInstance().getBundle();
        if (shareActionBundle != null)
        {
            // getParcelable returns null when the key is missing, the same result as a missing
            // bundle.
            mShareAction = shareActionBundle.getParcelable("editprofiledialogtype");
        }
        else
        {
            mShareAction = null;
        }
    }

    @Override
    public void removeExtras()
    {
        BundleManager.getInstance().removeBundleDataForKey("editprofiledialogtype");
    }

    @Override
    public void onBackPressed()
    {
        // Closes with finish directly rather than calling super.onBackPressed.
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        NotificationManager.getInstance().unregister(this);
    }

    //region VCardSendCallBack

    @Override
    public void onSendVCardFail(VCardOptions options)
    {
       handleSendVCardFail(options);
    }

    @Override
    public void onSendVCardSuccess(VCardOptions vCardOptions)
    {
        handleSendVCardSuccess(vCardOptions);
    }

    //endregion


    //region EventHandling

    public void handleSendVCardSuccess(VCardOptions options) {
        // Records the share and updates the score with mShareAction before notifying and
        // finishing. mShareAction is null if no bundle was supplied.
        mShareActivitiesWriter.insert(options, mShareAction);
        ActivityManager.hideShareLoader();
        UserScoreProvider.getInstance().updateScoreShare(mShareAction);
        UINotifier.notifyUI("SHARE_VCARD_SUCCESS_NOTIFICATION", options);
        finish();
    }

    public void handleSendVCardFail(VCardOptions options) {
        ActivityManager.hideShareLoader();
        UINotifier.notifyUI("SHARE_VCARD_FAIL_NOTIFICATION", options);
        finish();
    }

    /**
     * Hides the loader but, unlike the two send handlers, leaves the activity open after showing
     * the reachability error.
     */
    public void handleReachabilityError() {
        ActivityManager.hideShareLoader();
        ActivityManager.showReachabilityError(this);
    }

    //endregion
}
