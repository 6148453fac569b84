/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package com.fensavan.android.app.observers.uicallbacks.app;

public class LoadingFinishCallback {
}
