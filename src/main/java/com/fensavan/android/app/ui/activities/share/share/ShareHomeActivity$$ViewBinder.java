/*
 * Binds the share activity's annotated view fields and its help-image click handler to views found
 * by id, and clears those fields again. bind looks up each required view, casts it to the field's
 * type and assigns it. unbind nulls the same six fields. The text passed with each lookup names
 * the field or method, so a missing or mistyped view is reported against that member.
 */
package com.fensavan.android.app.ui.activities.share.share;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.app.ui.views.views.share.ShareLoaderView;
import com.fensavan.android.app.ui.views.views.share.ShareOptionsView;

public class ShareHomeActivity$$ViewBinder<T extends ShareHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids fails here
   * instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
    target.mActivityToolbar = finder.castView(view, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
    view = finder.findRequiredView(source, R.id.share_options_view, "field 'mShareOptionsView'");
    target.mShareOptionsView = finder.castView(view, R.id.share_options_view, "field 'mShareOptionsView'");
    view = finder.findRequiredView(source, R.id.share_message_img, "field 'mVCardSendStatusImg'");
    target.mVCardSendStatusImg = finder.castView(view, R.id.share_message_img, "field 'mVCardSendStatusImg'");
    view = finder.findRequiredView(source, R.id.share_message_lbl, "field 'mVCardSendStatusMsg'");
    target.mVCardSendStatusMsg = finder.castView(view, R.id.share_message_lbl, "field 'mVCardSendStatusMsg'");
    view = finder.findRequiredView(source, R.id.share_type_lbl, "field 'mVCardSendStatusType'");
    target.mVCardSendStatusType = finder.castView(view, R.id.share_type_lbl, "field 'mVCardSendStatusType'");
    view = finder.findRequiredView(source, R.id.share_options_loader_view, "field 'mVCardShareLoader'");
    target.mVCardShareLoader = finder.castView(view, R.id.share_options_loader_view, "field 'mVCardShareLoader'");
    // The help image gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.share_home_help_img, "method 'onButtonClicked'");
    // Taps reach doClick, which passes the tapped view on to onButtonClicked. That method then
    // switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The click listener set in bind stays on the help
   * image.
   */
  @Override
  public void unbind(T target) {
    target.mActivityToolbar = null;
    target.mShareOptionsView = null;
    target.mVCardSendStatusImg = null;
    target.mVCardSendStatusMsg = null;
    target.mVCardSendStatusType = null;
    target.mVCardShareLoader = null;
  }
}
