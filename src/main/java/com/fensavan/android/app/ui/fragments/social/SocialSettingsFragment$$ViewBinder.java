/*
 * Connects a SocialSettingsFragment to whichever settings layout it inflated. bind looks up the
 * icon, title and input views as required and the country spinner as optional, then sends save
 * button clicks to onButtonClicked; unbind nulls the four view fields.
 */
package com.fensavan.android.app.ui.fragments.social;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

public class SocialSettingsFragment$$ViewBinder<T extends SocialSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.social_settings_dialog_type_img, "field 'mShareDialogIcon'");
    target.mShareDialogIcon = finder.castView(view, R.id.social_settings_dialog_type_img, "field 'mShareDialogIcon'");
    view = finder.findRequiredView(source, R.id.social_settings_dialog_type_lbl, "field 'mShareDialogTitle'");
    target.mShareDialogTitle = finder.castView(view, R.id.social_settings_dialog_type_lbl, "field 'mShareDialogTitle'");
    view = finder.findRequiredView(source, R.id.social_settings_dialog_data_input, "field 'mShareDialogValue'");
    target.mShareDialogValue = finder.castView(view, R.id.social_settings_dialog_data_input, "field 'mShareDialogValue'");
    // The spinner is looked up as optional, so a layout without it still binds and the field is
    // left null; initCountryCodes checks for that before using it.
    view = finder.findOptionalView(source, R.id.social_settings_dialog_country_spinner, null);
    target.mSocialPhoneCountrySpinner = finder.castView(view, R.id.social_settings_dialog_country_spinner, "field 'mSocialPhoneCountrySpinner'");
    // The save button is required but kept in no field; it only receives the click listener.
    view = finder.findRequiredView(source, R.id.social_settings_dialog_save_bt, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mShareDialogIcon = null;
    target.mShareDialogTitle = null;
    target.mShareDialogValue = null;
    target.mSocialPhoneCountrySpinner = null;
  }
}
