/*
 * Constants for building and sharing a vCard: the send intent action and its stream extra key, the
 * vCard MIME type, language tags, a time zone id, the file name and its full path under external
 * storage, social network keys and label prefixes, and two spinner indices. None of these values
 * has behaviour of its own.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.settings;

import android.os.Environment;

public class VCardConstants {
    //---------------------------------------- VCARD Social Networks Constants ---------------------------

    // New York time zone id
    public static final String AMERIA_NEW_YORK_TZ = "America/New_York";
    public static final String NOTE_EN_LANGUAGE = "en";
    public static final String VCARD_LANGUAGE = "en-US";
    public static final String VCARD_EXTRA_TYPE = "android.intent.extra.STREAM";
    public static final String VCARD_EXTRA_ADDRESS = "address";
    public static final String VCARD_FILE_NAME = "/vCard.vcf";
    public static final String VCARD_TEXT_TYPE = "text/x-vcard";
    public static final String VCARD_INTENT_ACTION = "android.intent.action.SEND";
    /**
     * Computed once, when the class is first initialised, from the external storage root at that
     * moment, and not recomputed afterwards.
     */
    public static final String VCARD_DATA_PATH = Environment.getExternalStorageDirectory().toString() + "/" + VCARD_FILE_NAME;

    public static final String FACEBOOK_CST = "facebook";
    public static final String GPLUS_CST = "googleplus";
    public static final String LINKEDIN_CST = "linkedin";
    public static final String TWITTER_CST = "twitter";
    /**
     * The *_ID entries end in a colon and a space, so they read as labels placed before a value,
     * unlike the *_CST keys.
     */
    public static final String YOUTUBE_CHANNEL_ID = "Youtube channel Id: ";
    public static final String SNAPCHAT_ID = "SnapchatId: ";
    public static final String INSTAGRAM_ID = "InstagramId: ";
    public static final String SKYPE_ID = "SkypeId: ";
    public static final String TUMBLR_CST = "tumblr";
    public static final String INSTAGRAM_CST = "Instagram";
    public static final String PINTEREST_CST = "pinterest";
    public static final int VCARD_TOP_SPINER = 0;
    public static final int VCARD_BOTTOM_SPINER = 1;
}
