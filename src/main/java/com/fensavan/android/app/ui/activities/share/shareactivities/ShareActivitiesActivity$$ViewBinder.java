/*
 * Binds the share-activities screen's layout views to the activity's fields and wires the score
 * image's click, then clears those fields again. bind resolves each id through the ButterKnife
 * Finder, casts the view to the field's type and assigns it, so every id must exist in the
 * inflated layout; findRequiredView throws if one is missing. unbind nulls the same ten fields.
 * The activity triggers binding with ButterKnife.bind(this) right after setContentView.
 */
package com.fensavan.android.app.ui.activities.share.shareactivities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;

/**
 * Generic over T, so the same binder serves the activity or a subclass; it writes the
 * package-private fields directly, which is why it lives in the activity's package.
 */
public class ShareActivitiesActivity$$ViewBinder<T extends com.fensavan.android.app.ui.activities.share.shareactivities.ShareActivitiesActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field and appears only in the error raised when the
        // view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
        target.mActivityToolbar = finder.castView(view, R.id.activity_toolbar_lay, "field 'mActivityToolbar'");
        view = finder.findRequiredView(source, R.id.share_action_types_rcv, "field 'mShareActionTypesRecyclerView'");
        target.mShareActionTypesRecyclerView = finder.castView(view, R.id.share_action_types_rcv, "field 'mShareActionTypesRecyclerView'");
        view = finder.findRequiredView(source, R.id.share_action_activities_rcv, "field 'mShareActivitiesRecyclerView'");
        target.mShareActivitiesRecyclerView = finder.castView(view, R.id.share_action_activities_rcv, "field 'mShareActivitiesRecyclerView'");
        view = finder.findRequiredView(source, R.id.share_activities_user_username_txt, "field 'mShareActivitiesUserFullname'");
        target.mShareActivitiesUserFullname = finder.castView(view, R.id.share_activities_user_username_txt, "field 'mShareActivitiesUserFullname'");
        view = finder.findRequiredView(source, R.id.share_activities_no_activity_txt, "field 'mShareActivitiesNoActivityFound'");
        target.mShareActivitiesNoActivityFound = finder.castView(view, R.id.share_activities_no_activity_txt, "field 'mShareActivitiesNoActivityFound'");
        view = finder.findRequiredView(source, R.id.share_activities_no_activity_social_txt, "field 'mShareActivitiesNoActivityViaSocial'");
        target.mShareActivitiesNoActivityViaSocial = finder.castView(view, R.id.share_activities_no_activity_social_txt, "field 'mShareActivitiesNoActivityViaSocial'");
        view = finder.findRequiredView(source, R.id.score_activity_score_txt, "field 'mShareActivitiesScoreNbr'");
        target.mShareActivitiesScoreNbr = finder.castView(view, R.id.score_activity_score_txt, "field 'mShareActivitiesScoreNbr'");
        view = finder.findRequiredView(source, R.id.share_activities_no_activity_img, "field 'mShareActivitiesNoActivityImg'");
        target.mShareActivitiesNoActivityImg = finder.castView(view, R.id.share_activities_no_activity_img, "field 'mShareActivitiesNoActivityImg'");
        // This view is both a field and a click target, so its description also names the handler
        // method for error messages.
        view = finder.findRequiredView(source, R.id.share_activities_score_smile_img, "field 'mShareActivitiesScoreSmileImg' and method 'onButtonClicked'");
        target.mShareActivitiesScoreSmileImg = finder.castView(view, R.id.share_activities_score_smile_img, "field 'mShareActivitiesScoreSmileImg'");
        // The listener goes on the same view that was just cast, reusing the local variable before
        // it is reassigned below.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // Passes the clicked view on so onButtonClicked can switch on its id.
                        target.onButtonClicked(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.share_action_activities_score_progress, "field 'msShareActivitiesScoreProgress'");
        target.msShareActivitiesScoreProgress = finder.castView(view, R.id.share_action_activities_score_progress, "field 'msShareActivitiesScoreProgress'");
    }

    @Override
    public void unbind(T target) {
        // Clears only the field references; the click listener set in bind stays on the view
        // itself.
        target.mActivityToolbar = null;
        target.mShareActionTypesRecyclerView = null;
        target.mShareActivitiesRecyclerView = null;
        target.mShareActivitiesUserFullname = null;
        target.mShareActivitiesNoActivityFound = null;
        target.mShareActivitiesNoActivityViaSocial = null;
        target.mShareActivitiesScoreNbr = null;
        target.mShareActivitiesNoActivityImg = null;
        target.mShareActivitiesScoreSmileImg = null;
        target.msShareActivitiesScoreProgress = null;
    }
}
