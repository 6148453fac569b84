/*
 * Lets VCardManager report the end of a vCard share to its configured activity, passing back the
 * options that were used.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.observers;

import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;

public interface VCardSendCallBack
{
    void onSendVCardSuccess(VCardOptions options);

    void onSendVCardFail(VCardOptions options);
}
