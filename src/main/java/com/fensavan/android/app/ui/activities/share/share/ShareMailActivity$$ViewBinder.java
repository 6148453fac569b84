/*
 * Binds a ShareMailActivity's layout to its fields and click handlers. bind looks up each view by
 * id in source, casts it into the matching field, and routes clicks on three views to
 * onButtonClicked. unbind clears the fields afterwards. The layout must already be set on the
 * activity, because findRequiredView throws when an id is missing.
 */
package com.fensavan.android.app.ui.activities.share.share;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

public class ShareMailActivity$$ViewBinder<T extends com.fensavan.android.app.ui.activities.share.share.ShareMailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only to build the error message when the view cannot be
    // found.
    view = finder.findRequiredView(source, R.id.share_mail_dialog_data_input_top, "field 'mShareMailDialogDataInputTop'");
    target.mShareMailDialogDataInputTop = finder.castView(view, R.id.share_mail_dialog_data_input_top, "field 'mShareMailDialogDataInputTop'");
    view = finder.findRequiredView(source, R.id.share_mail_dialog_data_input_bottom, "field 'mShareMailDialogDataInputBottom'");
    target.mShareMailDialogDataInputBottom = finder.castView(view, R.id.share_mail_dialog_data_input_bottom, "field 'mShareMailDialogDataInputBottom'");
    view = finder.findRequiredView(source, R.id.share_mail_dialog_txt_add, "field 'mShareMailDialogTxtAdd' and method 'onButtonClicked'");
    target.mShareMailDialogTxtAdd = finder.castView(view, R.id.share_mail_dialog_txt_add, "field 'mShareMailDialogTxtAdd'");
    // DebouncingOnClickListener drops further clicks that arrive right after one it has just
    // handled, so a fast double tap calls onButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    // The field is a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.share_mail_dialog_bottom_include_lay, "field 'mShareMailDialogBottomIncludeLay'");
    target.mShareMailDialogBottomIncludeLay = view;
    view = finder.findRequiredView(source, R.id.share_mail_content_lay, "field 'mShareMailContentLay'");
    target.mShareMailContentLay = finder.castView(view, R.id.share_mail_content_lay, "field 'mShareMailContentLay'");
    // The share and delete views get a listener but no field, so the activity keeps no reference
    // to them.
    view = finder.findRequiredView(source, R.id.share_mail_dialog_share_layout, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_mail_dialog_txt_delete, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mShareMailDialogDataInputTop = null;
    target.mShareMailDialogDataInputBottom = null;
    target.mShareMailDialogTxtAdd = null;
    target.mShareMailDialogBottomIncludeLay = null;
    target.mShareMailContentLay = null;
  }
}
