/*
 * Runs the share screen: a list of share options, a loader overlay, and a status banner that
 * slides in after a vCard send. Tapping an option writes the incoming ShareAction back into the
 * BundleManager singleton. It then opens the mail screen directly, or for SMS and Bluetooth opens
 * that screen once both external-storage permissions are granted. Results arrive as bus events
 * after the NotificationManager registration: loader events toggle the loader's alpha, and status
 * events fill the banner and run a slide-in followed by a delayed slide-out. The help image opens
 * an information screen, passing a drawable id through the same bundle store.
 */
package com.fensavan.android.app.ui.activities.share.share;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.observers.uicallbacks.share.ShareItemCallback;
import com.fensavan.android.app.observers.uicallbacks.share.ShareLoaderCallback;
import com.fensavan.android.app.observers.uicallbacks.share.ShareStatusCallback;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.share.ShareOption;
import com.fensavan.android.app.settings.apis.AppConstants;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.fensavan.android.app.ui.activities.dashboard.InformationActivity;
import com.fensavan.android.app.ui.views.views.share.ShareLoaderView;
import com.fensavan.android.app.ui.views.views.share.ShareOptionsView;
import com.nineoldandroids.animation.Animator;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * ShareItemCallback lets mShareOptionsView report taps through onShareIemClicked, once prepareView
 * has set this activity as its callback.
 */
public class ShareHomeActivity extends BaseFragmentActivity implements ShareItemCallback {

    //----------------------------------------
    // Private Constants
    //----------------------------------------
    private static String TAG = "ShareHomeActivity";

    //----------------------------------------
    // Private Variables
    //----------------------------------------
    private ShareAction mShareAction;

    @Bind(R.id.activity_toolbar_lay)
    Toolbar mActivityToolbar;

    @Bind(R.id.share_options_view)
    ShareOptionsView mShareOptionsView;

    @Bind(R.id.share_message_img)
    ImageView mVCardSendStatusImg;

    @Bind(R.id.share_message_lbl)
    CustomTextView mVCardSendStatusMsg;

    @Bind(R.id.share_type_lbl)
    CustomTextView mVCardSendStatusType;

    /**
     * The loader is shown and hidden by alpha only, so it keeps its place in the layout while
     * invisible.
     */
    @Bind(R.id.share_options_loader_view)
    ShareLoaderView mVCardShareLoader;

    //----------------------------------------
    // Activity Lifecycle Methods
    //----------------------------------------

    @Override
    public void bindUIComponents() {
        // The layout must be set before ButterKnife.bind, which looks up each bound field's view
        // in it; binding first would fail on the required views.
        setContentView(R.layout.share_home_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void retrieveExtras() {
        // The action arrives through the shared BundleManager store, not the intent. With no
        // bundle, mShareAction stays null and no action is forwarded on later taps.
        Bundle bundle = BundleManager.getInstance().getBundle();
        if (bundle != null) {
            mShareAction = bundle.getParcelable("editprofiledialogtype");
        } else {
            mShareAction = null;
        }
    }

    @Override
    public void fillDataSources() {

    }

    @Override
    public void fillUIComponents() {
        // Registering on the bus after prepareView means the loader is already hidden and the
        // banner reset when the first loader or status event is handled.
        customizeActionBar(mActivityToolbar);
        prepareView();
        NotificationManager.getInstance().register(this);
    }

    private void prepareView() {
        if (mShareOptionsView != null) {
            mShareOptionsView.setShareItemCallback(this);
        }

        // Without this reset the status banner would sit in its layout position until the first
        // send. The zero-length slide-out moves it out of view at once.
        resetStatusLayAnimation();

        hideShareLoader();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // After a state restore the activity posts a dashboard refresh notification; none of its
        // own state is restored here.
        configure();
    }

    public void configure() {
        UINotifier.notifyUI("DASHBOARD_REFRESH_NOTIFICATION");
    }

    @Override
    public void removeExtras() {
        // Deletes the key that retrieveExtras reads. onShareIemClicked writes mShareAction back
        // under this key, so it is present again when a follow-up screen opens.
        BundleManager.getInstance().removeBundleDataForKey("editprofiledialogtype");
    }

    @Override
    public void startPageTracking() {
        AnalyticsManager.trackScreen("Share");
    }

    @Override
    public void stopPageTracking() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from fillUIComponents, so handleShareLoaderStatus and
        // handleSendVCardStatus stop receiving events once the activity is destroyed.
        NotificationManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue = false;
        switch (item.getItemId()) {
            // The toolbar's home button closes this screen and consumes the event; every other
            // item goes to the base class.
            case android.R.id.home:
                returnValue = true;
                finish();
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    @Override
    public void onShareIemClicked(ShareOption shareOption) {

        // A null option, or one with an empty share type, does nothing, not even analytics
        // tracking.
        if (shareOption != null && !TextUtils.isEmpty(shareOption.getShareType())) {

            BundleManager bundle = BundleManager.getInstance();
            if (bundle != null) {
                // The action is written back only when one was received; with a null mShareAction
                // the key stays absent.
                if (mShareAction != null) {
                    bundle.putBundleData("editprofiledialogtype", mShareAction);
                }
            }

            // Email opens the mail screen at once, while SMS and Bluetooth go through the storage
            // permission check. Any other type opens nothing but is still tracked below.
            switch (shareOption.getShareType()) {

                case "Email": {
                    handleHeyyShareClicked();
                    break;
                }

                case "SMS": {
                    handleNativeShareClicked("SMS");
                    break;
                }

                case "Bluetooth": {
                    handleNativeShareClicked("Bluetooth");
                    break;
                }

                default:
                    break;

            }

            // track heyy share option usage
            AnalyticsManager.trackShareAction(shareOption.getShareType());
        }
    }

    private void handleHeyyShareClicked() {

        Intent shareMailActivity = new Intent(this, ShareMailActivity.class);
        openActivity(shareMailActivity, false);
    }

    private void handleNativeShareClicked(final String type) {
        // Both read and write storage permissions must already be granted for the screen to open
        // directly. If either is missing, TedPermission requests both and opens the screen from
        // onPermissionGranted. Denial leaves the user on this screen, with the denied message and
        // settings button text set below.
        if (mContext != null) {
            int permissionReadExtStorage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
            int permissionWriteExtStorage = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);


            if (permissionReadExtStorage == PackageManager.PERMISSION_GRANTED && permissionWriteExtStorage == PackageManager.PERMISSION_GRANTED) {

                openNativeShareActivity(type);
            } else {

                new TedPermission(mContext)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                openNativeShareActivity(type);
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

                            }

                        })
                        .setDeniedMessage(mContext.getString(R.string.permission_denied_message))
                        .setGotoSettingButtonText(mContext.getString(R.string.setting_txt))
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .check();

            }
        }
    }

    private void openNativeShareActivity(final String type) {

        // Only the exact strings "SMS" and "Bluetooth" open a screen; any other value, or a
        // missing context, is ignored.
        if (mContext != null && !TextUtils.isEmpty(type)) {
            if (type.equals("SMS")) {
                openShareSMSActivity();
            } else if (type.equals("Bluetooth")) {
                openShareBTActivity();
            }
        }
    }

    private void openShareSMSActivity() {
        Intent shareSMSActivity = new Intent(this, ShareSMSActivity.class);
        openActivity(shareSMSActivity, false);
    }

    private void openShareBTActivity() {
        Intent shareBluetoothActivity = new Intent(this, ShareBTActivity.class);
        openActivity(shareBluetoothActivity, false);
    }

    @OnClick(R.id.share_home_help_img)
    void onButtonClicked(View view) {
        if (view != null) {
            // Only the help image id is bound to this handler, so the binder never routes a click
            // to the default branch.
            switch (view.getId()) {
                case R.id.share_home_help_img: {
                    openHelpActivity();
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Subscribe
    public void handleShareLoaderStatus(ShareLoaderCallback shareLoaderCallback) {
        // A null event falls to the else branch and hides the loader.
        if (shareLoaderCallback != null && shareLoaderCallback.isShowShareLoader()) {
            showShareLoader();
        } else {
            hideShareLoader();
        }
    }

    private void showShareLoader() {
        mVCardShareLoader.setAlpha(1.0f);
    }

    private void hideShareLoader() {
        mVCardShareLoader.setAlpha(0.0f);
    }

    @Subscribe
    public void handleSendVCardStatus(ShareStatusCallback shareStatusCallback) {
        // A send counts as a success only when the flag is set and options are present. A null
        // event, a false flag or missing options all show the failure banner.
        if (shareStatusCallback != null && shareStatusCallback.isVCardSendSuccess() &&
                shareStatusCallback.getVCardOptions() != null) {
            handleSendVCardSuccess(shareStatusCallback.getVCardOptions());
        } else {
            handleSendVCardFail();
        }
    }

    private void openHelpActivity() {

        BundleManager bundle = BundleManager.getInstance();
        if (bundle != null && mContext != null) {
            // The help drawable is looked up by name at runtime and passed under "helpimgid".
            // Without a context the information screen still opens, but with no id stored.
            bundle.putBundleData("helpimgid", RessourcesUtils.getResourseId(mContext, FileConstants.SHARE_HELP_IMG_NAME, "drawable", mContext.getPackageName()));
        }

        Intent shareHelpActivity = new Intent(this, InformationActivity.class);
        openActivity(shareHelpActivity, false);
    }

    private void handleSendVCardSuccess(VCardOptions vCardOptions) {

        // Hiding first means a Bluetooth or MMS result clears any banner left from an earlier
        // send, and nothing replaces it.
        showHideStatusView(false);

        if (vCardOptions != null) {
            String vCardOptionType = vCardOptions.getVCardOptionsType();
            // Bluetooth and MMS shares show no status banner
            if (TextUtils.isEmpty(vCardOptionType) || (!vCardOptionType.equals("VC_OPTIONS_BT") && !vCardOptionType.equals("VC_OPTIONS_MMS"))) {

                // A null or empty option type counts as neither Bluetooth nor MMS, so it still
                // shows the banner.
                showHideStatusView(true);
                String successMsg = getResources().getString(R.string.share_success_status);
                String successVia = getResources().getString(R.string.share_via_status);
                String shareType = vCardOptions.getShareMsgType();

                mVCardSendStatusMsg.setText(successMsg);
                // The type line joins the via string and the share message type with a single
                // space.
                mVCardSendStatusType.setText(successVia + " " + shareType);
                mVCardSendStatusImg.setVisibility(View.VISIBLE);

                startStatusLayAnimation();
            }

        } else {
            handleSendVCardFail();
        }
    }

    private void handleSendVCardFail() {
        // Shows all three status views, so the failure banner also displays mVCardSendStatusImg.
        showHideStatusView(true);
        String failMsg = getResources().getString(R.string.share_fail_status);
        mVCardSendStatusMsg.setText(failMsg);
        // Clears the "via ..." label that an earlier success left.
        mVCardSendStatusType.setText("");
        startStatusLayAnimation();
    }

    private void showHideStatusView(boolean show) {
        // INVISIBLE rather than GONE keeps the banner's layout size the same while hidden.
        if (!show) {
            mVCardSendStatusType.setVisibility(View.INVISIBLE);
            mVCardSendStatusMsg.setVisibility(View.INVISIBLE);
            mVCardSendStatusImg.setVisibility(View.INVISIBLE);
        } else {
            mVCardSendStatusType.setVisibility(View.VISIBLE);
            mVCardSendStatusMsg.setVisibility(View.VISIBLE);
            mVCardSendStatusImg.setVisibility(View.VISIBLE);
        }
    }

    private void resetStatusLayAnimation() {
        YoYo.with(Techniques.SlideOutUp)
                .duration(0)
                .playOn(findViewById(R.id.share_vcard_status_lay));
    }

    private void startStatusLayAnimation() {
        // Resetting first moves the banner back out of view with no visible motion, so every
        // slide-in starts from the same place even after an earlier slide-out left it below.
        resetStatusLayAnimation();
        YoYo.with(Techniques.SlideInUp).withListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the slide-in ends, the hide is queued rather than played, so the banner
                // stays on screen for SHARE_STATUS_HIDE_DELAY before sliding out.
                stopStatusLayAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        })
                .duration(AppConstants.SHARE_STATUS_ANIM_DURATION)
                .playOn(findViewById(R.id.share_vcard_status_lay));
    }

    private void stopStatusLayAnimation() {
        // The delayed runnable looks the banner up again by id and slides it down over
        // SHARE_STATUS_ANIM_DURATION. All of its listener methods are empty, so nothing follows
        // the slide-out.
        ThreadManager.executeAfterDelay(new Runnable() {
            @Override
            public void run() {
                YoYo.with(Techniques.SlideOutDown).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                        .duration(AppConstants.SHARE_STATUS_ANIM_DURATION)
                        .playOn(findViewById(R.id.share_vcard_status_lay));
            }
        }, AppConstants.SHARE_STATUS_HIDE_DELAY);
    }

}
