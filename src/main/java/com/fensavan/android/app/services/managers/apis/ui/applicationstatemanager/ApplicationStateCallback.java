/*
 * Declares the two calls made when the app moves to the foreground and when it moves to the
 * background.
 */
package com.fensavan.android.app.services.managers.apis.ui.applicationstatemanager;

public interface ApplicationStateCallback {

    void onBecameForeground();

    void onBecameBackground();

}
