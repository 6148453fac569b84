/*
 * Result listener: finish receives a Jumblr User, while fail carries no details.
 */
package com.fensavan.android.app.observers.servicescallbacks.app;

import com.tumblr.jumblr.types.User;

public interface GetTumblrUserCallBack {
    void finish(User user);

    void fail();
}
