/*
 * Wires InformationActivity's views for ButterKnife. bind finds the help image and stores it in
 * the target's field, and sends close-button clicks to onButtonClicked. unbind clears the image
 * field.
 */
package com.fensavan.android.app.ui.activities.dashboard;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

public class InformationActivity$$ViewBinder<T extends InformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_img, "field 'mInfoImage'");
    target.mInfoImage = finder.castView(view, R.id.info_img, "field 'mInfoImage'");
    // findRequiredView fails, naming the given description, if the id is missing. The debouncing
    // listener drops repeat taps.
    view = finder.findRequiredView(source, R.id.info_close_bt, "method 'onButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mInfoImage = null;
  }
}
