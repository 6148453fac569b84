/*
 * Connects a ScoreFragment to its layout. bind finds each required view by ID, casts it into the
 * matching target field and sends clicks on the share layout to onButtonClicked; unbind nulls
 * those fields so the fragment no longer holds the views.
 */
package com.fensavan.android.app.ui.fragments.score;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fensavan.android.R;

public class ScoreFragment$$ViewBinder<T extends ScoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This one view is both stored in a field and given the click listener, so the description
    // names both uses for the error raised when the view is absent.
    view = finder.findRequiredView(source, R.id.score_dialog_share_layout, "field 'mScoreDialogShareLayout' and method 'onButtonClicked'");
    target.mScoreDialogShareLayout = finder.castView(view, R.id.score_dialog_share_layout, "field 'mScoreDialogShareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onButtonClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.score_activity_username_txt, "field 'mScorePopupUserFullname'");
    target.mScorePopupUserFullname = finder.castView(view, R.id.score_activity_username_txt, "field 'mScorePopupUserFullname'");
    view = finder.findRequiredView(source, R.id.score_activity_score_smile_img, "field 'mScorePopupScoreSmileImg'");
    target.mScorePopupScoreSmileImg = finder.castView(view, R.id.score_activity_score_smile_img, "field 'mScorePopupScoreSmileImg'");
    view = finder.findRequiredView(source, R.id.score_activity_score_txt, "field 'mScorePopupScoreNbr'");
    target.mScorePopupScoreNbr = finder.castView(view, R.id.score_activity_score_txt, "field 'mScorePopupScoreNbr'");
  }

  /**
   * Only the four fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.mScoreDialogShareLayout = null;
    target.mScorePopupUserFullname = null;
    target.mScorePopupScoreSmileImg = null;
    target.mScorePopupScoreNbr = null;
  }
}
