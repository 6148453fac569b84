/*
 * Preference keys, fallback values, a request code and the tuning for location updates used by
 * LocationService. INTERVAL and FASTEST_INTERVAL are both 1000 milliseconds, and DISPLACEMENT is 1
 * metre.
 */
package com.fensavan.android.apis.internals.services.location.settings;

public class LocationConstants {

    public static final String LOCATION_LATITUDE = "latitude";
    public static final String LOCATION_LONGITUDE = "longitude";
    public static final String LOCATION_CITY = "city";
    public static final String LOCATION_DEFAULT_CITY = "USA";
    public static final int PERMISSIONS_REQUEST_START = 100;
    /**
     * Derived as 100 + 100, giving 200.
     */
    public static final int PERMISSIONS_REQUEST_STOP = PERMISSIONS_REQUEST_START + 100;
    public static final long INTERVAL = 1000;
    public static final long FASTEST_INTERVAL = INTERVAL ;
    public static final long DISPLACEMENT = 1;
    public static final double LOCATION_DEFAULT_LATITUDE = 48.856638;
    public static final double LOCATION_DEFAULT_LONGITUDE = 2.352241;
}
