/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package com.fensavan.android.app.observers.servicescallbacks.app;

public class AppSettingsCallback {
}
