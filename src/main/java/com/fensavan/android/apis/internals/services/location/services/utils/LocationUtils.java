/*
 * Declares an empty utility class with no fields or methods.
 */
package com.fensavan.android.apis.internals.services.location.services.utils;

public class LocationUtils {

}
