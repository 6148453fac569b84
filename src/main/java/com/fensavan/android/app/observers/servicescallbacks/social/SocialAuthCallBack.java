/*
 * Outcome listener for social authentication: success receives the social type and a User, failure
 * only the type.
 */
package com.fensavan.android.app.observers.servicescallbacks.social;

import com.fensavan.android.app.services.models.appmodels.user.User;

public interface SocialAuthCallBack {
    void onSocialAuthSuccess(String socialType, User user);

    void onSocialAuthFail(String socialType);


}
