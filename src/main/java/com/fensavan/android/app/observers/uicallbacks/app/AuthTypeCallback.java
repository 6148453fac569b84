/*
 * Carries one auth type string, fixed at construction and read back through getAuthType.
 */
package com.fensavan.android.app.observers.uicallbacks.app;

public class AuthTypeCallback {
    private String mAuthType;

    public AuthTypeCallback(String authType) {
        mAuthType = authType;
    }

    public String getAuthType() {
        return mAuthType;
    }
}
