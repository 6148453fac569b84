/*
 * Pairs VCardOptions with a send-success flag, both set together by the two-argument constructor.
 * The no-argument constructor leaves the options null and the flag false, so isVCardSendSuccess
 * then reports false.
 */
package com.fensavan.android.app.observers.uicallbacks.share;

import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;

public class ShareStatusCallback {
    private VCardOptions mVCardOptions;
    private boolean mVCardSendSuccess;

    public ShareStatusCallback() {

    }

    public ShareStatusCallback(VCardOptions vCardOptions, boolean vCardSendSuccess) {
        mVCardOptions = vCardOptions;
        mVCardSendSuccess = vCardSendSuccess;
    }

    public VCardOptions getVCardOptions() {
        return mVCardOptions;
    }

    public boolean isVCardSendSuccess() {
        return mVCardSendSuccess;
    }
}
