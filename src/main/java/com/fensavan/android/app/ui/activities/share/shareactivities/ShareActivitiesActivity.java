/*
 * Shows the signed-in user's name and score above a list of their share actions, which can be
 * filtered by a type picked in a horizontal list. bindUIComponents inflates the layout and binds
 * the views, and fillUIComponents then dereferences them to set up the toolbar, the score header
 * and both lists. It also registers on the NotificationManager, and onDestroy unregisters it. A
 * picked type is kept in mShareActionType and passed to reloadActivities, which refills the list
 * and switches the empty-state views; deletes and successful vCard-send events reload with that
 * same type, and the send event also refreshes the score.
 */
package com.fensavan.android.app.ui.activities.share.shareactivities;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.observers.adaptercallbacks.share.ShareActivitiesCallBack;
import com.fensavan.android.app.observers.adaptercallbacks.share.ShareActivitiesTypeCallBack;
import com.fensavan.android.app.observers.uicallbacks.share.ShareStatusCallback;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.models.appmodels.score.ScoreLevel;
import com.fensavan.android.app.services.models.appmodels.score.UserScore;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.score.UserScoreProvider;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.ui.activities.score.ScoreActivity;
import com.fensavan.android.app.ui.activities.share.share.ShareHomeActivity;
import com.fensavan.android.app.ui.adapters.ShareActionTypeAdapter;
import com.fensavan.android.app.ui.adapters.ShareActivitiesAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.solovyev.android.views.llm.DividerItemDecoration;

/**
 * Implements both adapter callbacks, so the two adapters created below report type picks, reshare
 * clicks and delete clicks back to this activity.
 */
public class ShareActivitiesActivity extends BaseFragmentActivity implements ShareActivitiesTypeCallBack, ShareActivitiesCallBack {
    private static String TAG = ShareActivitiesActivity.class.getSimpleName();
    @Bind(R.id.activity_toolbar_lay)
    Toolbar mActivityToolbar;
    @Bind(R.id.share_action_types_rcv)
    RecyclerView mShareActionTypesRecyclerView;
    @Bind(R.id.share_action_activities_rcv)
    RecyclerView mShareActivitiesRecyclerView;
    @Bind(R.id.share_activities_user_username_txt)
    CustomTextView mShareActivitiesUserFullname;
    @Bind(R.id.share_activities_no_activity_txt)
    CustomTextView mShareActivitiesNoActivityFound;
    @Bind(R.id.share_activities_no_activity_social_txt)
    CustomTextView mShareActivitiesNoActivityViaSocial;
    @Bind(R.id.score_activity_score_txt)
    CustomTextView mShareActivitiesScoreNbr;
    @Bind(R.id.share_activities_no_activity_img)
    ImageView mShareActivitiesNoActivityImg;
    @Bind(R.id.share_activities_score_smile_img)
    ImageView mShareActivitiesScoreSmileImg;
    @Bind(R.id.share_action_activities_score_progress)
    RoundCornerProgressBar msShareActivitiesScoreProgress;
    private LinearLayoutManager mShareActionsTypeLayManager;
    private ShareActionTypeAdapter mShareActionTypeAdapter;
    private ShareActivitiesAdapter mShareActivitiesAdapter;
    private RecyclerView.LayoutManager mShareActivitiesLayManager;
    /**
     * Type last picked in the type list; null until the first pick, and passed as is to
     * reloadActivities on delete and send events.
     */
    private ShareActionType mShareActionType;

    @Override
    public void bindUIComponents() {
        // Must run before ButterKnife.bind, because binding looks up the ids in this content view.
        setContentView(R.layout.share_activities_activity);
        ButterKnife.bind(this);
    }

    @Override
    public void retrieveExtras() {
    }

    @Override
    public void fillDataSources() {
    }

    @Override
    public void fillUIComponents() {
        // CustomizeActionBar
        this.customizeActionBar(mActivityToolbar);
        // Prepare ShareActivityScore view
        prepareScoreInfoView();
        // Prepare ShareActionType RecyclerView
        prepareShareActionTypesView();
        // Prepare ShareActivities RecyclerView
        prepareShareActivitiesView();
        // Register in NotificationManager
        NotificationManager.getInstance().register(this);
    }

    /**
     * Fills the header with the user's name and score; if the user or the score cannot be loaded,
     * it is left blank.
     */
    private void prepareScoreInfoView() {
        // Reset
        this.mShareActivitiesUserFullname.setText("");
        // Blanked first so that a failed load below leaves no old name, score or image showing.
        this.mShareActivitiesScoreNbr.setText("");
        this.mShareActivitiesScoreSmileImg.setImageBitmap(null);
        // Load data not empty
        User connectedUser = UserDataProvider.load();
        // The score is loaded here only to decide whether to fill the header; reloadScore loads it
        // again itself.
        UserScore userScore = UserScoreProvider.getInstance().loadScore();
        if (
                this.mShareActivitiesUserFullname != null &&
                        this.mShareActivitiesScoreSmileImg != null &&
                        this.mShareActivitiesScoreNbr != null &&
                        this.msShareActivitiesScoreProgress != null &&
                        connectedUser != null &&
                        userScore != null
                ) {
            String username = connectedUser.getCurrentUsername();
            this.mShareActivitiesUserFullname.setText(username);
            reloadScore();
        }
    }

    private void prepareShareActionTypesView() {
        if (this.mShareActionTypesRecyclerView != null) {
            // Horizontal, non-reversed layout, so the types scroll sideways starting from the
            // left.
            this.mShareActionsTypeLayManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            this.mShareActionsTypeLayManager.scrollToPosition(0);
            this.mShareActionTypesRecyclerView.setLayoutManager(mShareActionsTypeLayManager);
            // The activity fills both constructor arguments; it implements
            // ShareActivitiesTypeCallBack, whose onShareTypeClicked below drives the filter.
            this.mShareActionTypeAdapter = new ShareActionTypeAdapter(this, this);
            this.mShareActionTypesRecyclerView.setAdapter(mShareActionTypeAdapter);
        }
    }

    private void prepareShareActivitiesView() {
        if (this.mShareActivitiesRecyclerView != null) {
            // Same pattern as the type adapter; as ShareActivitiesCallBack the activity receives
            // onReshareClick and onDeleteClick.
            this.mShareActivitiesAdapter = new ShareActivitiesAdapter(this, this);
            this.mShareActivitiesLayManager = new LinearLayoutManager(this);
            this.mShareActivitiesRecyclerView.setLayoutManager(this.mShareActivitiesLayManager);
            this.mShareActivitiesRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getApplicationContext(), R.drawable.share_activities_item_divider)));
            this.mShareActivitiesRecyclerView.setAdapter(this.mShareActivitiesAdapter);
            // First load passes a null type because nothing has been picked yet; this also sets
            // the empty-state views on first display.
            reloadActivities(null);
        }
    }

    @Override
    public void removeExtras() {
    }

    @Override
    public void startPageTracking() {
        AnalyticsManager.trackScreen("Activity");
    }

    @Override
    public void stopPageTracking() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in fillUIComponents, so no bus events reach this activity
        // after it is destroyed.
        NotificationManager.getInstance().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true so the home case reports the item as consumed; every other item is left
        // to the superclass's answer.
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home/up button closes this screen.
                finish();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @OnClick(R.id.share_activities_score_smile_img)
    void onButtonClicked(View view) {
        // Only a non-null view with the smile image's id opens the score screen; other ids fall
        // through doing nothing.
        if (view != null) {
            switch (view.getId()) {
                case R.id.share_activities_score_smile_img:
                    displayPopupScore();
                    break;
            }
        }
    }

    private void displayPopupScore() {
        // Opens ScoreActivity through the base class's openActivity and logs the action for
        // analytics.
        Intent shareIntent = new Intent(this, ScoreActivity.class);
        openActivity(shareIntent, false);
        AnalyticsManager.trackAction("Open score view");
    }

    private void reloadScore() {
        // Loads the score again on each call, so calling this after a send event shows the updated
        // value.
        UserScore userScore = UserScoreProvider.getInstance().loadScore();
        if (
                this.mContext != null &&
                        this.mShareActivitiesScoreSmileImg != null &&
                        this.mShareActivitiesScoreNbr != null &&
                        this.msShareActivitiesScoreProgress != null &&
                        userScore != null
                ) {
            // Score text is the number, a space and the points string; a score of 120 shows as 120
            // followed by that word.
            this.mShareActivitiesScoreNbr.setText(userScore.getScore() + " " + getString(R.string.share_activities_score_str_points));
            // The -1 start value means no image; only a positive id is applied, so otherwise the
            // image keeps what it showed, which is blank after prepareScoreInfoView's reset.
            int shareResourceID = -1;
            if (userScore.getScoreLevel() != null) {
                shareResourceID = RessourcesUtils.getResourseId(this.mContext, userScore.getScoreLevel().getImage(), "drawable", this.mContext.getPackageName());
            }
            if (shareResourceID > 0) {
                this.mShareActivitiesScoreSmileImg.setImageResource(shareResourceID);
            }
            ScoreLevel scoreLevel = userScore.getScoreLevel();
            ScoreLevel maxLevel = UserScoreProvider.getInstance().loadMaxLevel();
            // The bar shows the score against the highest level's threshold, which must be nonzero.
            if (maxLevel != null && scoreLevel != null && maxLevel.getLevel() != 0) {
                // Example: a top-level value of 500 and a score of 120 fill the bar to 120/500,
                // about 24 percent.
                this.msShareActivitiesScoreProgress.setMax(maxLevel.getLevel());
                this.msShareActivitiesScoreProgress.setProgress(userScore.getScore());
            }
        }
    }

    /**
     * The adapter reloads its own rows for the given type, and the list it then returns decides
     * whether the rows or the empty-state views show; a null or empty list counts as empty.
     */
    private void reloadActivities(ShareActionType shareActionType) {
        if (this.mShareActivitiesAdapter != null && this.mShareActivitiesRecyclerView != null &&
                this.mShareActivitiesNoActivityImg != null && this.mShareActivitiesNoActivityFound != null &&
                this.mShareActivitiesNoActivityViaSocial != null) {
            this.mShareActivitiesAdapter.reloadAdapter(shareActionType);
            List<ShareAction> shareActions = this.mShareActivitiesAdapter.getActivities();
            if (shareActions != null && !shareActions.isEmpty()) {
                // INVISIBLE keeps the hidden empty-state views' space in the layout, unlike GONE.
                this.mShareActivitiesNoActivityImg.setVisibility(View.INVISIBLE);
                this.mShareActivitiesNoActivityFound.setVisibility(View.INVISIBLE);
                this.mShareActivitiesNoActivityViaSocial.setVisibility(View.INVISIBLE);
                this.mShareActivitiesRecyclerView.setVisibility(View.VISIBLE);
                this.mShareActivitiesRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.share_activities_layout_bg_color_white));
            } else {
                this.mShareActivitiesNoActivityImg.setVisibility(View.VISIBLE);
                this.mShareActivitiesNoActivityFound.setVisibility(View.VISIBLE);
                this.mShareActivitiesNoActivityViaSocial.setVisibility(View.INVISIBLE);
                // In the empty case the list's visibility is left as is; only its background turns
                // gray behind the empty-state views.
                this.mShareActivitiesRecyclerView.setBackgroundColor(ContextCompat.getColor(this, R.color.share_activities_layout_bg_color_gray));
                // Set text
                String typeTitle = "";
                if (shareActionType != null) {
                    typeTitle = shareActionType.getShareActionTitle();
                }
                String viaType = getResources().getString(R.string.share_activities_no_activity_via);
                // The via line shows only for a non-empty type title other than the literal
                // "Activity"; a null type gives an empty title, so it stays hidden.
                if (!TextUtils.isEmpty(typeTitle) && !typeTitle.equals("Activity")) {
                    this.mShareActivitiesNoActivityViaSocial.setVisibility(View.VISIBLE);
                    // Example: a type titled T shows the via string, a space, then T.
                    this.mShareActivitiesNoActivityViaSocial.setText(viaType + " " + typeTitle);
                }
            }
        }
    }

    @Override
    public void onShareTypeClicked(ShareActionType shareActionType) {
        // A null type is ignored, so the stored filter and the list keep their current state.
        if (shareActionType != null) {
            // Kept so that later deletes and send events reload with the same filter.
            this.mShareActionType = shareActionType;
            reloadActivities(shareActionType);
            String type = shareActionType.getShareActionTitle();
            // Analytics gets the type only when its title is non-empty; the reload above runs
            // either way.
            if (!TextUtils.isEmpty(type)) {
                AnalyticsManager.trackActivityTypeAction(type);
            }
        }
    }

    @Override
    public void onReshareClick(ShareAction
                                       shareAction) {
        // A null action does nothing: no screen opens and nothing is tracked.
        if (shareAction != null) {
            Intent openShareActivity = new Intent(this, ShareHomeActivity.class);
            // Put the share action bundle
            BundleManager bundle = BundleManager.getInstance();
            if (bundle != null) {
                // The action reaches ShareHomeActivity through the BundleManager singleton under
                // the key "editprofiledialogtype" rather than as an Intent extra, so the receiver
                // has to read that key.
                bundle.putBundleData("editprofiledialogtype", shareAction);
            }
            // Open activity with bundle
            openActivity(openShareActivity, false);
            AnalyticsManager.trackAction("Activity reshare item");
        }
    }

    @Override
    public void onDeleteClick(ShareAction
                                      shareAction) {
        // Reloads with the filter last picked, so the list matches what the adapter now holds
        // after the delete.
        reloadActivities(this.mShareActionType);
        AnalyticsManager.trackAction("Activity delete item");
    }

    /*
        Notification Handlers
     */

    @Subscribe
    public void handleSendVCardStatus(ShareStatusCallback shareStatusCallback) {
        // Otto delivers ShareStatusCallback posts here only while registered; only a successful
        // vCard send that has options refreshes the list with the current filter and the score
        // header.
        if (shareStatusCallback != null) {
            if (shareStatusCallback.isVCardSendSuccess() && shareStatusCallback.getVCardOptions() != null) {
                reloadActivities(mShareActionType);
                reloadScore();
            }
        }
    }

}
