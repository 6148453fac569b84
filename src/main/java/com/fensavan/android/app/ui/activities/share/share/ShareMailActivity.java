/*
 * Collects one or two email addresses and shares a vCard by email through the inherited
 * mVCardManager. A click on the share view runs shareVCardViaEmail, which checks connectivity and
 * stores the valid addresses in mEmailsList. It then either uploads the profile bitmap first or
 * sends at once. When there is an upload, sending resumes in onBitmapUploadComplete, which calls
 * sendVCardViaEmail. onVCardSendComplete hands the outcome to the inherited success and failure
 * handlers. mEmailsList is the state shared between the click and these later callbacks, so it
 * must be set before sendVCardViaEmail runs.
 */
package com.fensavan.android.app.ui.activities.share.share;

import android.graphics.Bitmap;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.vcards.observers.VCardShareCallback;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardEmail;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.apis.internals.ui.views.CustomEditText;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.apis.internals.utils.reachability.ReachabilityUtils;
import com.fensavan.android.app.observers.servicescallbacks.app.BitmapUploadCallback;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.restfulservices.apis.provider.RestFulProvider;
import com.fensavan.android.app.services.utils.api.StringUtils;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ShareMailActivity extends ShareActivity {

    @Bind(R.id.share_mail_dialog_data_input_top)
    CustomEditText mShareMailDialogDataInputTop;

    @Bind(R.id.share_mail_dialog_data_input_bottom)
    CustomEditText mShareMailDialogDataInputBottom;

    @Bind(R.id.share_mail_dialog_txt_add)
    CustomTextView mShareMailDialogTxtAdd;

    /**
     * The visibility of this layout decides whether the bottom address counts, because the checks
     * use isShown on the input inside it.
     */
    @Bind(R.id.share_mail_dialog_bottom_include_lay)
    View mShareMailDialogBottomIncludeLay;

    @Bind(R.id.share_mail_content_lay)
    PercentRelativeLayout mShareMailContentLay;

    /**
     * Stays null until the first share attempt. It is overwritten on each attempt and read again
     * when the upload callback fires.
     */
    private ArrayList<VCardEmail> mEmailsList;
    private String TAG = "ShareMailActivity";

    // ================================================================================
    // LIFECYCLE
    // ================================================================================

    @Override
    public void bindUIComponents() {
        // The content view must be set before ButterKnife.bind, or the required views cannot be
        // found and binding throws.
        setContentView(R.layout.share_mail_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void fillDataSources() {

    }

    @Override
    public void startPageTracking() {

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
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // ================================================================================
    // BUTTON HANDLERS
    // ================================================================================

    @OnClick({R.id.share_mail_dialog_share_layout, R.id.share_mail_dialog_txt_delete, R.id.share_mail_dialog_txt_add})
    void onButtonClicked(View view) {

        // A null view or an unknown id is ignored, so only the three bound ids trigger an action.
        if(view != null) {
            switch (view.getId()) {
                case R.id.share_mail_dialog_share_layout: //Share VCard with Mail
                    shareVCardViaEmail();
                    break;
                case R.id.share_mail_dialog_txt_delete: //Remove Bottom Input Email
                    removeBottomInputPEmail();
                    break;
                case R.id.share_mail_dialog_txt_add: //Add Bottom Input Email
                    showBottomInputEmail();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The bottom text is cleared so an old address does not come back. INVISIBLE keeps the add
     * button's space in the layout, unlike GONE.
     */
    private void showBottomInputEmail() {
        mShareMailDialogBottomIncludeLay.setVisibility(View.VISIBLE);
        mShareMailDialogTxtAdd.setVisibility(View.INVISIBLE);
        mShareMailDialogDataInputBottom.setText("");
    }

    /**
     * The text is cleared here too, so a removed address cannot be picked up later.
     */
    private void removeBottomInputPEmail() {
        mShareMailDialogBottomIncludeLay.setVisibility(View.GONE);
        mShareMailDialogDataInputBottom.setText("");
        mShareMailDialogTxtAdd.setVisibility(View.VISIBLE);
    }
    // ================================================================================
    // MANAGERS MANAGEMENT
    // ================================================================================

    public void shareVCardViaEmail() {

        // Without a connection, nothing is validated or sent.
        if (!ReachabilityUtils.isReachable(this)) {
            handleReachabilityError();
        } else {
            // verifyEmails returns null when the inputs are not bound and an empty list when no
            // address passes. Both cases lead to the error path.
            mEmailsList = verifyEmails();
            if (mEmailsList != null && !mEmailsList.isEmpty()) {
                uploadImageToServer();
            } else {
                handleEmailError();
            }
        }
    }

    private ArrayList<VCardEmail> verifyEmails() {

        ArrayList<VCardEmail> emailsList = null;

        if (mShareMailDialogDataInputTop != null && mShareMailDialogDataInputBottom != null) {

            emailsList = new ArrayList<VCardEmail>();
            String inputTopText = mShareMailDialogDataInputTop.getText().toString();
            String inputBottomText = mShareMailDialogDataInputBottom.getText().toString();

            // An address is added only when it is non-empty and passes the "Mail" type check;
            // invalid entries are silently skipped.
            if (!TextUtils.isEmpty(inputTopText) && StringUtils.isValidType(inputTopText, "Mail")) {
                emailsList.add(new VCardEmail(inputTopText));
            }

            // isShown is true only when the input and all of its ancestors are visible. Text left
            // in a collapsed bottom row is therefore ignored.
            if (mShareMailDialogDataInputBottom.isShown() && !TextUtils.isEmpty(inputBottomText) && StringUtils.isValidType(inputBottomText, "Mail")) {
                emailsList.add(new VCardEmail(inputBottomText));
            }
        }
        return emailsList;
    }

    /**
     * Runs only when no valid address was found. Each checked field that is empty or fails the
     * "Mail" check gets the same error message. The bottom field is checked only while it is
     * shown.
     */
    private void handleEmailError() {

        String error = getResources().getString(R.string.share_mail_dialog_email_error);

        if (mShareMailDialogDataInputTop != null) {
            String inputText = mShareMailDialogDataInputTop.getText().toString();
            if (!TextUtils.isEmpty(inputText)) {
                if (!StringUtils.isValidType(inputText, "Mail")) {
                    mShareMailDialogDataInputTop.setError(error);
                }
            } else {
                mShareMailDialogDataInputTop.setError(error);
            }
        }

        if (mShareMailDialogDataInputBottom != null && mShareMailDialogDataInputBottom.isShown()) {
            String inputText = mShareMailDialogDataInputBottom.getText().toString();
            if (!TextUtils.isEmpty(inputText)) {
                if (!StringUtils.isValidType(inputText, "Mail")) {
                    mShareMailDialogDataInputBottom.setError(error);
                }
            } else {
                mShareMailDialogDataInputBottom.setError(error);
            }
        }
    }

    /**
     * Hides the form and both keyboards before the loader appears. Nothing in this class shows the
     * form again.
     */
    private void uploadImageToServer() {

        mShareMailContentLay.setVisibility(View.GONE);

        if (mShareMailDialogDataInputTop != null) {
            ActivityManager.hideKeyboard(this, mShareMailDialogDataInputTop);
        }
        if (mShareMailDialogDataInputBottom != null) {
            ActivityManager.hideKeyboard(this, mShareMailDialogDataInputBottom);
        }

        ActivityManager.showShareLoader();

        // If a profile image file can be loaded, it is uploaded first and sending waits for the
        // upload result. Otherwise the vCard is sent at once.
        Bitmap bitmap = ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME);
        if (bitmap != null) {
            // The result arrives as a BitmapUploadCallback event handled by
            // onBitmapUploadComplete, not as a return value.
            RestFulProvider.launchService("004.BITMAP_UPLOAD_SERVICE", false);
        } else {
            sendVCardViaEmail();
        }
    }


    /**
     * Public because it is also reached from the upload callback. Connectivity is checked again
     * because time may have passed during the upload.
     */
    public void sendVCardViaEmail() {

        if (!ReachabilityUtils.isReachable(this)) {
            handleReachabilityError();
        } else {

            // Does nothing when no addresses were stored or there is no manager.
            if (mEmailsList != null && mVCardManager != null) {

                // The "VC_OPTIONS_MAIL" type marks these options as the email share; mShareAction
                // comes from the base class.
                VCardOptions vCardOptions = new VCardOptions("VC_OPTIONS_MAIL");
                vCardOptions.setVCardOptionsEmails(mEmailsList);
                mVCardManager.shareVCard(vCardOptions, mShareAction);
            }
        }
    }

    // ================================================================================
    // OTTO EVENTS LISTENERS
    // ================================================================================

    @Subscribe
    public void onBitmapUploadComplete(BitmapUploadCallback callback) {

        // Otto calls this for each posted BitmapUploadCallback while this object is registered on
        // the bus. Success needs a response whose code is exactly 1 and whose image URL is
        // non-empty; a code of 0 or an empty URL goes to the failure path.
        if (callback != null
                && callback.getUploadImageResponse() != null
                && callback.getUploadImageResponse().getSuccessCode() == 1
                && !TextUtils.isEmpty(callback.getUploadImageResponse().getUrlImage())) {

            sendVCardViaEmail();
        } else {
            // Fresh mail options are built for the failure report, since no options object exists
            // at this point.
            handleSendVCardFail(new VCardOptions("VC_OPTIONS_MAIL"));
        }
    }


    @Subscribe
    public void onVCardSendComplete(VCardShareCallback callback) {
        // A callback without options counts as a failure. The failure is then reported with the
        // inherited mShareType.
        if (callback != null && callback.getVCardOptions() != null) {
            handleSendVCardSuccess(callback.getVCardOptions());
        } else {
            handleSendVCardFail(new VCardOptions(mShareType));
        }
    }

}
