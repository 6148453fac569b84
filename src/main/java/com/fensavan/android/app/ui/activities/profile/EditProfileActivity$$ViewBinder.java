/*
 * Binds EditProfileActivity's view fields to views in its inflated layout and wires its two tap
 * targets, then lets those references go. bind looks up each view by resource ID in source through
 * the finder, casts it into the matching field on target, and gives the done and pick-image views
 * a debounced listener that calls target.onButtonClicked. unbind nulls the same 21 fields. The
 * activity reaches bind through ButterKnife.bind(this) in bindUIComponents, and it must run before
 * the activity reads any of these fields.
 */
package com.fensavan.android.app.ui.activities.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

/**
 * The type bound is T extends EditProfileActivity, so the activity's package-private view fields
 * can be assigned directly from this same package.
 */
public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws, quoting the description string, when an ID is missing from source. A
   * layout that lacks any of these IDs therefore stops binding at that view instead of leaving a
   * null field. castView reports a view of the wrong type in the same way.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener has to come right after its
    // own lookup, before the next findRequiredView overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
    target.mActivityToolbar = finder.castView(view, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
    // The description names the click method as well as the field, because a missing view would
    // break the click wiring too.
    view = finder.findRequiredView(source, R.id.edit_profile_image_pick_iv, "field 'mEditProfilePickImage' and method 'onButtonClicked'");
    target.mEditProfilePickImage = finder.castView(view, R.id.edit_profile_image_pick_iv, "field 'mEditProfilePickImage'");
    // ButterKnife's DebouncingOnClickListener ignores taps that arrive before its posted re-enable
    // runs, and that gate is shared by all such listeners. Rapid repeated taps on pick-image or
    // done therefore fire one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both listeners call the same method, which chooses the action from the clicked view's
        // ID.
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_profile_iv_done, "field 'mEditProfileIvDone' and method 'onButtonClicked'");
    target.mEditProfileIvDone = finder.castView(view, R.id.edit_profile_iv_done, "field 'mEditProfileIvDone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_profile_user_photo_img, "field 'mEditProfileUserPhoto'");
    target.mEditProfileUserPhoto = finder.castView(view, R.id.edit_profile_user_photo_img, "field 'mEditProfileUserPhoto'");
    view = finder.findRequiredView(source, R.id.edit_profile_jobtitle_data_input, "field 'mEditProfileJobTitleDataInput'");
    target.mEditProfileJobTitleDataInput = finder.castView(view, R.id.edit_profile_jobtitle_data_input, "field 'mEditProfileJobTitleDataInput'");
    view = finder.findRequiredView(source, R.id.edit_profile_lastname_data_input, "field 'mEditProfileLastNameDataInput'");
    target.mEditProfileLastNameDataInput = finder.castView(view, R.id.edit_profile_lastname_data_input, "field 'mEditProfileLastNameDataInput'");
    view = finder.findRequiredView(source, R.id.edit_profile_firstname_data_input, "field 'mEditProfileFirstNameDataInput'");
    target.mEditProfileFirstNameDataInput = finder.castView(view, R.id.edit_profile_firstname_data_input, "field 'mEditProfileFirstNameDataInput'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_phone, "field 'mEditProfileCheckedPhone'");
    target.mEditProfileCheckedPhone = finder.castView(view, R.id.edit_profile_check_add_phone, "field 'mEditProfileCheckedPhone'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_email, "field 'mEditProfileCheckedEmail'");
    target.mEditProfileCheckedEmail = finder.castView(view, R.id.edit_profile_check_add_email, "field 'mEditProfileCheckedEmail'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_website, "field 'mEditProfileCheckedWebsite'");
    target.mEditProfileCheckedWebsite = finder.castView(view, R.id.edit_profile_check_add_website, "field 'mEditProfileCheckedWebsite'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_address, "field 'mEditProfileCheckedAddress'");
    target.mEditProfileCheckedAddress = finder.castView(view, R.id.edit_profile_check_add_address, "field 'mEditProfileCheckedAddress'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_facebook, "field 'mEditProfileCheckedFacebook'");
    target.mEditProfileCheckedFacebook = finder.castView(view, R.id.edit_profile_check_add_facebook, "field 'mEditProfileCheckedFacebook'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_linkedin, "field 'mEditProfileCheckedLinkedin'");
    target.mEditProfileCheckedLinkedin = finder.castView(view, R.id.edit_profile_check_add_linkedin, "field 'mEditProfileCheckedLinkedin'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_twitter, "field 'mEditProfileCheckedTwitter'");
    target.mEditProfileCheckedTwitter = finder.castView(view, R.id.edit_profile_check_add_twitter, "field 'mEditProfileCheckedTwitter'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_gplus, "field 'mEditProfileCheckedGplus'");
    target.mEditProfileCheckedGplus = finder.castView(view, R.id.edit_profile_check_add_gplus, "field 'mEditProfileCheckedGplus'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_instagram, "field 'mEditProfileCheckedInstagram'");
    target.mEditProfileCheckedInstagram = finder.castView(view, R.id.edit_profile_check_add_instagram, "field 'mEditProfileCheckedInstagram'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_snapchat, "field 'mEditProfileCheckedSnapchat'");
    target.mEditProfileCheckedSnapchat = finder.castView(view, R.id.edit_profile_check_add_snapchat, "field 'mEditProfileCheckedSnapchat'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_skype, "field 'mEditProfileCheckedSkype'");
    target.mEditProfileCheckedSkype = finder.castView(view, R.id.edit_profile_check_add_skype, "field 'mEditProfileCheckedSkype'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_youtube, "field 'mEditProfileCheckedYoutube'");
    target.mEditProfileCheckedYoutube = finder.castView(view, R.id.edit_profile_check_add_youtube, "field 'mEditProfileCheckedYoutube'");
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_tumblr, "field 'mEditProfileCheckedTumblr'");
    target.mEditProfileCheckedTumblr = finder.castView(view, R.id.edit_profile_check_add_tumblr, "field 'mEditProfileCheckedTumblr'");
    // This field's name breaks the mEditProfileChecked pattern. Renaming it means changing this
    // line, unbind and every use in the activity together.
    view = finder.findRequiredView(source, R.id.edit_profile_check_add_pinterest, "field 'mEditProfileAddPinterest'");
    target.mEditProfileAddPinterest = finder.castView(view, R.id.edit_profile_check_add_pinterest, "field 'mEditProfileAddPinterest'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on the views. The
   * activity's init methods check these fields for null and skip their work if they are unset.
   */
  @Override public void unbind(T target) {
    target.mActivityToolbar = null;
    target.mEditProfilePickImage = null;
    target.mEditProfileIvDone = null;
    target.mEditProfileUserPhoto = null;
    target.mEditProfileJobTitleDataInput = null;
    target.mEditProfileLastNameDataInput = null;
    target.mEditProfileFirstNameDataInput = null;
    target.mEditProfileCheckedPhone = null;
    target.mEditProfileCheckedEmail = null;
    target.mEditProfileCheckedWebsite = null;
    target.mEditProfileCheckedAddress = null;
    target.mEditProfileCheckedFacebook = null;
    target.mEditProfileCheckedLinkedin = null;
    target.mEditProfileCheckedTwitter = null;
    target.mEditProfileCheckedGplus = null;
    target.mEditProfileCheckedInstagram = null;
    target.mEditProfileCheckedSnapchat = null;
    target.mEditProfileCheckedSkype = null;
    target.mEditProfileCheckedYoutube = null;
    target.mEditProfileCheckedTumblr = null;
    target.mEditProfileAddPinterest = null;
  }
}
