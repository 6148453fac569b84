/*
 * Binds a ShareSMSActivity's layout to its fields and click handlers. bind fills two country
 * spinners, two phone inputs, the add button, the bottom row and the content layout. It also
 * routes clicks on the share, delete and add views to onButtonClicked. unbind clears all seven
 * fields. The activity's layout must be set first, because each lookup requires the id to exist.
 */
package com.fensavan.android.app.ui.activities.share.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

public class ShareSMSActivity$$ViewBinder<T extends com.fensavan.android.app.ui.activities.share.share.ShareSMSActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The top spinner is looked up under social_settings_dialog_country_spinner, so the SMS layout
    // must contain that id even though other ids here use the share_sms prefix.
    view = finder.findRequiredView(source, R.id.social_settings_dialog_country_spinner, "field 'mShareSmsDialogTopCountrySpinner'");
    target.mShareSmsDialogTopCountrySpinner = finder.castView(view, R.id.social_settings_dialog_country_spinner, "field 'mShareSmsDialogTopCountrySpinner'");
    view = finder.findRequiredView(source, R.id.share_sms_dialog_bottom_country_spinner, "field 'mShareSmsDialogBottomCountrySpinner'");
    target.mShareSmsDialogBottomCountrySpinner = finder.castView(view, R.id.share_sms_dialog_bottom_country_spinner, "field 'mShareSmsDialogBottomCountrySpinner'");
    view = finder.findRequiredView(source, R.id.share_sms_dialog_top_phone_input, "field 'mShareSmsDialogTopPhoneInput'");
    target.mShareSmsDialogTopPhoneInput = finder.castView(view, R.id.share_sms_dialog_top_phone_input, "field 'mShareSmsDialogTopPhoneInput'");
    view = finder.findRequiredView(source, R.id.share_sms_dialog_bottom_phone_input, "field 'mShareSmsDialogBottomPhoneInput'");
    target.mShareSmsDialogBottomPhoneInput = finder.castView(view, R.id.share_sms_dialog_bottom_phone_input, "field 'mShareSmsDialogBottomPhoneInput'");
    view = finder.findRequiredView(source, R.id.share_sms_dialog_txt_add, "field 'mShareSmsDialogTxtAdd' and method 'onButtonClicked'");
    target.mShareSmsDialogTxtAdd = finder.castView(view, R.id.share_sms_dialog_txt_add, "field 'mShareSmsDialogTxtAdd'");
    // Debouncing drops a click that follows one just handled, so a quick double tap does not
    // toggle the bottom row twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // The bottom row is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.share_sms_dialog_bottom_lay, "field 'mShareSmsDialogBottomLay'");
    target.mShareSmsDialogBottomLay = view;
    view = finder.findRequiredView(source, R.id.share_sms_content_lay, "field 'mShareSMSContentLay'");
    target.mShareSMSContentLay = finder.castView(view, R.id.share_sms_content_lay, "field 'mShareSMSContentLay'");
    // The share and delete views have no field; only their listener is attached.
    view = finder.findRequiredView(source, R.id.share_sms_dialog_share_layout, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_sms_dialog_txt_delete, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; listeners on the views are left in place.
   */
  @Override public void unbind(T target) {
    target.mShareSmsDialogTopCountrySpinner = null;
    target.mShareSmsDialogBottomCountrySpinner = null;
    target.mShareSmsDialogTopPhoneInput = null;
    target.mShareSmsDialogBottomPhoneInput = null;
    target.mShareSmsDialogTxtAdd = null;
    target.mShareSmsDialogBottomLay = null;
    target.mShareSMSContentLay = null;
  }
}
