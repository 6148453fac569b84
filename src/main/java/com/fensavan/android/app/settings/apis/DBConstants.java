package com.fensavan.android.app.settings.apis;

/**
 * <b>
 * This is the DBConstants class is used to have all the database related Application Constants
 * </b>
 */
public class DBConstants {

    /**
     * Private constructor to disable class instantiation
     */
    private DBConstants() {
        // Loading this class also initializes AppConstants, because the database path is derived
        // from AppConstants.STORAGE_LOCATION.
        throw new IllegalAccessError("DBConstants is constants class, you cannot instantiate it !");
    }

    /**
     * Database Constants
     */

    // Database version
    public static final int DATABASE_VERSION = 7;

    // Database Path
    public static final String DATABASE_PATH = AppConstants.STORAGE_LOCATION + "/databases/";

    // Database Name
    public static final String DATABASE_NAME = DATABASE_PATH + "heyy.db";
}
