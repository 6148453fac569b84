/*
 * Carries a single show-loader flag; the no-argument constructor leaves it at the Java default of
 * false.
 */
package com.fensavan.android.app.observers.uicallbacks.share;

public class ShareLoaderCallback {
    private boolean mShowShareLoader;

    public ShareLoaderCallback(){

    }
    public ShareLoaderCallback(boolean showShareLoader) {
        mShowShareLoader = showShareLoader;
    }

    public boolean isShowShareLoader() {
        return mShowShareLoader;
    }
}
