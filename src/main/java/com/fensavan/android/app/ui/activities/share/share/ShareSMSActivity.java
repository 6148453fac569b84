/*
 * Collects one or two phone numbers, each with a country spinner, and shares a vCard by MMS
 * through the inherited mVCardManager. bindUIComponents sets the layout, binds the views, and then
 * builds a VCardCountryCodeManager over the four bound views. Clicks toggle the second row or
 * start sharing. shareVCardByMMS gathers the non-empty numbers, hides the form, shows the loader
 * and sends with "VC_OPTIONS_MMS". Numbers are only checked for being non-empty; no format check
 * happens here.
 */
package com.fensavan.android.app.ui.activities.share.share;

import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.phone.services.managers.VCardCountryCodeManager;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.apis.internals.ui.views.CustomEditText;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;

import java.util.ArrayList;

public class ShareSMSActivity extends ShareActivity {

    @Bind(R.id.social_settings_dialog_country_spinner)
    Spinner mShareSmsDialogTopCountrySpinner;

    @Bind(R.id.share_sms_dialog_bottom_country_spinner)
    Spinner mShareSmsDialogBottomCountrySpinner;

    @Bind(R.id.share_sms_dialog_top_phone_input)
    CustomEditText mShareSmsDialogTopPhoneInput;

    @Bind(R.id.share_sms_dialog_bottom_phone_input)
    CustomEditText mShareSmsDialogBottomPhoneInput;

    @Bind(R.id.share_sms_dialog_txt_add)
    CustomTextView mShareSmsDialogTxtAdd;

    @Bind(R.id.share_sms_dialog_bottom_lay)
    View mShareSmsDialogBottomLay;

    @Bind(R.id.share_sms_content_lay)
    PercentRelativeLayout mShareSMSContentLay;

    private static String TAG = "ShareSMSActivity";
    /**
     * Created once in initCountryCodes and kept for the activity's lifetime.
     */
    private VCardCountryCodeManager mCountryCodeManager;

    // ================================================================================
    // LIFECYCLE
    // ================================================================================

    @Override
    public void bindUIComponents() {
        setContentView(R.layout.share_sms_activity);
        ButterKnife.bind(this);
        // Must follow bind, because the manager receives the bound spinners and inputs; before
        // binding they are null.
        initCountryCodes();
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

    /**
     * The null check makes repeated calls harmless; the manager is built and adaptLayouts runs
     * only once.
     */
    protected void initCountryCodes() {
        if (mCountryCodeManager == null) {
            mCountryCodeManager = new VCardCountryCodeManager(mContext, mShareSmsDialogTopCountrySpinner, mShareSmsDialogTopPhoneInput, mShareSmsDialogBottomCountrySpinner, mShareSmsDialogBottomPhoneInput);
            mCountryCodeManager.adaptLayouts();
        }
    }

    @OnClick({R.id.share_sms_dialog_share_layout, R.id.share_sms_dialog_txt_delete, R.id.share_sms_dialog_txt_add})
    void onButtonClicked(View view) {

        if (view != null) {
            switch (view.getId()) {
                case R.id.share_sms_dialog_share_layout: //Share VCard with MMS
                    shareVCardByMMS();
                    break;
                case R.id.share_sms_dialog_txt_delete: //Remove Bottom Input Phone Number
                    removeBottomInputPhone();
                    break;
                case R.id.share_sms_dialog_txt_add: //Add Bottom Input Phone Number
                    showBottomInputPhone();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Acts only when all four views are bound. Unlike the mail screen, the bottom text is not
     * cleared, so a number typed before removal reappears.
     */
    private void showBottomInputPhone() {

        if (mShareSmsDialogBottomLay != null &&
                mShareSmsDialogTxtAdd != null &&
                mShareSmsDialogTopPhoneInput != null &&
                mShareSmsDialogBottomPhoneInput != null) {

            mShareSmsDialogBottomLay.setVisibility(View.VISIBLE);
            mShareSmsDialogTxtAdd.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The bottom text is kept, but it is ignored while the row is hidden, because shareVCardByMMS
     * checks isShown.
     */
    private void removeBottomInputPhone() {
        mShareSmsDialogBottomLay.setVisibility(View.GONE);
        mShareSmsDialogTxtAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Gathers the numbers as typed. For example, top "612345678" with the bottom row hidden gives
     * a one-element list. Numbers in both visible fields give two entries, top first.
     */
    private void shareVCardByMMS() {

        String inputTopText = "";
        if (mShareSmsDialogTopPhoneInput != null) {
            inputTopText = mShareSmsDialogTopPhoneInput.getText().toString();
        }

        String inputBottomText = "";
        // isShown on the row is false when it or any ancestor is hidden, so a collapsed bottom row
        // adds nothing.
        if (mShareSmsDialogBottomLay != null && mShareSmsDialogBottomLay.isShown() && mShareSmsDialogBottomPhoneInput != null) {
            inputBottomText = mShareSmsDialogBottomPhoneInput.getText().toString();
        }

        ArrayList<String> phones = new ArrayList<String>();
        if (!TextUtils.isEmpty(inputTopText)) {
            phones.add(inputTopText);
        }

        if (!TextUtils.isEmpty(inputBottomText)) {
            phones.add(inputBottomText);
        }

        // An empty list means no number was entered. In that case the error path runs and the form
        // stays visible.
        if (!phones.isEmpty()) {

            mShareSMSContentLay.setVisibility(View.GONE);

            if (mShareSmsDialogTopPhoneInput != null) {
                ActivityManager.hideKeyboard(this, mShareSmsDialogTopPhoneInput);
            }
            if (mShareSmsDialogBottomPhoneInput != null) {
                ActivityManager.hideKeyboard(this, mShareSmsDialogBottomPhoneInput);
            }

            ActivityManager.showShareLoader();

            // Hands the list to the overload that builds the MMS options.
            shareVCardByMMS(phones);
        } else {
            handlePhoneError();
        }
    }

    /**
     * Flags only empty fields; the bottom field is checked only while its row is shown.
     */
    private void handlePhoneError() {

        String error = getResources().getString(R.string.share_sms_data_input_error);
        if (mShareSmsDialogTopPhoneInput != null) {
            String inputText = mShareSmsDialogTopPhoneInput.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                mShareSmsDialogTopPhoneInput.setError(error);
            }
        }

        if (mShareSmsDialogBottomLay != null && mShareSmsDialogBottomLay.isShown() && mShareSmsDialogBottomPhoneInput != null) {
            String inputText = mShareSmsDialogBottomPhoneInput.getText().toString();
            if (TextUtils.isEmpty(inputText)) {
                mShareSmsDialogBottomPhoneInput.setError(error);
            }
        }
    }

    // ================================================================================
    // MANAGERS MANAGEMENT
    // ================================================================================

    public void shareVCardByMMS(ArrayList<String> phones) {

        // Does nothing without a manager. The list is passed as built, with at most two entries.
        if (mVCardManager != null) {
            VCardOptions vCardOptions = new VCardOptions("VC_OPTIONS_MMS");
            vCardOptions.setVCardOptionsPhones(phones);
            mVCardManager.shareVCard(vCardOptions, mShareAction);
        }
    }
}
