/*
 * Single-method listener that receives the ShareOption passed for a clicked share item.
 */
package com.fensavan.android.app.observers.uicallbacks.share;

import com.fensavan.android.app.services.models.appmodels.share.ShareOption;

public interface ShareItemCallback {
    void onShareIemClicked(ShareOption shareOption);
}
