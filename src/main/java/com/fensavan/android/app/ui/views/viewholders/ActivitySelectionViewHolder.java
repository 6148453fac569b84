/*
 * Holds which share action type is chosen and the position of the chosen item as one mutable pair;
 * unlike the other holders here it is not bound to any view.
 */
package com.fensavan.android.app.ui.views.viewholders;

import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;

public class ActivitySelectionViewHolder {

    private ShareActionType mShareActionType;
    /**
     * The initial 0 never shows, because the only constructor always overwrites it; no range check
     * is made, so negative positions are kept as given.
     */
    private int mSelectedItemPosition = 0;

    public ActivitySelectionViewHolder(ShareActionType shareActionType, int selectedItemPosition) {
        this.mShareActionType = shareActionType;
        this.mSelectedItemPosition = selectedItemPosition;
    }

    public ShareActionType getShareActionType() {
        return mShareActionType;
    }

    public void setShareActionType(ShareActionType shareActionType) {
        this.mShareActionType = shareActionType;
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.mSelectedItemPosition = selectedItemPosition;
    }
}
