package com.fensavan.android.apis.internals.modules.app.phone.services.managers;

import android.text.Editable;
import android.text.TextWatcher;

import com.fensavan.android.apis.internals.modules.app.phone.observers.PhoneChangedListener;

/**
 * Keeps a non-empty phone field in international form, starting with "+", and reports each new
 * number to the listener.
 */
public class PhoneFormattingTxtWatcher implements TextWatcher {

    private PhoneChangedListener mPhoneChangedListener;

    /**
     * True while this watcher changes the text itself, so that change is not handled twice.
     */
    private boolean mIsFormatting = false;

    /**
     * Public constructor of the class
     *
     * @param phoneChangedListener : told each number typed
     */
    public PhoneFormattingTxtWatcher(PhoneChangedListener phoneChangedListener) {
        mPhoneChangedListener = phoneChangedListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!mIsFormatting) {
            mIsFormatting = true;
            // An emptied field stays empty; any other text gets the leading "+".
            if (s.length() > 0 && s.charAt(0) != '+') {
                s.insert(0, "+");
            }
            mIsFormatting = false;
            if (mPhoneChangedListener != null) {
                mPhoneChangedListener.onPhoneChanged(s.toString());
            }
        }
    }
}
