/*
 * Shows the profile form reached after social sign-in or the sign-up choice. fillUIComponents
 * calls prepareView, which clears the inputs, sets up the country-code spinner, creates the
 * PhotoManager and prefills fields from the stored user. A picked image arrives in
 * onTakePickImageSuccess, which shows it and stores its URI string as the photo view's tag. The
 * done button runs saveUserProfile: it requires first and last name, copies the inputs into the
 * user, and, when there is a photo, loads it with Picasso and writes the bitmap to a file before
 * handleSaveUserSuccess persists the user. Leaving by back or home deletes the stored user.
 */
package com.fensavan.android.app.ui.activities.authentication;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.modules.app.phone.services.managers.VCardCountryCodeManager;
import com.fensavan.android.apis.internals.modules.app.photo.services.managers.PhotoManager;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.apis.internals.ui.views.CustomEditText;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.apis.internals.utils.image.PicassoUtils;
import com.fensavan.android.app.observers.uicallbacks.app.TakePickImageCallBack;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.restfulservices.apis.provider.RestFulProvider;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.squareup.picasso.Callback;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthProfileActivity extends BaseFragmentActivity
        implements TakePickImageCallBack {

    private static String TAG = "AuthProfileActivity";

    /**
     * Created in prepareView. It is null before that, which is why onActivityResult checks it.
     */
    private PhotoManager mPhotoManager;
    /**
     * May stay null when nothing was stored; saveUserProfile then creates a new User.
     */
    private User mCurrentUser;
    /**
     * Created at most once, because initCountryCodes only builds it while this is still null.
     */
    private VCardCountryCodeManager mCountryCodeManager;

    // UI references.
    @Bind(R.id.activity_toolbar_lay)
    Toolbar mActivityToolbar;

    /**
     * Besides the image, the view tag holds the URI string of a picked photo, which
     * saveUserProfile reads.
     */
    @Bind(R.id.auth_profile_photo_img)
    CircleImageView mUserPhoto;

    /**
     * Overlay shown until a photo is displayed; it is hidden when a stored photo loads or an image
     * is picked.
     */
    @Bind(R.id.auth_profile_update_photo_img)
    ImageView mUserPhotoClick;

    @Bind(R.id.auth_profile_firstname_input)
    CustomEditText mUserFirstNameInput;

    @Bind(R.id.auth_profile_lastname_input)
    CustomEditText mUserLastNameInput;

    @Bind(R.id.auth_profile_phone_input)
    CustomEditText mUserPhoneInput;

    @Bind(R.id.auth_profile_email_input)
    CustomEditText mUserEmailInput;

    @Bind(R.id.auth_profile_phone_prefix_spinner)
    Spinner mPhonePrefixSpinner;

    /*
     * #########################################
     * ############### LIFE CYCLE ##############
     * #########################################
     */

    @Override
    public void bindUIComponents() {
        //Bind layout
        setContentView(R.layout.auth_profile_activity);
        // inject views using ButterKnife
        ButterKnife.bind(this);
    }

    @Override
    public void retrieveExtras() {

    }

    @Override
    public void fillDataSources() {

    }

    @Override
    public void fillUIComponents() {
        // prepareView uses the bound views directly, so bindUIComponents must already have run
        // ButterKnife.bind.
        prepareView();
    }

    /**
     * This method prepares the view: action bar, country codes and user info
     */
    private void prepareView() {
        // customize to use as action bar
        customizeActionBar(mActivityToolbar);
        // reset the user info
        resetView();
        // init countries codes vcard
        initCountryCodes();
        // init photo manager
        mPhotoManager = new PhotoManager(this);
        // initializing current user values, if he had been authanticated with facebook or linked in
        mCurrentUser = UserDataProvider.load();
        // make profile picture clickable
        mUserPhotoClick.setVisibility(View.VISIBLE);

        // Only non-empty stored values overwrite the just-cleared inputs. For example, a user with
        // only a first name fills only the first-name field.
        if (mCurrentUser != null) {
            if (!TextUtils.isEmpty(mCurrentUser.getFirstName())) {
                mUserFirstNameInput.setText(mCurrentUser.getFirstName());
            }
            if (!TextUtils.isEmpty(mCurrentUser.getLastName())) {
                mUserLastNameInput.setText(mCurrentUser.getLastName());
            }
            if (!TextUtils.isEmpty(mCurrentUser.getPhone())) {
                mUserPhoneInput.setText(mCurrentUser.getPhone());
            }
            if (!TextUtils.isEmpty(mCurrentUser.getEmail())) {
                mUserEmailInput.setText(mCurrentUser.getEmail());
            }
            // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory.
            // tag(mContext) is a Picasso request tag, not the view tag, so a stored photo leaves
            // mUserPhoto.getTag() null; saveUserProfile still finds it through
            // mCurrentUser.getPhoto().
            if (!TextUtils.isEmpty(mCurrentUser.getPhoto())) {
                mUserPhotoClick.setVisibility(View.GONE);
                PicassoUtils.with(mContext)
                        .load(mCurrentUser.getPhoto())
                        .config(Bitmap.Config.RGB_565)
                        .placeholder(R.drawable.ic_profile_photo_holder)
                        .error(R.drawable.ic_profile_photo_holder)
                        .fit()
                        .centerInside()
                        .tag(mContext)
                        .into(mUserPhoto);
            }
        }
    }

    /**
     * Clears the four text inputs only; the photo and the spinner keep their state.
     */
    private void resetView() {
        mUserFirstNameInput.setText("");
        mUserLastNameInput.setText("");
        mUserPhoneInput.setText("");
        mUserEmailInput.setText("");
    }

    @Override
    public void removeExtras() {

    }

    @Override
    public void startPageTracking() {
        AnalyticsManager.trackScreen("Signup");
    }

    @Override
    public void stopPageTracking() {

    }

    /*
    * #########################################
    * ########## INTERNALS LIFE CYCLE #########
    * #########################################
    */
    @Override
    public void onBackPressed() {
        // Back goes through finishActivity, so a user saved by the social sign-in is deleted when
        // the form is abandoned.
        finishActivity();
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
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    /*
    * #########################################
    * ######## SAVE PROFILE DATA METHODS ######
    * #########################################
    */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar home button behaves like back, and returning true marks the item as
            // handled.
            case android.R.id.home:
                finishActivity();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void finishActivity() {
        // The stored user is deleted before finish(), so the next screen cannot load it.
        UserDataProvider.delete();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results can come back before prepareView has created the manager; in that case they are
        // dropped.
        if (mPhotoManager != null) {
            mPhotoManager.takePickImageManagerOnActivityResult(requestCode, resultCode, data);
        }
    }

    protected void initCountryCodes() {
        // Every view and the context must exist, and no manager may exist yet. This keeps a second
        // call from creating a second manager.
        if (mContext != null && mUserPhoneInput != null &&
                mPhonePrefixSpinner != null && mCountryCodeManager == null) {
            mCountryCodeManager = new VCardCountryCodeManager(mContext, mPhonePrefixSpinner, mUserPhoneInput);
            mCountryCodeManager.adaptLayouts();
        }
    }

    @OnClick({R.id.auth_profile_done_bt, R.id.auth_profile_update_photo_bt})
    void onButtonClicked(View view) {

        // Dispatch is by view id because one handler serves both buttons; any other id does
        // nothing.
        if (view != null) {
            switch (view.getId()) {
                case R.id.auth_profile_update_photo_bt:
                    updateProfilePhoto();
                    break;
                case R.id.auth_profile_done_bt:
                    saveUserProfile();
                    break;
            }
        }
    }

    private void updateProfilePhoto() {
        mPhotoManager.takePickImageGallery();
    }

    ///////////////////////////////////// INIT SCORE ////////////////////////////////////////////////////


    private void initUserScore() {
        UserScoreProvider.getInstance().initScore();
    }


    ///////////////////////////////////// SAVE USER INFO ////////////////////////////////////////////////

    private void saveUserProfile() {
        // When validation fails, no loader is shown and nothing is saved; only the error markers
        // are set. Once the loader is shown, every path must reach handleSaveUserSuccess or
        // handleSaveUserFail, because both hide it.
        if (checkRequiredFields()) {
            // show the loader
            ActivityManager.showLoader(this);
            // instantiate new user
            if (mCurrentUser == null) {
                // Happens when no user was stored, as on the SIGNUP path.
                mCurrentUser = new User();
            }
            // handle user token
            mCurrentUser.setToken(ApplicationManager.getApplication().getDeviceUniqueID());
            // handle firstname
            if (!TextUtils.isEmpty(mUserFirstNameInput.getText())) {
                mCurrentUser.setFirstName(mUserFirstNameInput.getText().toString());
            }
            // handle lastName
            if (!TextUtils.isEmpty(mUserLastNameInput.getText())) {
                mCurrentUser.setLastName(mUserLastNameInput.getText().toString());
            }
            // handle phone
            if (!TextUtils.isEmpty(mUserPhoneInput.getText()) &&
                    checkValidPhoneNumber(mUserPhoneInput.getText().toString())) {
                // The phone is stored only when it is non-empty and valid. An invalid entry is
                // dropped without an error, so a previously loaded phone stays on the user.
                mCurrentUser.setPhone(mUserPhoneInput.getText().toString());
            }
            // handle email
            if (!TextUtils.isEmpty(mUserEmailInput.getText())) {
                mCurrentUser.setEmail(mUserEmailInput.getText().toString());
            }
            // handle photo profile
            if (mUserPhoto.getTag() != null && !TextUtils.isEmpty(mUserPhoto.getTag().toString())) {
                mCurrentUser.setPhoto(mUserPhoto.getTag().toString());
            }

            // With a photo, success waits until Picasso has loaded it into mUserPhoto, so the
            // saved file matches what is shown. Without a photo, the user is saved at once.
            if (!TextUtils.isEmpty(mCurrentUser.getPhoto())) {
                PicassoUtils.with(mContext)
                        .load(mCurrentUser.getPhoto())
                        .fit()
                        .centerInside()
                        .into(mUserPhoto, new Callback() {
                            @Override
                            public void onSuccess() {
                                if (mUserPhoto != null && mUserPhoto.getDrawable() != null) {
                                    // The cast assumes the loaded drawable is a BitmapDrawable.
                                    Bitmap profileBitmap = ((BitmapDrawable) mUserPhoto.getDrawable()).getBitmap();
                                    // save the profile pic
                                    ImageUtils.saveBitmap(profileBitmap, FileConstants.PROFILE_IMG_NAME);
                                    // handle User success
                                    handleSaveUserSuccess();
                                } else {
                                    // handle user fail
                                    handleSaveUserFail();
                                }
                            }

                            @Override
                            public void onError() {
                                // A load failure ends in the error alert, and the user is not
                                // saved.
                                handleSaveUserFail();
                            }
                        });
            } else {
                // handle User success
                handleSaveUserSuccess();
            }

        } else {
            // show the required fields error
            String error = mContext.getResources().getString(R.string.auth_profile_required_fields_error);
            // Each empty name field gets its own error marker, so both fields show it when both
            // are empty.
            if (TextUtils.isEmpty(mUserFirstNameInput.getText())) {
                mUserFirstNameInput.setError(error);
            }
            if (TextUtils.isEmpty(mUserLastNameInput.getText())) {
                mUserLastNameInput.setError(error);
            }
        }
    }

    private boolean checkValidPhoneNumber(String phone) {
        // The null region means only numbers with a leading + and country code can parse. A
        // national-format entry such as 0123456789 throws NumberParseException, gets logged, and
        // returns false.
        boolean isValid = false;
        if (!TextUtils.isEmpty(phone)) {
            try {
                Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(phone, null);
                if (PhoneNumberUtil.getInstance().isValidNumber(phoneNumber)) {
                    isValid = true;
                }
            } catch (NumberParseException e) {
                Logger.i(TAG, "checkValidPhoneNumber: " + e.getMessage());
            }
        }
        return isValid;
    }

    private boolean checkRequiredFields() {
        // True only when both names are non-empty. TextUtils.isEmpty checks length only, so a name
        // of just spaces passes.
        return !(TextUtils.isEmpty(mUserFirstNameInput.getText()) ||
                TextUtils.isEmpty(mUserLastNameInput.getText()));
    }


    /**
     * callback gets invoked when selected image or took it
     *
     * @param imageUri
     */
    @Override
    public void onTakePickImageSuccess(Uri imageUri) {
        // The URI string goes into the view tag so saveUserProfile can copy it to the user. The
        // overlay is hidden because a photo is now shown.
        if (imageUri != null) {
            PicassoUtils.with(mContext)
                    .load(imageUri)
                    .fit()
                    .centerInside()
                    .into(mUserPhoto);
            mUserPhoto.setTag(imageUri.toString());
            mUserPhotoClick.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTakePickImageFail() {

    }

    /**
     * this method handle user success
     */
    private void handleSaveUserSuccess() {
        // save current user
        UserDataProvider.save(mCurrentUser);
        // notify the ui the user profile changed
        UINotifier.notifyUI("PROFILE_CHANGED_NOTIFICATION");
        // hide  the loader
        ActivityManager.hideLoader();
        // init social options
        RestFulProvider.launchService("002.SOCIAL_OPTIONS_SERVICE", false);
        // init user score
        initUserScore();
        // finish activity
        finishTooRoot();
    }

    /**
     * this method handle user fail
     */
    private void handleSaveUserFail() {
        // hide  the loader
        ActivityManager.hideLoader();
        // get the alerter message
        String authErrorTitle = getResources().getString(R.string.auth_dialog_error_title);
        // The title, message and header color come from resources and go to showAlert after the
        // loader is hidden.
        String authErrorMessage = getResources().getString(R.string.auth_dialog_error_message);
        int authErrorColor = getResources().getColor(R.color.auth_dialog_header_bg);
        // alert user for fail operation
        showAlert(authErrorTitle, authErrorMessage, authErrorColor);
    }
}
