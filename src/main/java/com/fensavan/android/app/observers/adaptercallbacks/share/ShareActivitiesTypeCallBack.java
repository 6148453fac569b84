/*
 * Single-method listener that receives the ShareActionType passed when a share type is clicked.
 */
package com.fensavan.android.app.observers.adaptercallbacks.share;

import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;

public interface ShareActivitiesTypeCallBack {
    void onShareTypeClicked(ShareActionType shareActionType);
}
