package com.fensavan.android.apis.internals.services.pushnotifications.settings;

/**
 * Changing a value here breaks any receiver or reader still matching the old string.
 */
public class AppGCMConstants {

    // intent action when the registration of GCM is complete
    public static final String REGISTRATION_COMPLETE   = "registrationComplete";

    public static final String SENT_TOKEN_TO_SERVER          = "sentTokenToServer";
}
