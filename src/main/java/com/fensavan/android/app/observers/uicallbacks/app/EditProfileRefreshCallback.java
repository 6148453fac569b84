/*
 * Wraps an optional SocialOption; the no-argument constructor leaves it null, so getSocialOption
 * returns null for such instances and callers must check.
 */
package com.fensavan.android.app.observers.uicallbacks.app;

import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;

public class EditProfileRefreshCallback {
    private SocialOption mSocialOption;

    public EditProfileRefreshCallback(SocialOption socialOption) {
        mSocialOption = socialOption;
    }

    public EditProfileRefreshCallback() {
    }

    public SocialOption getSocialOption() {
        return mSocialOption;
    }
}
