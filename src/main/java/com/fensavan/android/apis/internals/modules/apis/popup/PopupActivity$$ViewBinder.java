/*
 * Connects PopupActivity's three views to their fields by resource id and sends clicks on the
 * close button to onCloseClicked. bind must run after the popup layout is set, or the lookups find
 * nothing, and unbind clears the same three fields afterwards.
 */
package com.fensavan.android.apis.internals.modules.apis.popup;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;

public class PopupActivity$$ViewBinder<T extends com.fensavan.android.apis.internals.modules.apis.popup.PopupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails straight away when the id is missing from the layout, and the quoted
    // text names the field in that error.
    view = finder.findRequiredView(source, R.id.dialog_title_txt, "field 'mTitleTxt'");
    target.mTitleTxt = finder.<CustomTextView>castView(view, R.id.dialog_title_txt, "field 'mTitleTxt'");
    view = finder.findRequiredView(source, R.id.dialog_message_txt, "field 'mMessageTxt'");
    target.mMessageTxt = finder.<CustomTextView>castView(view, R.id.dialog_message_txt, "field 'mMessageTxt'");
    view = finder.findRequiredView(source, R.id.dialog_close_bt, "field 'mCloseBt' and method 'onCloseClicked'");
    target.mCloseBt = finder.<Button>castView(view, R.id.dialog_close_bt, "field 'mCloseBt'");
    // The debouncing listener keeps rapid repeated taps from each calling onCloseClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The click listener stays set on the close button view.
   */
  @Override public void unbind(T target) {
    target.mTitleTxt = null;
    target.mMessageTxt = null;
    target.mCloseBt = null;
  }
}
