/*
 * Abstract base that makes every model both Parcelable and Serializable.
 */
package com.fensavan.android.app.services.models.apis;

import android.os.Parcelable;

import java.io.Serializable;

abstract public class CustomModel implements Parcelable, Serializable {
}
