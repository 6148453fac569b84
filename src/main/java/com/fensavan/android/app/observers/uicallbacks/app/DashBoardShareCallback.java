/*
 * Wraps an optional SocialOption; the no-argument constructor leaves it null, so getShareOptions
 * returns null for such instances and callers must check.
 */
package com.fensavan.android.app.observers.uicallbacks.app;

import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;

public class DashBoardShareCallback {
    private SocialOption mSocialOption;

    public DashBoardShareCallback(SocialOption socialOption) {
        mSocialOption = socialOption;
    }

    public DashBoardShareCallback() {
    }

    public SocialOption getShareOptions() {
        return mSocialOption;
    }
}
