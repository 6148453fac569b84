/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package com.fensavan.android.app.observers.adaptercallbacks.app;

public interface LanguageCallback {
}
