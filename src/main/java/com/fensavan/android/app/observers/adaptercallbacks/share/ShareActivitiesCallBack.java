/*
 * Listener contract with two click handlers, delete and reshare, each receiving a ShareAction.
 */
package com.fensavan.android.app.observers.adaptercallbacks.share;

import com.fensavan.android.app.services.models.appmodels.share.ShareAction;

public interface ShareActivitiesCallBack {
    void onDeleteClick(ShareAction shareAction);

    void onReshareClick(ShareAction shareAction);
}
