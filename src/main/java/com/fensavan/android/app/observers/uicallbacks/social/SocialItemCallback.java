/*
 * Click listener with one handler taking a SocialOption and one handler for the profile item that
 * takes no arguments.
 */
package com.fensavan.android.app.observers.uicallbacks.social;

import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;

public interface SocialItemCallback {
    void onSocialIemClicked(SocialOption socialOption);

    void onSocialProfileIemClicked();
}
