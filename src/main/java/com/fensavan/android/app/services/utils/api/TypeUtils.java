/*
 * Defines the string codes that identify dashboard actions, the sign-up auth type, social network
 * types, contact information types and native share channels. StringUtils.isValidType switches on
 * the website and mail codes, so those values must match the type strings it receives exactly.
 */
package com.fensavan.android.app.services.utils.api;

public class TypeUtils {

    /**
     * Dashboard codes are numeric strings, so they are compared as text and not as numbers.
     */
    public static final String DASHBOARD_TYPE_SHARE        	= "1";
    public static final String DASHBOARD_TYPE_OPEN_SHARE    = "9";
    public static final String DASHBOARD_TYPE_OPEN_HELP    	= "10";

    public static final String AUTH_TYPE_SIGNUP             = "SIGNUP";

    // CONTACT
    public static final String SOCIAL_TYPE_FACEBOOK 		= "Facebook";
    public static final String SOCIAL_TYPE_TWITTER 		    = "Twitter";
    public static final String SOCIAL_TYPE_INSTAGRAM        = "Instagram";
    public static final String SOCIAL_TYPE_TUMBLR 			= "Tumblr";
    public static final String SOCIAL_TYPE_SNAPCHAT 		= "Snapchat";
    public static final String SOCIAL_TYPE_PINTEREST        = "Pinterest";
    /**
     * The Google type uses the value "Google", so any lookup must use that string rather than the
     * constant's name.
     */
    public static final String SOCIAL_TYPE_GPLUS   			= "Google";
    public static final String SOCIAL_TYPE_LINKEDIN         = "LinkedIn";
    public static final String SOCIAL_TYPE_YOUTUBE          = "Youtube";

    // CONTACT INFORMATION
    public static final String SOCIAL_TYPE_PHONE            = "Phone";
    /**
     * The value "Mail" is a different string from the native "Email" share type below. Only "Mail"
     * triggers email validation in StringUtils.
     */
    public static final String SOCIAL_TYPE_MAIL             = "Mail";
    public static final String SOCIAL_TYPE_ADDRESS          = "Address";
    public static final String SOCIAL_TYPE_SKYPE            = "Skype";
    /**
     * Values of this type are checked against the web URL pattern by StringUtils.isValidType.
     */
    public static final String SOCIAL_TYPE_WEBSITE          = "Website";


    // NATIVE
    public static final String SHARE_NATIVE_TYPE_BT         = "Bluetooth";
    /**
     * These are share channels that run through the device itself, as opposed to the social
     * network types above.
     */
    public static final String SHARE_NATIVE_TYPE_SMS        = "SMS";
    public static final String SHARE_HEYY_TYPE_MAIL         = "Email";

}
