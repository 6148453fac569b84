/*
 * Wraps one UploadImageResponse set at construction and returns it through its only getter; with
 * no setter, the reference never changes after creation.
 */
package com.fensavan.android.app.observers.servicescallbacks.app;

import com.fensavan.android.app.services.models.appmappers.UploadImageResponse;

public class BitmapUploadCallback {
    private UploadImageResponse mUploadImageResponse;

    public BitmapUploadCallback(UploadImageResponse uploadImageResponse) {
        mUploadImageResponse = uploadImageResponse;
    }

    public UploadImageResponse getUploadImageResponse() {
        return mUploadImageResponse;
    }
}
