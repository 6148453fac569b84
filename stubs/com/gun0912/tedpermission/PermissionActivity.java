// Small working replacement of TedPermission (not served): a transparent activity that asks
// Android for the permissions, reports the outcome, and on denial shows the denied message with a
// button to the app's settings.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Makes one runtime permission request when first created and hands the outcome to the listener
 * left in sListener, which it then clears. Any permission without a matching grant result counts
 * as denied. With a denied message set, it finishes only once the settings dialog is dismissed.
 */
public class PermissionActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    static final String EXTRA_DENIED_MESSAGE = "denied_message";
    static final String EXTRA_SETTINGS_TEXT = "settings_text";
    static PermissionListener sListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        PermissionListener listener = sListener;
        sListener = null;
        if (denied.isEmpty()) {
            if (listener != null) {
                listener.onPermissionGranted();
            }
            finish();
            return;
        }
        if (listener != null) {
            listener.onPermissionDenied(denied);
        }
        String message = getIntent().getStringExtra(EXTRA_DENIED_MESSAGE);
        if (TextUtils.isEmpty(message)) {
            finish();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getIntent().getStringExtra(EXTRA_SETTINGS_TEXT), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }
}
