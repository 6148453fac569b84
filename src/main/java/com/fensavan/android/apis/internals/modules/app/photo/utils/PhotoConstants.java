/*
 * Holds the parameter key and the file name used when handling a profile picture.
 */
package com.fensavan.android.apis.internals.modules.app.photo.utils;

public class PhotoConstants {

    public static final String PROFILE_PICTURE_PARAMS_KEY = "profile_picture";
    public static final String PROFILE_PICTURE_LIBELLE = "image.png";
}
