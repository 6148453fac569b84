/*
 * Connects AuthProfileActivity's @Bind fields and its @OnClick handler to views in the source. For
 * each field id it looks up the view as required, casts it to the field's declared type and
 * assigns it to the target. It then attaches click listeners on the done and update-photo buttons
 * that forward to onButtonClicked. unbind reverses only the field assignments.
 */
package com.fensavan.android.app.ui.activities.authentication;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.views.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class AuthProfileActivity$$ViewBinder<T extends AuthProfileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted description
    // names the field in that error. castView then converts the view to the declared field type,
    // here Toolbar.
    view = finder.findRequiredView(source, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
    target.mActivityToolbar = finder.castView(view, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
    view = finder.findRequiredView(source, R.id.auth_profile_photo_img, "field 'mUserPhoto'");
    target.mUserPhoto = finder.castView(view, R.id.auth_profile_photo_img, "field 'mUserPhoto'");
    view = finder.findRequiredView(source, R.id.auth_profile_update_photo_img, "field 'mUserPhotoClick'");
    target.mUserPhotoClick = finder.castView(view, R.id.auth_profile_update_photo_img, "field 'mUserPhotoClick'");
    view = finder.findRequiredView(source, R.id.auth_profile_firstname_input, "field 'mUserFirstNameInput'");
    target.mUserFirstNameInput = finder.castView(view, R.id.auth_profile_firstname_input, "field 'mUserFirstNameInput'");
    view = finder.findRequiredView(source, R.id.auth_profile_lastname_input, "field 'mUserLastNameInput'");
    target.mUserLastNameInput = finder.castView(view, R.id.auth_profile_lastname_input, "field 'mUserLastNameInput'");
    view = finder.findRequiredView(source, R.id.auth_profile_phone_input, "field 'mUserPhoneInput'");
    target.mUserPhoneInput = finder.castView(view, R.id.auth_profile_phone_input, "field 'mUserPhoneInput'");
    view = finder.findRequiredView(source, R.id.auth_profile_email_input, "field 'mUserEmailInput'");
    target.mUserEmailInput = finder.castView(view, R.id.auth_profile_email_input, "field 'mUserEmailInput'");
    view = finder.findRequiredView(source, R.id.auth_profile_phone_prefix_spinner, "field 'mPhonePrefixSpinner'");
    target.mPhonePrefixSpinner = finder.castView(view, R.id.auth_profile_phone_prefix_spinner, "field 'mPhonePrefixSpinner'");
    // Both buttons forward to the same onButtonClicked, which tells them apart by view id; these
    // two ids have no field of their own.
    view = finder.findRequiredView(source, R.id.auth_profile_done_bt, "method 'onButtonClicked'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on done does not run saveUserProfile twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onButtonClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.auth_profile_update_photo_bt, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.onButtonClicked(view);
      }
    });
  }

  /**
   * Clears the eight fields assigned in bind. The click listeners on the two buttons are left on
   * their views.
   */
  @Override public void unbind(T target) {
    target.mActivityToolbar = null;
    target.mUserPhoto = null;
    target.mUserPhotoClick = null;
    target.mUserFirstNameInput = null;
    target.mUserLastNameInput = null;
    target.mUserPhoneInput = null;
    target.mUserEmailInput = null;
    target.mPhonePrefixSpinner = null;
  }
}
