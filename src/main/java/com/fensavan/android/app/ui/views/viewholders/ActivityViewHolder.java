/*
 * Fills one RecyclerView row that describes a past share action: its type as text and icon, its
 * date, and a subtitle naming the current user, the share option and the receivers. Views are
 * bound once at construction. Each initViewHolderAppearance call clears the row, then rebuilds it
 * from the ShareAction and the user that UserDataProvider loads. The reshare and delete labels are
 * never filled here; they are only handed out through getters.
 */
package com.fensavan.android.app.ui.views.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.utils.app.ShareUtils;

import java.util.ArrayList;

public class ActivityViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.share_activities_type)
    CustomTextView mActivityTypeTxt;
    @Bind(R.id.share_activities_action_date)
    CustomTextView mActivityDateTxt;
    @Bind(R.id.share_activities_receiver_username)
    CustomTextView mActivityReceiverNameTxt;
    @Bind(R.id.share_activities_share_txt)
    CustomTextView mActivityReshareTxt;
    @Bind(R.id.share_activities_delete_txt)
    CustomTextView mActivityDeleteTxt;
    @Bind(R.id.share_activities_type_img)
    ImageView mActionTypeImg;

    /**
     * Needed for string and drawable lookups; when it is null, initViewContent writes nothing and
     * the row stays cleared.
     */
    private Context mContext;

    public ActivityViewHolder(final Context context, final View itemView) {
        super(itemView);

        this.mContext = context;
        if (itemView != null) {
            ButterKnife.bind(this, itemView);
        }
    }

    public void initViewHolderAppearance(final ShareAction shareAction) {
        // The reset must come first so a recycled row drops the previous action's text and icon
        // even when the new action has empty fields.
        resetViewContent();
        initViewContent(shareAction);

    }

    private void resetViewContent() {
        this.mActivityTypeTxt.setText("");
        this.mActivityDateTxt.setText("");
        this.mActivityReceiverNameTxt.setText("");
        this.mActionTypeImg.setImageBitmap(null);
    }

    private void initViewContent(final ShareAction shareAction) {

        // The user is loaded on every bind; a null user, action or context leaves all four cleared
        // views empty.
        final User user = UserDataProvider.load();
        if (user != null && shareAction != null && mContext != null) {

            final String actionType = shareAction.getType();
            final String actionDate = shareAction.getDate();
            final String actionOption = shareAction.getOption();

            if (!TextUtils.isEmpty(actionType)) {
                this.mActivityTypeTxt.setText(actionType);

                // The icon name is derived from the type text and then resolved as a drawable in
                // this app's package.
                String typeImg = ShareUtils.getShareTypeImg(actionType);

                final int iconResourceID = RessourcesUtils.getResourseId(this.mContext, typeImg, "drawable", this.mContext.getPackageName());
                // Only a non-negative id is applied; otherwise the image stays cleared by the
                // reset.
                if (iconResourceID > -1) {
                    this.mActionTypeImg.setImageResource(iconResourceID);
                }
            }

            if (!TextUtils.isEmpty(actionDate)) {
                this.mActivityDateTxt.setText(actionDate);
            }

            final String activitySubtitlePartOne = user.getCurrentUsername();
            final String activitySubtitlePartTwo = mContext.getResources().getString(R.string.share_activities_no_activity_via);
            String activitySubtitlePartThree = "";

            if (!TextUtils.isEmpty(actionOption)) {
                activitySubtitlePartThree = actionOption;
            }

            // Receivers come back already prefixed with a colon, or as an empty string.
            final String activitySubtitlePartFour = initReceivers(shareAction);

            // With username "user1", option "Email" and receivers [r1, r2], the subtitle is "user1
            // <via> Email:\nr1\nr2". With no option it becomes "user1 <via> :\nr1\nr2", and with
            // neither option nor receivers the trailing space remains.
            final String activitySubtitle = activitySubtitlePartOne + " " + activitySubtitlePartTwo + " " + activitySubtitlePartThree + activitySubtitlePartFour;
            this.mActivityReceiverNameTxt.setText(activitySubtitle);
        }
    }

    private String initReceivers(final ShareAction shareAction) {
        String receiversStr = "";

        // Receivers are left out when the type is empty or exactly "Other " with its trailing
        // space; the match is exact, so "Other" without the space still lists them.
        if (shareAction != null && !TextUtils.isEmpty(shareAction.getType()) && !shareAction.getType().equals("Other ")) {
            final ArrayList<String> receivers = shareAction.getReceivers();

            if (receivers != null && !receivers.isEmpty()) {

                // Each receiver gets its own line, and the list starts on a new line after the
                // colon.
                final String listReceivers = TextUtils.join("\n", receivers);
                receiversStr = receiversStr + ":\n" + listReceivers;
            }
        }

        return receiversStr;
    }

    /**
     * This label is bound but never filled or given a listener here, so callers get it to act on.
     */
    public CustomTextView getActivityDeleteTxt() {
        return mActivityDeleteTxt;
    }

    public CustomTextView getActivityReshareTxt() {
        return mActivityReshareTxt;
    }
}
