/*
 * Callback with one method that receives a changed phone value as a string.
 */
package com.fensavan.android.apis.internals.modules.app.phone.observers;

public interface PhoneChangedListener {
    void onPhoneChanged(String value);
}
