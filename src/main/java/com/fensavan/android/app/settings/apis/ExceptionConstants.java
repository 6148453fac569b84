package com.fensavan.android.app.settings.apis;

/**
 * <b>
 * This is the ExceptionConstants class is used to have the exception constants
 * </b>
 */
public class ExceptionConstants {

    /**
     * These are plain string labels, not exception types. They are not final, so any code can
     * reassign them.
     */
    public static String SQL_EXCEPTION = "SQLException";
    public static String EXCEPTION = "Exception";
    public static String ACTVITY_NOTFOUND_EXCEPTION = "ActivityNotFoundException";
    public static String PACKAGE_ACTVITY_NOTFOUND_EXCEPTION = "PackageManager.NameNotFoundException";

    /**
     * Private constructor to disable class instantiation
     */
    private ExceptionConstants() {
        throw new IllegalAccessError("ExceptionConstants is constants class, you cannot instantiate it !");
    }
}
