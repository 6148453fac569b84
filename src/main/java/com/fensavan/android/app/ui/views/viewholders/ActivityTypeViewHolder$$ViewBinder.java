/*
 * Connects the share action type label in an ActivityTypeViewHolder's layout to its field, and
 * clears that field again on unbind.
 */
package com.fensavan.android.app.ui.views.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.fensavan.android.R;

public class ActivityTypeViewHolder$$ViewBinder<T extends ActivityTypeViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required: if the id is absent from the source, the finder fails and names the
    // quoted field in its message.
    view = finder.findRequiredView(source, R.id.share_action_activity_type_lbl, "field 'mShareActionTypeLbl'");
    target.mShareActionTypeLbl = finder.castView(view, R.id.share_action_activity_type_lbl, "field 'mShareActionTypeLbl'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference lets the view be released once the holder is unbound.
    target.mShareActionTypeLbl = null;
  }
}
