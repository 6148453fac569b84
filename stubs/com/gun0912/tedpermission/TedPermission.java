// Small working replacement of TedPermission (not served): grants at once what is already
// granted, else asks Android for the missing permissions from its own PermissionActivity.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Reports a grant at once when nothing is missing. Otherwise it passes the listener to
 * PermissionActivity through a static field and starts that activity, in a new task when the
 * context is not an activity.
 */
public class TedPermission {

    private final Context mContext;
    private PermissionListener mListener;
    private String mDeniedMessage;
    private String mSettingsButtonText;
    private String[] mPermissions = new String[0];

    public TedPermission(Context context) {
        mContext = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        mListener = listener;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        mDeniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setGotoSettingButtonText(String settingsButtonText) {
        mSettingsButtonText = settingsButtonText;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public void check() {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (mListener != null) {
                mListener.onPermissionGranted();
            }
            return;
        }
        PermissionActivity.sListener = mListener;
        Intent intent = new Intent(mContext, PermissionActivity.class)
                .putExtra(PermissionActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]))
                .putExtra(PermissionActivity.EXTRA_DENIED_MESSAGE, mDeniedMessage)
                .putExtra(PermissionActivity.EXTRA_SETTINGS_TEXT, mSettingsButtonText);
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
