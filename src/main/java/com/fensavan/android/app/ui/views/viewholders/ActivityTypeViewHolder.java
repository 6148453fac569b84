/*
 * Shows one share action type as a single text label in a RecyclerView row. The label is bound
 * from the item view at construction. Each call to initViewHolderAppearance first blanks the label
 * and then writes the type's title, so a recycled row shows only the current type.
 */
package com.fensavan.android.app.ui.views.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;

public class ActivityTypeViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.share_action_activity_type_lbl)
    CustomTextView mShareActionTypeLbl;

    public ActivityTypeViewHolder(final Context context, final View itemView) {
        super(itemView);

        // The label is bound only when a view is given; the methods below assume it was.
        if (itemView != null) {
            ButterKnife.bind(this, itemView);
        }
    }

    public void initViewHolderAppearance(final ShareActionType shareActionType) {
        // Clearing first keeps a recycled row from showing the previous title when the new type is
        // null or its title is empty; such a row stays blank.
        resetViewContent();
        initViewContent(shareActionType);

    }

    private void resetViewContent() {
        this.mShareActionTypeLbl.setText("");
    }

    private void initViewContent(final ShareActionType shareActionType) {
        if (shareActionType != null) {
            final String actionTitle = shareActionType.getShareActionTitle();
            if (!TextUtils.isEmpty(actionTitle)) {
                this.mShareActionTypeLbl.setText(actionTitle);
            }
        }
    }

    /**
     * Hands callers the same bound label that this holder fills.
     */
    public CustomTextView getShareActionTypeLbl() {
        return mShareActionTypeLbl;
    }
}
