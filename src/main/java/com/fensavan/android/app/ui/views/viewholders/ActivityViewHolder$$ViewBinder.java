/*
 * Connects the six views of a share activity row to the fields of an ActivityViewHolder: five text
 * labels and one type icon. Binding looks each one up by id and casts it to its field's type.
 * Unbinding sets all six fields back to null, so the holder keeps no views after it.
 */
package com.fensavan.android.app.ui.views.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.fensavan.android.R;

public class ActivityViewHolder$$ViewBinder<T extends ActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup here is required, so a layout lacking any of these ids makes binding fail,
    // naming the field quoted in the message.
    view = finder.findRequiredView(source, R.id.share_activities_type, "field 'mActivityTypeTxt'");
    target.mActivityTypeTxt = finder.castView(view, R.id.share_activities_type, "field 'mActivityTypeTxt'");
    view = finder.findRequiredView(source, R.id.share_activities_action_date, "field 'mActivityDateTxt'");
    target.mActivityDateTxt = finder.castView(view, R.id.share_activities_action_date, "field 'mActivityDateTxt'");
    view = finder.findRequiredView(source, R.id.share_activities_receiver_username, "field 'mActivityReceiverNameTxt'");
    target.mActivityReceiverNameTxt = finder.castView(view, R.id.share_activities_receiver_username, "field 'mActivityReceiverNameTxt'");
    view = finder.findRequiredView(source, R.id.share_activities_share_txt, "field 'mActivityReshareTxt'");
    target.mActivityReshareTxt = finder.castView(view, R.id.share_activities_share_txt, "field 'mActivityReshareTxt'");
    view = finder.findRequiredView(source, R.id.share_activities_delete_txt, "field 'mActivityDeleteTxt'");
    target.mActivityDeleteTxt = finder.castView(view, R.id.share_activities_delete_txt, "field 'mActivityDeleteTxt'");
    // Only this view is cast to an image view; the five before it go to text label fields.
    view = finder.findRequiredView(source, R.id.share_activities_type_img, "field 'mActionTypeImg'");
    target.mActionTypeImg = finder.castView(view, R.id.share_activities_type_img, "field 'mActionTypeImg'");
  }

  /**
   * Each of the six fields set in bind is cleared here, in the same order.
   */
  @Override public void unbind(T target) {
    target.mActivityTypeTxt = null;
    target.mActivityDateTxt = null;
    target.mActivityReceiverNameTxt = null;
    target.mActivityReshareTxt = null;
    target.mActivityDeleteTxt = null;
    target.mActionTypeImg = null;
  }
}
