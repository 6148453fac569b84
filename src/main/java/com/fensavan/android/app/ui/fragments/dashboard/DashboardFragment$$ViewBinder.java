/*
 * Connects a DashboardFragment to its inflated layout. bind looks up the share view, stores it in
 * the target's field, and routes clicks on the share button and the help image to the target's
 * onButtonClicked; unbind clears the stored field.
 */
package com.fensavan.android.app.ui.fragments.dashboard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

public class DashboardFragment$$ViewBinder<T extends DashboardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dashboard_share_view, "field 'mDashBoardShareView'");
    target.mDashBoardShareView = finder.castView(view, R.id.dashboard_share_view, "field 'mDashBoardShareView'");
    view = finder.findRequiredView(source, R.id.dashboard_share_bt, "method 'onButtonClicked'");
    // Both click targets call the same handler, which tells them apart by the clicked view's ID;
    // the debouncing listener drops repeated clicks that come in too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dashboard_help_img, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDashBoardShareView = null;
  }
}
