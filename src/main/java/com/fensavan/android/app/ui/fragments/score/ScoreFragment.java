/*
 * Shows the connected user's name, point total and score-level image on a score screen, and asks
 * for that screen to close when the share layout is tapped. BaseFragment hooks drive it: the
 * layout is inflated, ButterKnife binds the views, then prepareScoreDialog runs from both
 * fillFragmentUIComponents and fragmentActivityCreated. Views are filled only once mContext has
 * been set by fragmentActivityCreated, so a run with mContext still null just clears them. Closing
 * is requested through a UINotifier message rather than by calling the activity directly.
 */
package com.fensavan.android.app.ui.fragments.score;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.fragments.BaseFragment;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.models.appmodels.score.UserScore;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;

public class ScoreFragment extends BaseFragment {

    // *********************************************
    // Private static Members
    // *********************************************

    /** TAG */
    private static String TAG = "ScoreFragment";


    // *********************************************
    // Private Members
    // *********************************************

    /** Context */
    private Context mContext = null;

    /** Score popup full name text */
    @Bind(R.id.score_activity_username_txt)
    CustomTextView mScorePopupUserFullname;

    /** Score popup score smile image */
    @Bind(R.id.score_activity_score_smile_img)
    ImageView mScorePopupScoreSmileImg;

    /** Score popup user score */
    @Bind(R.id.score_activity_score_txt)
    CustomTextView mScorePopupScoreNbr;

    /** Score popup share layout */
    @Bind(R.id.score_dialog_share_layout)
    PercentRelativeLayout mScoreDialogShareLayout;


    // *********************************************
    // BaseFragment Methods
    // *********************************************

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout parameters and the view is
        // returned unattached.
        return inflater.inflate(R.layout.score_fragment, container, false);

    }

    @Override
    public View bindFragmentUIComponents(View view) {
        // The bound views must exist before prepareScoreDialog runs, because its reset step calls
        // them directly.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void retrieveFragmentExtras() {

    }

    @Override
    public void fillFragmentDataSources() {

    }

    @Override
    public void fillFragmentUIComponents() {
        // Prepare the score dialog
        prepareScoreDialog();
    }

    @Override
    public void removeFragmentExtras() {

    }

    @Override
    public void fragmentActivityCreated() {

        // Set the context
        mContext = getActivity();

        // Prepare the score dialog
        prepareScoreDialog();
    }

    @Override
    public void fragmentAttachedToActivity() {

    }

    @Override
    public void fragmentDetachedFromActivity() {

    }


    // *********************************************
    // Score Popup Methods
    // *********************************************

    /**
     * Method used to prepare the score popup
     */
    private void prepareScoreDialog()
    {
        // Reset the layout
        mScorePopupUserFullname.setText("");
        mScorePopupScoreNbr.setText("");
        mScorePopupScoreSmileImg.setImageBitmap(null);

        // Load the user data
        User connectedUser = UserDataProvider.load();
        // Both the user and the score must load as non-null for anything beyond the reset to be
        // shown.
        UserScore loadedScore = UserScoreProvider.getInstance().loadScore();

        // If the context, any view, the user or the score is missing, the screen stays in its
        // cleared state.
        if (mContext != null && mScorePopupUserFullname != null && mScorePopupScoreSmileImg != null && mScorePopupScoreNbr != null && connectedUser != null && loadedScore != null) {
            String fullUsername = connectedUser.getCurrentUsername();
            mScorePopupUserFullname.setText(fullUsername);
            // Example: a score of 42 is shown as 42, a space, then the localized points string.
            mScorePopupScoreNbr.setText(loadedScore.getScore() + " " + getString(R.string.share_activities_score_str_points));

            // -1 means no image. A null score level, or a lookup result of 0 or less, leaves the
            // image cleared by the reset.
            int scoreImg = -1;
            if (loadedScore.getScoreLevel() != null) {
                // The level's image name is resolved as a drawable in this app's own package.
                scoreImg = RessourcesUtils.getResourseId(mContext, loadedScore.getScoreLevel().getImage(), "drawable", mContext.getPackageName());
            }
            if (scoreImg > 0) {
                mScorePopupScoreSmileImg.setImageResource(scoreImg);
            }
        }
    }


    /**
     * Click Methods
     *
     */
    @OnClick({R.id.score_dialog_share_layout})
    void onButtonClicked(View view)
    {
        if (view != null)
        {
            switch(view.getId())
            {
                // The share layout acts as the close control here: its ID leads to
                // handleDialogCloseClick, and any other ID is ignored.
                case R.id.score_dialog_share_layout : handleDialogCloseClick();break;
                default:
                    // Nothing to do here
                    break;
            }
        }
    }


    /**
     * Sends FINISH_ACTIVITY_NOTIFICATION through UINotifier; the fragment does not finish the
     * activity itself.
     */
    private void handleDialogCloseClick()
    {
        // Finish the activity
        UINotifier.notifyUI("FINISH_ACTIVITY_NOTIFICATION");
    }
}
