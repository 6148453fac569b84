/*
 * Wires PrivacyActivity's toolbar and web view for ButterKnife. bind looks up each required view
 * by id and casts it into the target's field, and unbind nulls both fields.
 */
package com.fensavan.android.app.ui.activities.menu;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.views.CustomWebView;

public class PrivacyActivity$$ViewBinder<T extends PrivacyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the id is missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
    target.mActivityToolbar = finder.castView(view, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
    view = finder.findRequiredView(source, R.id.term_of_use_wbv, "field 'mTermOfUse'");
    target.mTermOfUse = finder.castView(view, R.id.term_of_use_wbv, "field 'mTermOfUse'");
  }

  @Override public void unbind(T target) {
    target.mActivityToolbar = null;
    target.mTermOfUse = null;
  }
}
