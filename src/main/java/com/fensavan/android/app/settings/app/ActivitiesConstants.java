/*
 * Holds fixed string labels for one activity type and three ways of sharing activities. The class
 * only carries values and cannot be instantiated.
 */
package com.fensavan.android.app.settings.app;

public class ActivitiesConstants {

    public static final String ALL_ACTIVITIES_TYPE = "Activity";

    public static final String SHARE_ACIVITIES_VIA_EMAIL = "Email";
    public static final String SHARE_ACIVITIES_VIA_BT = "Other ";
    public static final String SHARE_ACIVITIES_VIA_SMS = "SMS ";

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private ActivitiesConstants() {
        throw new IllegalAccessError("ActivitiesConstants is constants class, you" +
                " cannot instantiate it !");
    }
}
