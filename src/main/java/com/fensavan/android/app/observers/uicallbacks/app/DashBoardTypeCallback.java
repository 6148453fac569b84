/*
 * Holds a content type string set at construction; the no-argument constructor leaves it null, so
 * getContentType then returns null.
 */
package com.fensavan.android.app.observers.uicallbacks.app;

public class DashBoardTypeCallback {
    private String mContentType;

    public DashBoardTypeCallback(String contentType) {
        mContentType = contentType;
    }

    public DashBoardTypeCallback() {

    }

    public String getContentType() {
        return mContentType;
    }
}
