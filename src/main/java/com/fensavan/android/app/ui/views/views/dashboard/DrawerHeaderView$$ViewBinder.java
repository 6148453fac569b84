/*
 * Assigns DrawerHeaderView's photo, name and job fields from views found by id in the given
 * source, throwing if any id is missing, and clears them again on unbind.
 */
package com.fensavan.android.app.ui.views.views.dashboard;

import android.view.View;

import butterknife.ButterKnife;

import com.fensavan.android.R;

public class DrawerHeaderView$$ViewBinder<T extends DrawerHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field description is used in the error message when the view cannot be found.
    view = finder.findRequiredView(source, R.id.menu_user_photo_img, "field 'mUserPhotoImg'");
    target.mUserPhotoImg = finder.castView(view, R.id.menu_user_photo_img, "field 'mUserPhotoImg'");
    view = finder.findRequiredView(source, R.id.menu_user_name_lbl, "field 'mUserNameLbl'");
    target.mUserNameLbl = finder.castView(view, R.id.menu_user_name_lbl, "field 'mUserNameLbl'");
    view = finder.findRequiredView(source, R.id.menu_user_job_lbl, "field 'mUserJobLbl'");
    target.mUserJobLbl = finder.castView(view, R.id.menu_user_job_lbl, "field 'mUserJobLbl'");
  }

  /**
   * Nulls the fields so the target no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.mUserPhotoImg = null;
    target.mUserNameLbl = null;
    target.mUserJobLbl = null;
  }
}
