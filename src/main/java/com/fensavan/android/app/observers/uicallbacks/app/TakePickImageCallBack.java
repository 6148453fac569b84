/*
 * Listener with a success handler receiving a result Uri and a failure handler that takes no
 * arguments.
 */
package com.fensavan.android.app.observers.uicallbacks.app;

import android.net.Uri;

public interface TakePickImageCallBack {
    void onTakePickImageSuccess(Uri resultUri);

    void onTakePickImageFail();
}
