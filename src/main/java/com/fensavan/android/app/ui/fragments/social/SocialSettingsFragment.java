/*
 * Shows an input dialog for one social contact option, such as mail, phone or Skype, checks the
 * entered value, and then either saves it as a new option or hands it back to profile editing.
 * retrieveFragmentExtras takes the option from BundleManager's shared bundle, and the bundle key
 * it was found under decides the save path later. The option's type also chooses between the phone
 * and general layouts, so the extras must be read before createFragmentView. prepareShareDialog
 * runs from both fillFragmentUIComponents and fragmentActivityCreated and fills the views only
 * after mContext is set. Results of a save go out as UINotifier messages.
 */
package com.fensavan.android.app.ui.fragments.social;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.phone.services.managers.VCardCountryCodeManager;
import com.fensavan.android.apis.internals.ui.fragments.BaseFragment;
import com.fensavan.android.apis.internals.ui.views.CustomEditText;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.models.appmodels.score.UserScore;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.utils.api.StringUtils;

public class SocialSettingsFragment extends BaseFragment {
    // *********************************************
    // Private static Members
    // *********************************************

    /** TAG */
    private static String TAG = "BaseFragment";

    /**
     * Connected user informations
     */
    private User mConnectedUser = null;


    // *********************************************
    // Private Members
    // *********************************************

    /** Context */
    private Context mContext = null;

    /** Social option to prepare */
    private SocialOption mSocialOption = null;

    /** Bundle */
    private Bundle mBundle = null;

    /** Share Dialog icon */
    @Bind(R.id.social_settings_dialog_type_img)
    ImageView mShareDialogIcon;

    /** Share Dialog title */
    @Bind(R.id.social_settings_dialog_type_lbl)
    CustomTextView mShareDialogTitle;

    /** Share Dialog value */
    @Bind(R.id.social_settings_dialog_data_input)
    CustomEditText mShareDialogValue;

    /** VCard Country Code manager */
    private VCardCountryCodeManager mCountryCodeManager = null;

    /**
     * The field is null whenever the inflated layout has no country spinner, so every use must
     * check it first.
     */
    @Nullable
    /** Social phone Country Spinner */
    @Bind(R.id.social_settings_dialog_country_spinner)
    Spinner mSocialPhoneCountrySpinner;


    // *********************************************
    // BaseFragment Methods
    // *********************************************

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        // The layout depends on mSocialOption, so retrieveFragmentExtras must have run first; with
        // no option yet, the general layout is used.
        return inflater.inflate(getResourcesId(), container, false);

    }

    @Override
    public View bindFragmentUIComponents(View view) {
        // Binds against whichever layout getResourcesId chose.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void retrieveFragmentExtras() {
        // Get the social data to edit
        mBundle = BundleManager.getInstance().getBundle();
        // With no shared bundle, mSocialOption stays null: the dialog shows only its cleared state
        // and save does nothing.
        if (mBundle != null) {
            // sharedialogtype wins over shareactionactivity. mBundle is kept so that the same key
            // check can be repeated at save time to choose the save path.
            if (mBundle.get("sharedialogtype") != null) {
                mSocialOption = (SocialOption) mBundle.get("sharedialogtype");
            } else if (mBundle.get("shareactionactivity") != null) {
                // Prepare the data
                mSocialOption = (SocialOption) mBundle.get("shareactionactivity");
            }
        }
    }

    /**
     * Method used to get the good layout ID
     * @return The resource ID
     */
    private int getResourcesId()
    {
        // Example: an option whose social type is exactly "Phone" gets the phone layout; "phone",
        // null or any other type gets the general one.
        return mSocialOption != null && "Phone".equals(mSocialOption.getSocialType()) ? R.layout.social_settings_phone_fragment : R.layout.social_settings_fragment;
    }

    @Override
    public void fillFragmentDataSources() {

    }

    @Override
    public void fillFragmentUIComponents() {
        // Prepare the share dialog
        prepareShareDialog();
    }

    @Override
    public void removeFragmentExtras() {

    }

    @Override
    public void fragmentActivityCreated() {

        // Set the context
        mContext = getActivity();

        // Prepare the share dialog
        prepareShareDialog();
    }

    @Override
    public void fragmentAttachedToActivity() {

    }

    @Override
    public void fragmentDetachedFromActivity() {

    }


    // *********************************************
    // Dialog settings Methods
    // *********************************************

    /**
     * Method used to prepare the share dialog
     */
    private void prepareShareDialog() {
        // Each call starts from blank views, including any text already typed, so running from
        // both hooks leaves the same state as a single run.
        resetView();
        // Runs before the type guard below; it checks its own conditions and creates the country
        // code manager at most once.
        initCountryCodes();

        // Nothing after the reset happens until fragmentActivityCreated has set mContext.
        if (mContext != null && mSocialOption != null && !TextUtils.isEmpty(mSocialOption.getSocialType())) {
            int shareTypeImg = -1;
            String shareTypeText = "";
            String shareTypeHint = "";

            if (!TextUtils.isEmpty(mSocialOption.getSocialDialogImg())) {
                // The option names its icon by drawable name, which is resolved to an ID in this
                // app's package; an ID of 0 or less leaves the icon cleared.
                shareTypeImg = RessourcesUtils.getResourseId(mContext, mSocialOption.getSocialDialogImg(), "drawable", mContext.getPackageName());
            }
            if (!TextUtils.isEmpty(mSocialOption.getSocialTitle())) {
                shareTypeText = mSocialOption.getSocialTitle();
            }
            if (!TextUtils.isEmpty(mSocialOption.getSocialHint())) {
                shareTypeHint = mSocialOption.getSocialHint();
            }
            if (shareTypeImg > 0) {
                mShareDialogIcon.setImageResource(shareTypeImg);
            }
            mShareDialogTitle.setText(shareTypeText);
            mShareDialogValue.setHint(shareTypeHint);

            // Determine the format of the field
            setUpKeyboardType(mSocialOption.getSocialType());

            // The input gets focus, and the soft keyboard is shown only when the context is an
            // AppCompatActivity, the type ActivityManager.showKeyboard takes.
            mShareDialogValue.requestFocus();

            // Show the keyboard on the user views
            if (mContext instanceof AppCompatActivity)
            {
                ActivityManager.showKeyboard((AppCompatActivity)mContext, mShareDialogValue);
            }
        }
    }



    /**
     * Method used to init the country codes
     */
    protected void initCountryCodes()
    {
        if (mSocialOption != null && !TextUtils.isEmpty(mSocialOption.getSocialType()))
        {
            boolean phoneType = "Phone".equals(mSocialOption.getSocialType());
            // The manager needs both the spinner and the input, so it is built only for the Phone
            // type when the spinner was bound and the context exists.
            if (phoneType && mContext != null && mShareDialogValue != null && mSocialPhoneCountrySpinner != null)
            {
                // Init the country manager if needed
                if (mCountryCodeManager == null)
                {
                    // The null check above keeps a single manager across the two
                    // prepareShareDialog calls, so adaptLayouts runs once.
                    mCountryCodeManager = new VCardCountryCodeManager(mContext, mSocialPhoneCountrySpinner, mShareDialogValue);
                    mCountryCodeManager.adaptLayouts();
                }
            }
        }
    }

    /**
     * Method used to change the input type based on the dialog type
     *
     * @param dialogType the social type of the dialog
     */
    private void setUpKeyboardType(String dialogType)
    {
        // Only the input type changes; an unlisted type such as Website or Youtube keeps whatever
        // input type the layout set.
        if (!TextUtils.isEmpty(dialogType))
        {
            switch (dialogType)
            {
                case "Mail":
                    // Mail combines the text class with the email address variation flag, which
                    // requests an email-style keyboard.
                    mShareDialogValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case "Phone":
                    // Phone uses the phone class, which requests a dial-pad style keyboard.
                    mShareDialogValue.setInputType(InputType.TYPE_CLASS_PHONE);
                    break;
                case "Skype":
                    mShareDialogValue.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "Address":
                    mShareDialogValue.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "Instagram":
                    mShareDialogValue.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case "Snapchat":
                    mShareDialogValue.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Method used to reset the view
     */
    private void resetView()
    {
        // Each view is null-checked on its own, so clearing goes ahead even when some views are
        // unbound; the input loses both its hint and its text.
        if (mShareDialogTitle != null)
        {
            mShareDialogTitle.setText("");
        }
        if (mShareDialogValue != null)
        {
            mShareDialogValue.setHint("");
        }
        if (mShareDialogValue != null)
        {
            mShareDialogValue.setText("");
        }
        if (mShareDialogIcon != null)
        {
            mShareDialogIcon.setImageBitmap(null);
        }
    }


    /**
     * Click Methods
     *
     */
    @OnClick({R.id.social_settings_dialog_save_bt})
    void onButtonClicked(View view)
    {
        if (view != null)
        {
            switch(view.getId())
            {
                // The save button's ID is the only one handled; any other ID is ignored.
                case R.id.social_settings_dialog_save_bt : handleDialogSaveClick();break;
                default:
                    // Nothing to do here
                    break;
            }
        }
    }

    /**
     * Method used to handle the dialog save click
     */
    private void handleDialogSaveClick()
    {
        // Without a context or an option the click does nothing. mContext is also needed by
        // showErrorForType, which does not check it.
        if (mContext != null && mSocialOption != null)
        {
            // Check if the entered data are correct
            if (!TextUtils.isEmpty(mShareDialogValue.getText()))
            {
                // Reached only with non-empty input; an empty field goes to
                // showErrorForType(null), which shows the general input error.
                String enteredData = mShareDialogValue.getText().toString();
                String dataType = mSocialOption.getSocialType();

                // Validation is left to StringUtils.isValidType for the option's type. A failure
                // shows the type-specific error and leaves the dialog open.
                if (checkValidInputData(enteredData, dataType))
                {
                    // Set the value
                    mSocialOption.setSocialValue(enteredData);

                    if (mBundle != null) {
                        // The key that supplied mSocialOption picks the path: sharedialogtype adds
                        // a new checked option, while shareactionactivity passes the edited option
                        // back to profile editing. In both paths the finish request is sent last.
                        if (mBundle.get("sharedialogtype") != null) {
                            // Set the social option as checked
                            mSocialOption.setSocialChecked(true);

                            // Save the entered social option
                            SocialOptionsProvider.getInstance().addSocial(mSocialOption);

                            // Update the score
                            UserScore loadedUserScore = UserScoreProvider.getInstance().loadScore();
                            // The score is reloaded here instead of being kept from earlier, then
                            // updated for this option's social type.
                            UserScoreProvider.getInstance().updateLoginScore(loadedUserScore, mSocialOption.getSocialType(), true, true);

                            // Update the user informations
                            updateConnectedUser(enteredData, dataType);

                            // Refresh the dashboard
                            UINotifier.notifyUI("DASHBOARD_REFRESH_NOTIFICATION");

                            // Finish the activity
                            UINotifier.notifyUI("FINISH_ACTIVITY_NOTIFICATION");
                        }
                        else if (mBundle.get("shareactionactivity") != null)
                        {
                            // Notify the edit profile activity
                            UINotifier.notifyUI("EDIT_PROFILE_REFRESH_NOTIFICATION", mSocialOption);

                            // Finish the activity
                            UINotifier.notifyUI("FINISH_ACTIVITY_NOTIFICATION");
                        }
                    }
                }
                else
                {
                    // Show the error
                    showErrorForType(dataType);
                }
            }
            else
            {
                // Show the error
                showErrorForType(null);
            }
        }
    }

    /**
     * Method used to update the connected user
     *
     * @param enteredData the value entered by the user
     * @param dataType the social type of the value
     */
    private void updateConnectedUser(String enteredData, String dataType)
    {
        // The user is reloaded on each call and saved back only when it and both strings are
        // present; an unmatched type still saves the user unchanged.
        mConnectedUser = UserDataProvider.load();
        if (mConnectedUser != null && !TextUtils.isEmpty(enteredData) && !TextUtils.isEmpty(dataType))
        {
            // Website and Youtube have user fields here, while setUpKeyboardType has no case for
            // either and showErrorForType has a message only for Website.
            switch (dataType)
            {
                case "Website":
                    mConnectedUser.setWebsite(enteredData);
                    break;
                case "Mail":
                    mConnectedUser.setEmail(enteredData);
                    break;
                case "Phone":
                    mConnectedUser.setPhone(enteredData);
                    break;
                case "Skype":
                    mConnectedUser.setIdSkype(enteredData);
                    break;
                case "Address":
                    mConnectedUser.setAddress(enteredData);
                    break;
                case "Instagram":
                    mConnectedUser.setIdInstagram(enteredData);
                    break;
                case "Snapchat":
                    mConnectedUser.setIdSnapchat(enteredData);
                    break;
                case "Youtube":
                    mConnectedUser.setYoutubeChannelUrl(enteredData);
                    break;
                default:
                    break;
            }
            UserDataProvider.save(mConnectedUser);
        }
    }


    /**
     * Method used to check if the entered informations are correct
     *
     * @param enteredData the value entered by the user
     * @param dataType the social type of the value
     * @return true if the value is valid for the type
     */
    private boolean checkValidInputData(String enteredData, String dataType)
    {
        // Defaults to false, so a missing context, value or type counts as invalid and leads to
        // the type's error message.
        boolean validInput = false;
        if (mContext != null && !TextUtils.isEmpty(enteredData) && !TextUtils.isEmpty(dataType))
        {
            validInput = StringUtils.isValidType(enteredData, dataType);
        }
        return validInput;
    }

    /**
     * Method used to show the error
     */
    private void showErrorForType(String pDialogType)
    {
        // Callers must provide a non-null mContext, which handleDialogSaveClick checks before
        // calling. The generic message is the fallback for null, empty or unlisted types, Youtube
        // included, and the chosen text is shown with setError on the input field.
        String error = mContext.getResources().getString(R.string.social_settings_data_input_error);
        if (!TextUtils.isEmpty(pDialogType))
        {
            switch (pDialogType)
            {
                case "Website":
                    error = mContext.getResources().getString(R.string.social_settings_website_format_error);
                    break;
                case "Mail":
                    error = mContext.getResources().getString(R.string.social_settings_mail_format_error);
                    break;
                case "Phone":
                    error = mContext.getResources().getString(R.string.social_settings_phone_format_error);
                    break;
                case "Skype":
                    error = mContext.getResources().getString(R.string.social_settings_skype_format_error);
                    break;
                case "Address":
                    error = mContext.getResources().getString(R.string.social_settings_addresse_format_error);
                    break;
                case "Instagram":
                    error = mContext.getResources().getString(R.string.social_settings_instagram_format_error);
                    break;
                case "Snapchat":
                    error = mContext.getResources().getString(R.string.social_settings_snapchat_format_error);
                    break;
                default:
                    // Nothing to do here
                    break;
            }
        }

        // Show the error
        mShareDialogValue.setError(error);
    }

}
