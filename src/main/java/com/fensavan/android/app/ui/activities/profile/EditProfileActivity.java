/*
 * Screen that edits the stored user profile. It holds first-name, last-name and job-title inputs,
 * a photo, and one check view per contact or social field. Each check view shows a coloured label
 * plus the value when the field is set, or an add prompt when it is empty. fillUIComponents loads
 * the user and score into mCurrentUser and mCurrentUserScore and renders them. Tapping a check
 * view either starts an add flow or asks to delete. Results come back through
 * onEditProfileCheckedViewChanged, onSocialAuthSuccess and onTakePickImageSuccess and change only
 * the in-memory user and score, which the done button writes on its success path.
 */
package com.fensavan.android.app.ui.activities.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.modules.app.photo.services.managers.PhotoManager;
import com.fensavan.android.apis.internals.modules.app.social.ui.activities.SocialActivity;
import com.fensavan.android.apis.internals.ui.views.CustomCheckView;
import com.fensavan.android.apis.internals.ui.views.CustomEditText;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.apis.internals.utils.image.PicassoUtils;
import com.fensavan.android.app.observers.servicescallbacks.social.SocialAuthCallBack;
import com.fensavan.android.app.observers.uicallbacks.app.EditProfileRefreshCallback;
import com.fensavan.android.app.observers.uicallbacks.app.TakePickImageCallBack;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.services.models.appmodels.score.UserScore;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.fensavan.android.app.ui.activities.social.SocialSettingsActivity;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements TakePickImageCallBack for the photo pick result and SocialAuthCallBack for the result
 * of connect(...) on a network.
 */
public class EditProfileActivity extends SocialActivity implements TakePickImageCallBack, SocialAuthCallBack {

    /**
     * Log tag used by the event-bus subscriber.
     */
    private static String TAG = EditProfileActivity.class.getSimpleName();
    @Bind(R.id.edit_profile_image_pick_iv)
    ImageView mEditProfilePickImage;
    @Bind(R.id.activity_toolbar_lay)
    Toolbar mActivityToolbar;
    @Bind(R.id.edit_profile_iv_done)
    ImageView mEditProfileIvDone;
    @Bind(R.id.edit_profile_user_photo_img)
    CircleImageView mEditProfileUserPhoto;
    @Bind(R.id.edit_profile_jobtitle_data_input)
    CustomEditText mEditProfileJobTitleDataInput;
    @Bind(R.id.edit_profile_lastname_data_input)
    CustomEditText mEditProfileLastNameDataInput;
    @Bind(R.id.edit_profile_firstname_data_input)
    CustomEditText mEditProfileFirstNameDataInput;
    @Bind(R.id.edit_profile_check_add_phone)
    CustomCheckView mEditProfileCheckedPhone;
    @Bind(R.id.edit_profile_check_add_email)
    CustomCheckView mEditProfileCheckedEmail;
    @Bind(R.id.edit_profile_check_add_website)
    CustomCheckView mEditProfileCheckedWebsite;
    @Bind(R.id.edit_profile_check_add_address)
    CustomCheckView mEditProfileCheckedAddress;
    @Bind(R.id.edit_profile_check_add_facebook)
    CustomCheckView mEditProfileCheckedFacebook;
    @Bind(R.id.edit_profile_check_add_linkedin)
    CustomCheckView mEditProfileCheckedLinkedin;
    @Bind(R.id.edit_profile_check_add_twitter)
    CustomCheckView mEditProfileCheckedTwitter;
    @Bind(R.id.edit_profile_check_add_gplus)
    CustomCheckView mEditProfileCheckedGplus;
    @Bind(R.id.edit_profile_check_add_instagram)
    CustomCheckView mEditProfileCheckedInstagram;
    @Bind(R.id.edit_profile_check_add_snapchat)
    CustomCheckView mEditProfileCheckedSnapchat;
    @Bind(R.id.edit_profile_check_add_skype)
    CustomCheckView mEditProfileCheckedSkype;
    @Bind(R.id.edit_profile_check_add_youtube)
    CustomCheckView mEditProfileCheckedYoutube;
    @Bind(R.id.edit_profile_check_add_tumblr)
    CustomCheckView mEditProfileCheckedTumblr;
    @Bind(R.id.edit_profile_check_add_pinterest)
    CustomCheckView mEditProfileAddPinterest;
    /**
     * Working copy of the profile, loaded in prepareView. Every add, connect and delete edits this
     * object, and it reaches storage only through handleUpdateUserSuccess.
     */
    private User mCurrentUser;
    /**
     * Created once in configureManagers and null before that, which is why onActivityResult and
     * updateProfilePhoto check it.
     */
    private PhotoManager mPhotoManager;
    private Activity mCurrentActivity;
    /**
     * Each updateLoginScore call takes the current score and returns its replacement, which is
     * stored back here. It is saved together with the user on success.
     */
    private UserScore mCurrentUserScore;

    /**
     * setContentView must come before ButterKnife.bind, because binding looks the IDs up in the
     * inflated layout. Binding fails if any bound ID is missing.
     */
    @Override
    public void bindUIComponents() {
        setContentView(R.layout.edit_profile_activity);
        ButterKnife.bind(this);
        mCurrentActivity = this;
    }

    @Override
    public void retrieveExtras() {
    }

    @Override
    public void fillDataSources() {


    }

    @Override
    public void startPageTracking() {
        AnalyticsManager.trackScreen("Edit profile");
    }

    @Override
    public void stopPageTracking() {

    }

    @Override
    public void fillUIComponents() {

        customizeActionBar(mActivityToolbar);
        // Runs before prepareView, so the photo manager exists before any tap listener is
        // attached.
        configureManagers();
        prepareView();

        // register
        NotificationManager.getInstance().register(this);


        // Checking if the app has the permission
        checkLocationUpdatePermission();

    }

    /**
     * configure() comes first. The null check keeps an existing PhotoManager if fillUIComponents
     * runs again, rather than replacing it.
     */
    private void configureManagers() {
        configure();
        if (mPhotoManager == null) {
            mPhotoManager = new PhotoManager(this);
        }
    }

    /**
     * Reloads user and score from their providers, so any unsaved edits held in mCurrentUser are
     * discarded each time this runs.
     */
    private void prepareView() {

        mCurrentUser = UserDataProvider.load();
        mCurrentUserScore = UserScoreProvider.getInstance().loadScore();
        mEditProfileUserPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
        initUserSimpleInfo();
        initUserSocialInfo();
    }

    /**
     * When the user or any of these seven views is null, the whole block is skipped. That includes
     * the photo and the click listeners, so the four contact check views stay unresponsive. The
     * name inputs are written only for non-empty values and otherwise keep their current text.
     */
    private void initUserSimpleInfo() {
        if (mCurrentUser != null
                && mEditProfileFirstNameDataInput != null
                && mEditProfileLastNameDataInput != null
                && mEditProfileJobTitleDataInput != null
                && mEditProfileCheckedPhone != null
                && mEditProfileCheckedEmail != null
                && mEditProfileCheckedWebsite != null
                && mEditProfileCheckedAddress != null) {
            if (!TextUtils.isEmpty(mCurrentUser.getFirstName())) {
                mEditProfileFirstNameDataInput.setText(mCurrentUser.getFirstName());
            }

            if (!TextUtils.isEmpty(mCurrentUser.getLastName())) {
                mEditProfileLastNameDataInput.setText(mCurrentUser.getLastName());
            }


            if (!TextUtils.isEmpty(mCurrentUser.getJobTitle())) {
                mEditProfileJobTitleDataInput.setText(mCurrentUser.getJobTitle());
            }

            // The checked state works as a has-value flag that handleOnCheckChanged relies on.
            // With label L and phone abc, the view shows "L:\nabc" and is checked; with no phone
            // it shows the add prompt and is unchecked.
            if (!TextUtils.isEmpty(mCurrentUser.getPhone())) {
                CharSequence phone = getFieldText(getString(R.string.edit_profile_phone), mCurrentUser.getPhone());
                mEditProfileCheckedPhone.setText(phone);
                mEditProfileCheckedPhone.setChecked(true);
            } else {
                mEditProfileCheckedPhone.setText(getString(R.string.edit_profile_add_phone));
                mEditProfileCheckedPhone.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getEmail())) {
                CharSequence email = getFieldText(getString(R.string.edit_profile_email), mCurrentUser.getEmail());
                mEditProfileCheckedEmail.setText(email);
                mEditProfileCheckedEmail.setChecked(true);
            } else {
                mEditProfileCheckedEmail.setText(getString(R.string.edit_profile_add_email));
                mEditProfileCheckedEmail.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getWebsite())) {
                CharSequence website = getFieldText(getString(R.string.edit_profile_website), mCurrentUser.getWebsite());
                mEditProfileCheckedWebsite.setText(website);
                mEditProfileCheckedWebsite.setChecked(true);
            } else {
                mEditProfileCheckedWebsite.setText(getString(R.string.edit_profile_add_website));
                mEditProfileCheckedWebsite.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getAddress())) {
                CharSequence address = getFieldText(getString(R.string.edit_profile_address), mCurrentUser.getAddress());
                mEditProfileCheckedAddress.setText(address);
                mEditProfileCheckedAddress.setChecked(true);
            } else {
                mEditProfileCheckedAddress.setText(getString(R.string.edit_profile_add_address));
                mEditProfileCheckedAddress.setChecked(false);
            }

            // Reads the same file, FileConstants.PROFILE_IMG_NAME, that updateUserDataProfile
            // writes on save. If no bitmap comes back, the placeholder is shown.
            Bitmap profileBmp = ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME);
            if (profileBmp != null) {
                mEditProfileUserPhoto.setImageBitmap(profileBmp);
            } else {
                mEditProfileUserPhoto.setImageResource(R.drawable.ic_profile_photo_holder);
            }

            // Listeners are attached only here, inside the guard, after the views hold their
            // starting state.
            initSimpleInfoClickListener();
        }
    }


    /**
     * Same set-or-prompt pattern for the network fields, with one difference: a set value is
     * labelled with the edit_profile_add_* string, while initUserSimpleInfo labels with the plain
     * field string. If the user or any guarded view is null, nothing here runs and no listeners
     * are attached.
     */
    private void initUserSocialInfo() {

        if (mCurrentUser != null
                && mEditProfileCheckedFacebook != null
                && mEditProfileCheckedLinkedin != null
                && mEditProfileCheckedTwitter != null
                && mEditProfileCheckedGplus != null
                && mEditProfileCheckedInstagram != null
                && mEditProfileCheckedSnapchat != null
                && mEditProfileCheckedSkype != null
                && mEditProfileCheckedTumblr != null
                && mEditProfileAddPinterest != null) {

            if (!TextUtils.isEmpty(mCurrentUser.getFacebookProfileUrl())) {
                CharSequence facebookProfileUrl = getFieldText(getString(R.string.edit_profile_add_facebook), mCurrentUser.getFacebookProfileUrl());
                mEditProfileCheckedFacebook.setText(facebookProfileUrl);
                mEditProfileCheckedFacebook.setChecked(true);
            } else {
                mEditProfileCheckedFacebook.setText(getString(R.string.edit_profile_add_facebook));
                mEditProfileCheckedFacebook.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getLinkedinProfileUrl())) {
                CharSequence linkedinProfileUrl = getFieldText(getString(R.string.edit_profile_add_linkedin), mCurrentUser.getLinkedinProfileUrl());
                mEditProfileCheckedLinkedin.setText(linkedinProfileUrl);
                mEditProfileCheckedLinkedin.setChecked(true);
            } else {
                mEditProfileCheckedLinkedin.setText(getString(R.string.edit_profile_add_linkedin));
                mEditProfileCheckedLinkedin.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getTwitterProfileUrl())) {
                CharSequence twitterProfileUrl = getFieldText(getString(R.string.edit_profile_add_twitter), mCurrentUser.getTwitterProfileUrl());
                mEditProfileCheckedTwitter.setText(twitterProfileUrl);
                mEditProfileCheckedTwitter.setChecked(true);
            } else {
                mEditProfileCheckedTwitter.setText(getString(R.string.edit_profile_add_twitter));
                mEditProfileCheckedTwitter.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getgPlusProfileUrl())) {
                CharSequence gPlusProfileUrl = getFieldText(getString(R.string.edit_profile_add_gplus), mCurrentUser.getgPlusProfileUrl());
                mEditProfileCheckedGplus.setText(gPlusProfileUrl);
                mEditProfileCheckedGplus.setChecked(true);
            } else {
                mEditProfileCheckedGplus.setText(getString(R.string.edit_profile_add_gplus));
                mEditProfileCheckedGplus.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getIdInstagram())) {
                CharSequence instagram = getFieldText(getString(R.string.edit_profile_add_instagram), mCurrentUser.getIdInstagram());
                mEditProfileCheckedInstagram.setText(instagram);
                mEditProfileCheckedInstagram.setChecked(true);
            } else {
                mEditProfileCheckedInstagram.setText(getString(R.string.edit_profile_add_instagram));
                mEditProfileCheckedInstagram.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getIdSnapchat())) {
                CharSequence snapchat = getFieldText(getString(R.string.edit_profile_add_snapchat), mCurrentUser.getIdSnapchat());
                mEditProfileCheckedSnapchat.setText(snapchat);
                mEditProfileCheckedSnapchat.setChecked(true);
            } else {
                mEditProfileCheckedSnapchat.setText(getString(R.string.edit_profile_add_snapchat));
                mEditProfileCheckedSnapchat.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getIdSkype())) {
                CharSequence idSkype = getFieldText(getString(R.string.edit_profile_add_skype), mCurrentUser.getIdSkype());
                mEditProfileCheckedSkype.setText(idSkype);
                mEditProfileCheckedSkype.setChecked(true);
            } else {
                mEditProfileCheckedSkype.setText(getString(R.string.edit_profile_add_skype));
                mEditProfileCheckedSkype.setChecked(false);
            }


            if (!TextUtils.isEmpty(mCurrentUser.getYoutubeChannelUrl())) {
                CharSequence youtube = getFieldText(getString(R.string.edit_profile_add_youtube), mCurrentUser.getYoutubeChannelUrl());
                mEditProfileCheckedYoutube.setText(youtube);
                mEditProfileCheckedYoutube.setChecked(true);
            } else {
                mEditProfileCheckedYoutube.setText(getString(R.string.edit_profile_add_youtube));
                mEditProfileCheckedYoutube.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getTumblrProfileUrl())) {
                CharSequence tumblr = getFieldText(getString(R.string.edit_profile_add_tumblr), mCurrentUser.getTumblrProfileUrl());
                mEditProfileCheckedTumblr.setText(tumblr);
                mEditProfileCheckedTumblr.setChecked(true);
            } else {
                mEditProfileCheckedTumblr.setText(getString(R.string.edit_profile_add_tumblr));
                mEditProfileCheckedTumblr.setChecked(false);
            }

            if (!TextUtils.isEmpty(mCurrentUser.getPinterestProfileUrl())) {
                CharSequence pinterest = getFieldText(getString(R.string.edit_profile_add_pinterest), mCurrentUser.getPinterestProfileUrl());
                mEditProfileAddPinterest.setText(pinterest);
                mEditProfileAddPinterest.setChecked(true);
            } else {
                mEditProfileAddPinterest.setText(getString(R.string.edit_profile_add_pinterest));
                mEditProfileAddPinterest.setChecked(false);
            }

            // Attached after every network view has its text and checked state.
            initSocialInfoCheckListener();
        }
    }

    /**
     * Builds the label part of a field text. For "Email" it returns "Email:\n" with a colour span
     * over indices 0 to 6, which covers "Email:" but not the newline. An empty or null name
     * returns null, which getFieldText treats as empty.
     */
    private SpannableString getItemSpannableString(String profileFieldName) {
        SpannableString spannableTitle = null;

        if (!TextUtils.isEmpty(profileFieldName)) {

            String itemNameColonDot = profileFieldName + ":";
            String itemName = itemNameColonDot + "\n";
            spannableTitle = new SpannableString(itemName);

            spannableTitle.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(
                            this, R.color.edit_profile_cheched_textview_title_txt_color)),
                    0,
                    itemNameColonDot.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannableTitle;
    }

    /**
     * Returns "" unless both label and value are non-empty. TextUtils.concat keeps the title's
     * span, so ("Email", "abc") gives "Email:\nabc" with only "Email:" coloured.
     */
    private CharSequence getFieldText(String profileFieldName, String profileValue) {
        CharSequence itemText = "";

        if (!TextUtils.isEmpty(profileFieldName) && !TextUtils.isEmpty(profileValue)) {
            SpannableString title = this.getItemSpannableString(profileFieldName);

            if (!TextUtils.isEmpty(title)) {
                itemText = TextUtils.concat(title, profileValue);
            }
        }
        return itemText;
    }


    /**
     * Every listener sends the tapped view to handleOnCheckChanged, which decides from the view's
     * ID and checked state. setOnClickListener replaces any earlier listener, so running this
     * again does not stack handlers.
     */
    private void initSocialInfoCheckListener() {
        mEditProfileCheckedFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedLinkedin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedTwitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedGplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedTumblr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileAddPinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedInstagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedSnapchat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedSkype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedYoutube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

    }

    /**
     * The four contact views use the same handler as the networks. Their IDs fall into the first
     * switch of the add flow and into delete.
     */
    private void initSimpleInfoClickListener() {

        mEditProfileCheckedPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

        mEditProfileCheckedAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnCheckChanged(v);
            }
        });

    }

    /**
     * The add flow has two stages. The first switch maps the eight manually entered fields to type
     * strings, and those strings match the cases in handleCheckedViewChanged. The six network IDs
     * match no case, so loginType stays null and the second switch calls connect with a provider
     * name.
     */
    private void checkSocialLoginDisplayPopupInputShare(CompoundButton checkView) {
        if (checkView != null) {
            SocialOption loginOption = null;
            String loginType = null;
            switch (checkView.getId()) {
                //Phone
                case R.id.edit_profile_check_add_phone: {
                    loginType = "Phone";
                    break;
                }
                //Mail
                case R.id.edit_profile_check_add_email: {
                    loginType = "Mail";
                    break;
                }
                //Website
                case R.id.edit_profile_check_add_website: {
                    loginType = "Website";
                    break;
                }
                //Address
                case R.id.edit_profile_check_add_address: {
                    loginType = "Address";
                    break;
                }
                //instagram
                case R.id.edit_profile_check_add_instagram: {
                    loginType = "Instagram";
                    break;
                }
                //Snapchat
                case R.id.edit_profile_check_add_snapchat: {
                    loginType = "Snapchat";
                    break;
                }
                //Skype
                case R.id.edit_profile_check_add_skype: {
                    loginType = "Skype";
                    break;
                }
                //Youtube
                case R.id.edit_profile_check_add_youtube: {
                    loginType = "Youtube";
                    break;
                }
                default:break;
            }
            // A manual type whose lookup returns null also reaches the second switch, but it
            // matches no case there, so the tap does nothing.
            if (loginType != null) {
                loginOption = SocialOptionsProvider.getInstance().socialOptionForType(loginType);
            }
            if (loginOption != null) {
                Intent shareIntent = new Intent(this, SocialSettingsActivity.class);
                // The option is stored under the key "shareactionactivity" before the activity
                // opens. The opened screen must read that same key.
                BundleManager.getInstance().putBundleData("shareactionactivity", loginOption);
                openActivity(shareIntent, false);
            } else {
                // These provider names must match the case labels in updateSocialCheckedView and
                // the types used by delete. A renamed string would leave a successful connect
                // without a view update.
                switch (checkView.getId()) {
                    //Facebook
                    case R.id.edit_profile_check_add_facebook: {
                        connect("Facebook");
                        break;
                    }

                    //Linkedin
                    case R.id.edit_profile_check_add_linkedin: {
                        connect("LinkedIn");
                        break;
                    }

                    //Twitter
                    case R.id.edit_profile_check_add_twitter: {
                        connect("Twitter");
                        break;
                    }

                    //GooglePlus
                    case R.id.edit_profile_check_add_gplus: {
                        connect("Google");
                        break;
                    }


                    //Tumblr
                    case R.id.edit_profile_check_add_tumblr: {
                        connect("Tumblr");
                        break;
                    }

                    //Pinterest
                    case R.id.edit_profile_check_add_pinterest: {
                        connect("Pinterest");
                        break;
                    }

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Only the positive button changes data. Cancel just closes the dialog, and the view keeps the
     * checked state that handleOnCheckChanged restored. checkView is final because the anonymous
     * listener captures it.
     */
    private void displayPopupCheckToDelete(final CompoundButton checkView) {
        if (checkView != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.edit_profile_confirm_delete_title));
            alertDialog.setMessage(getString(R.string.edit_profile_confirm_delete_msg));
            alertDialog.setPositiveButton(getString(R.string.edit_profile_confirm_delete_yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    delete(checkView);
                }
            });

            alertDialog.setNegativeButton(R.string.edit_profile_confirm_delete_no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            alertDialog.show();
        }
    }


    /**
     * Unchecks the view, lowers the score for the matching type, nulls the user's field and
     * restores the add prompt. Nothing is written to storage until done succeeds. Does nothing
     * when no user is loaded.
     */
    private void delete(CompoundButton checkView) {
        if (mCurrentUser != null && checkView != null) {
            checkView.setChecked(false);
            switch (checkView.getId()) {
                //Phone
                case R.id.edit_profile_check_add_phone: {
                    updateUserScore("Phone");
                    mCurrentUser.setPhone(null);
                    checkView.setText(getString(R.string.edit_profile_add_phone));
                    break;
                }
                //Mail
                case R.id.edit_profile_check_add_email: {
                    updateUserScore("Mail");
                    mCurrentUser.setEmail(null);
                    checkView.setText(getString(R.string.edit_profile_add_email));
                    break;
                }
                //Website
                case R.id.edit_profile_check_add_website: {
                    updateUserScore("Website");
                    mCurrentUser.setWebsite(null);
                    checkView.setText(getString(R.string.edit_profile_add_website));
                    break;
                }
                //Address
                case R.id.edit_profile_check_add_address: {
                    updateUserScore("Address");
                    mCurrentUser.setAddress(null);
                    checkView.setText(getString(R.string.edit_profile_add_address));
                    break;
                }
                //Facebook
                case R.id.edit_profile_check_add_facebook: {
                    updateUserScore("Facebook");
                    mCurrentUser.setFacebookProfileUrl(null);
                    checkView.setText(getString(R.string.edit_profile_add_facebook));
                    break;
                }

                //Linkedin
                case R.id.edit_profile_check_add_linkedin: {
                    updateUserScore("LinkedIn");
                    mCurrentUser.setLinkedinProfileUrl(null);
                    checkView.setText(getString(R.string.edit_profile_add_linkedin));
                    break;
                }
                //Twitter
                case R.id.edit_profile_check_add_twitter: {
                    updateUserScore("Twitter");
                    mCurrentUser.setTwitterProfileUrl(null);
                    checkView.setText(getString(R.string.edit_profile_add_twitter));
                    break;
                }
                //GooglePlus
                case R.id.edit_profile_check_add_gplus: {
                    updateUserScore("Google");
                    mCurrentUser.setgPlusProfileUrl(null);
                    checkView.setText(getString(R.string.edit_profile_add_gplus));
                    // This is the only case that calls disConnect. Every other network is only
                    // cleared locally.
                    disConnect("Google");
                    break;
                }
                //instagram
                case R.id.edit_profile_check_add_instagram: {
                    updateUserScore("Instagram");
                    mCurrentUser.setIdInstagram(null);
                    checkView.setText(getString(R.string.edit_profile_add_instagram));
                    break;
                }
                //Snapchat
                case R.id.edit_profile_check_add_snapchat: {
                    updateUserScore("Snapchat");
                    mCurrentUser.setIdSnapchat(null);
                    checkView.setText(getString(R.string.edit_profile_add_snapchat));
                    break;
                }
                //Skype
                case R.id.edit_profile_check_add_skype: {
                    updateUserScore("Skype");
                    mCurrentUser.setIdSkype(null);
                    checkView.setText(getString(R.string.edit_profile_add_skype));
                    break;
                }
                //Youtube
                case R.id.edit_profile_check_add_youtube: {
                    updateUserScore("Youtube");
                    mCurrentUser.setYoutubeChannelUrl(null);
                    checkView.setText(getString(R.string.edit_profile_add_youtube));
                    break;
                }
                //Tumblr
                case R.id.edit_profile_check_add_tumblr: {
                    updateUserScore("Tumblr");
                    mCurrentUser.setTumblrProfileUrl(null);
                    checkView.setText(getString(R.string.edit_profile_add_tumblr));
                    break;
                }

                //Pinterest
                case R.id.edit_profile_check_add_pinterest: {
                    updateUserScore("Pinterest");
                    mCurrentUser.setPinterestProfileUrl(null);
                    checkView.setText(getString(R.string.edit_profile_add_pinterest));
                    break;
                }
                default:break;
            }
        }
    }

    /**
     * Looks up the option by type. An unknown type or a null lookup leaves the score unchanged.
     * The score update uses the option's own getSocialType, not the argument, and passes false
     * where the add paths pass true.
     */
    private void updateUserScore(String socialType) {
        if (!TextUtils.isEmpty(socialType)) {
            SocialOption socialOption = SocialOptionsProvider.getInstance().socialOptionForType(socialType);
            if (socialOption != null) {
                socialOption.setSocialChecked(false);
                mCurrentUserScore = UserScoreProvider.getInstance().
                        updateLoginScore(mCurrentUserScore, socialOption.getSocialType(), false, false);
            }
        }
    }

    /**
     * The result goes to PhotoManager first, then super is still called, so the base class sees
     * every result as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPhotoManager != null) {
            mPhotoManager.takePickImageManagerOnActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reached through the view binder's debounced listeners. A null view or any other ID is
     * ignored.
     */
    @OnClick({R.id.edit_profile_iv_done, R.id.edit_profile_image_pick_iv})
    void onButtonClicked(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.edit_profile_iv_done:
                    updateUserDataProfile();
                    break;
                case R.id.edit_profile_image_pick_iv:
                    updateProfilePhoto();
                    break;
                default:break;
            }
        }
    }

    /**
     * Called from each check view's click listener to choose between adding and deleting.
     */
    private void handleOnCheckChanged(View v) {
        Logger.i("handleOnCheckChanged", "handleOnCheckChanged");
        if (v != null && v instanceof CustomCheckView) {
            CustomCheckView checkView = ((CustomCheckView) v);
            // With CompoundButton's usual toggle-on-click, isChecked here is the state after the
            // tap. An empty field flipped to checked is set back to unchecked and the add flow
            // starts. A set field flipped to unchecked is set back to checked and the delete
            // confirmation opens. Either way the view only changes once that flow completes.
            if (checkView.isChecked()) {
                checkView.setChecked(false);
                checkSocialLoginDisplayPopupInputShare(checkView);
            } else {
                checkView.setChecked(true);
                displayPopupCheckToDelete(checkView);
            }
        }
    }

    /**
     * The analytics action is recorded even when no PhotoManager exists to start the pick.
     */
    private void updateProfilePhoto() {
        if (mPhotoManager != null)
            mPhotoManager.takePickImageGallery();
        AnalyticsManager.trackAction("Edit photo");
    }

    @Override
    public void removeExtras() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }


    /**
     * Pairs with the registration in fillUIComponents, so bus events stop once the activity is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unregister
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

    /**
     * The home button finishes without saving, which discards every in-memory edit to the user and
     * score.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isTreatClick;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                isTreatClick = true;
                break;
            default:
                isTreatClick = super.onOptionsItemSelected(item);
                break;
        }
        return isTreatClick;
    }

    /**
     * Saves the profile when both names are present. Otherwise it marks the empty name inputs with
     * errors.
     */
    private void updateUserDataProfile() {
        if (checkRequiredFields()) {

            // Display loader
            ActivityManager.showLoader(this);

            // The loader shown just above is hidden only by handleUpdateUserFail. The success path
            // leaves through finishTooRoot instead. A missing user is replaced with a new one so
            // the save can go ahead.
            if (mCurrentUser == null) {
                mCurrentUser = new User();
            }

            // The token is set to the device's unique ID on every save.
            mCurrentUser.setToken(ApplicationManager.getApplication().getDeviceUniqueID());
            // checkRequiredFields has already confirmed both names are non-empty, so these two
            // setters always run here.
            if (!TextUtils.isEmpty(mEditProfileFirstNameDataInput.getText()))
                mCurrentUser.setFirstName(mEditProfileFirstNameDataInput.getText().toString());

            if (!TextUtils.isEmpty(mEditProfileLastNameDataInput.getText()))
                mCurrentUser.setLastName(mEditProfileLastNameDataInput.getText().toString());

            // Written even when empty, so clearing the input clears the stored job title.
            mCurrentUser.setJobTitle(mEditProfileJobTitleDataInput.getText().toString());


            // The tag holds the URI string of an image picked during this session. Without a pick
            // it is null and the stored photo stays as it was. Setting a picked photo also clears
            // photoUrl.
            if (mEditProfileUserPhoto.getTag() != null && !TextUtils.isEmpty(mEditProfileUserPhoto.getTag().toString())) {
                mCurrentUser.setPhoto(mEditProfileUserPhoto.getTag().toString());
                mCurrentUser.setPhotoUrl(null);
            }

            // The bitmap saved is whatever the view currently shows, written to the file
            // initUserSimpleInfo reads. With no drawable or no bitmap, the failure dialog appears
            // instead of saving.
            if (mEditProfileUserPhoto.getDrawable() != null) {
                Bitmap bitmap = ((BitmapDrawable) mEditProfileUserPhoto.getDrawable()).getBitmap();
                if (bitmap != null) {
                    // Save the bitmap
                    ImageUtils.saveBitmap(bitmap, FileConstants.PROFILE_IMG_NAME);
                    // Handle update user success
                    handleUpdateUserSuccess();
                } else {
                    // Handle update user fail
                    handleUpdateUserFail();
                }
            } else {
                // Handle update user fail
                handleUpdateUserFail();
            }

        } else {
            // Only empty inputs get an error. With first name empty and last name "abc", only the
            // first-name input is marked.
            String firstname_error = mContext.getResources().getString(R.string.edit_profile_firstname_error);
            String lastname_error = mContext.getResources().getString(R.string.edit_profile_lastname_error);
            if (TextUtils.isEmpty(mEditProfileFirstNameDataInput.getText())) {
                mEditProfileFirstNameDataInput.setError(firstname_error);
            }
            if (TextUtils.isEmpty(mEditProfileLastNameDataInput.getText())) {
                mEditProfileLastNameDataInput.setError(lastname_error);
            }
        }
    }

    /**
     * The bus delivers this only while the activity is registered. Events with no SocialOption are
     * ignored.
     */
    @Subscribe
    public void onEditProfileCheckedViewChanged(EditProfileRefreshCallback callback) {
        if (callback != null && callback.getSocialOption() != null) {
            SocialOption option = callback.getSocialOption();
            Logger.i(TAG, "DashboardFragment onSocialIemClicked : " + option);
            if (option != null)
                handleCheckedViewChanged(option);
        }

    }

    /**
     * For the eight manually entered types, this checks the view, shows the label with the value,
     * and stores the value on the user. An empty value makes getFieldText return "", so the view
     * is checked with empty text. The labels here use the plain field strings, such as
     * edit_profile_instagram.
     */
    private void handleCheckedViewChanged(SocialOption option) {
        if (option != null && mCurrentUser != null) {
            switch (option.getSocialType()) {
                //Phone
                case "Phone": {
                    mEditProfileCheckedPhone.setChecked(true);
                    CharSequence phone = getFieldText(getString(R.string.edit_profile_phone), option.getSocialValue());
                    mEditProfileCheckedPhone.setText(phone);
                    mCurrentUser.setPhone(option.getSocialValue());
                    break;
                }
                //Mail
                case "Mail": {
                    mEditProfileCheckedEmail.setChecked(true);
                    CharSequence email = getFieldText(getString(R.string.edit_profile_email), option.getSocialValue());
                    mEditProfileCheckedEmail.setText(email);
                    mCurrentUser.setEmail(option.getSocialValue());
                    break;
                }
                //Website
                case "Website": {
                    mEditProfileCheckedWebsite.setChecked(true);
                    CharSequence website = getFieldText(getString(R.string.edit_profile_website), option.getSocialValue());
                    mEditProfileCheckedWebsite.setText(website);
                    mCurrentUser.setWebsite(option.getSocialValue());
                    break;
                }
                //Address
                case "Address": {
                    mEditProfileCheckedAddress.setChecked(true);
                    CharSequence address = getFieldText(getString(R.string.edit_profile_address), option.getSocialValue());
                    mEditProfileCheckedAddress.setText(address);
                    mCurrentUser.setAddress(option.getSocialValue());
                    break;
                }
                //Instagram
                case "Instagram": {
                    mEditProfileCheckedInstagram.setChecked(true);
                    CharSequence instagram = getFieldText(getString(R.string.edit_profile_instagram), option.getSocialValue());
                    mEditProfileCheckedInstagram.setText(instagram);
                    mCurrentUser.setIdInstagram(option.getSocialValue());
                    break;
                }
                //Snapchat
                case "Snapchat": {
                    mEditProfileCheckedSnapchat.setChecked(true);
                    CharSequence snapchat = getFieldText(getString(R.string.edit_profile_snapchat), option.getSocialValue());
                    mEditProfileCheckedSnapchat.setText(snapchat);
                    mCurrentUser.setIdSnapchat(option.getSocialValue());
                    break;
                }
                //Skype
                case "Skype": {
                    mEditProfileCheckedSkype.setChecked(true);
                    CharSequence skype = getFieldText(getString(R.string.edit_profile_skype), option.getSocialValue());
                    mEditProfileCheckedSkype.setText(skype);
                    mCurrentUser.setIdSkype(option.getSocialValue());
                    break;
                }
                //Youtube
                case "Youtube": {
                    mEditProfileCheckedYoutube.setChecked(true);
                    CharSequence youtube = getFieldText(getString(R.string.edit_profile_youtube), option.getSocialValue());
                    mEditProfileCheckedYoutube.setText(youtube);
                    mCurrentUser.setYoutubeChannelUrl(option.getSocialValue());
                    break;
                }
                default:break;
            }
            // Runs after the switch for every type, including ones that matched no case, always
            // with true as the third argument.
            mCurrentUserScore = UserScoreProvider.getInstance().
                    updateLoginScore(mCurrentUserScore, option.getSocialType(), true, false);
        }
    }

    /**
     * Copies the network's profile URL from the connected user onto mCurrentUser and shows it on
     * the matching view. A type other than the six handled here changes nothing.
     */
    private void updateSocialCheckedView(SocialOption option, User connectedUser) {
        if (connectedUser != null && option != null) {
            switch (option.getSocialType()) {
                //Facebook
                case "Facebook": {
                    mEditProfileCheckedFacebook.setChecked(true);
                    CharSequence facebook = getFieldText(getString(R.string.edit_profile_add_facebook), connectedUser.getFacebookProfileUrl());
                    mEditProfileCheckedFacebook.setText(facebook);
                    mCurrentUser.setFacebookProfileUrl(connectedUser.getFacebookProfileUrl());
                    break;
                }
                //Linkedin
                case "LinkedIn": {
                    mEditProfileCheckedLinkedin.setChecked(true);
                    CharSequence linkedin = getFieldText(getString(R.string.edit_profile_add_linkedin), connectedUser.getLinkedinProfileUrl());
                    mEditProfileCheckedLinkedin.setText(linkedin);
                    mCurrentUser.setLinkedinProfileUrl(connectedUser.getLinkedinProfileUrl());
                    break;
                }
                //Twitter
                case "Twitter": {
                    mEditProfileCheckedTwitter.setChecked(true);
                    CharSequence twitter = getFieldText(getString(R.string.edit_profile_add_twitter), connectedUser.getTwitterProfileUrl());
                    mEditProfileCheckedTwitter.setText(twitter);
                    mCurrentUser.setTwitterProfileUrl(connectedUser.getTwitterProfileUrl());
                    break;
                }
                //GooglePlus
                case "Google": {
                    mEditProfileCheckedGplus.setChecked(true);
                    CharSequence gplus = getFieldText(getString(R.string.edit_profile_add_gplus), connectedUser.getgPlusProfileUrl());
                    mEditProfileCheckedGplus.setText(gplus);
                    mCurrentUser.setgPlusProfileUrl(connectedUser.getgPlusProfileUrl());
                    break;
                }

                //Tumblr
                case "Tumblr": {
                    mEditProfileCheckedTumblr.setChecked(true);
                    CharSequence tumblr = getFieldText(getString(R.string.edit_profile_add_tumblr), connectedUser.getTumblrProfileUrl());
                    mEditProfileCheckedTumblr.setText(tumblr);
                    mCurrentUser.setTumblrProfileUrl(connectedUser.getTumblrProfileUrl());
                    break;
                }

                //Pinterest
                case "Pinterest": {
                    mEditProfileAddPinterest.setChecked(true);
                    CharSequence pinterest = getFieldText(getString(R.string.edit_profile_add_pinterest), connectedUser.getPinterestProfileUrl());
                    mEditProfileAddPinterest.setText(pinterest);
                    mCurrentUser.setPinterestProfileUrl(connectedUser.getPinterestProfileUrl());
                    break;
                }
                default:break;
            }
        }
    }

    /**
     * TextUtils.isEmpty checks length only, so a name of only spaces counts as filled.
     */
    private boolean checkRequiredFields() {
        return !TextUtils.isEmpty(mEditProfileFirstNameDataInput.getText())
                && !TextUtils.isEmpty(mEditProfileLastNameDataInput.getText());
    }

    // Take Pick Image Callbacks
    @Override
    public void onTakePickImageSuccess(Uri uri) {
        // Picasso fills the view asynchronously, while the tag gets the URI at once. The tag is
        // what updateUserDataProfile stores as the photo.
        if (uri != null) {
            PicassoUtils.with(mContext).load(uri).fit().centerInside().into(mEditProfileUserPhoto);
            mEditProfileUserPhoto.setTag(uri.toString());
        }
    }

    /**
     * hideLoader runs here even though no loader was shown for a pick, then the error dialog
     * appears.
     */
    @Override
    public void onTakePickImageFail() {

        // Handle update user fail
        handleUpdateUserFail();
    }

    /**
     * The score is updated from the socialType argument before the option lookup is used. If the
     * lookup returns null, updateSocialCheckedView does nothing, but the score has already
     * changed.
     */
    @Override
    public void onSocialAuthSuccess(String socialType, User connectedUser) {
        if(!TextUtils.isEmpty(socialType) && connectedUser!=null){
            SocialOption socialOption = SocialOptionsProvider.getInstance().socialOptionForType(socialType);
            // Update the user score
            mCurrentUserScore = UserScoreProvider.getInstance()
                    .updateLoginScore(mCurrentUserScore, socialType, true, false);
            updateSocialCheckedView(socialOption, connectedUser);
        }

    }

    /**
     * No handling: after a failed connect, the view keeps the unchecked state that
     * handleOnCheckChanged restored.
     */
    @Override
    public void onSocialAuthFail(String socialType) {

    }

    /**
     * Saves the user, then the score, then updates the provider's checked social options, and only
     * then finishes. The loader is not hidden on this path.
     */
    private void handleUpdateUserSuccess() {

        // Save the user
        UserDataProvider.save(mCurrentUser);

        // Save the score
        UserScoreProvider.getInstance().saveScore(mCurrentUserScore);

        SocialOptionsProvider.getInstance().updateCheckedSocialOptions();

        finishTooRoot();
    }

    /**
     * The title and message come from resources in every case, but the dialog appears only when
     * mContext is non-null.
     */
    private void handleUpdateUserFail() {

        // Hide the loader
        ActivityManager.hideLoader();

        // Fill the messages
        String title = getResources().getString(R.string.auth_dialog_error_title);
        String message = getResources().getString(R.string.auth_dialog_error_message);

        if (mContext != null) {
            int color = ContextCompat.getColor(mContext, R.color.auth_dialog_header_bg);

            // Show a dialog
            showAlert(title, message, color);
        }

    }

}
