/*
 * Holds shared constant strings for the phone module: a resource folder name, an asset file path,
 * a text encoding name and a permission name.
 */
package com.fensavan.android.apis.internals.modules.app.phone.settings;

public class PhoneConstants {

    public static final String IMAGE_FOLDER = "mipmap";
    public static final String ASSETS_PATH_FILE = "files/datfiles/countries.dat";
    public static final String FILE_DATA_CODAGE = "UTF-8";
    public static final String PHONE_STATE_PERMISSION = "android.permission.READ_PHONE_STATE";
}
