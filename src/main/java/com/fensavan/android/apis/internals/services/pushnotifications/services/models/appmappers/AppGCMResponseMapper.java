/*
 * Holds the single yes/no flag returned by the push-registration server so it can be filled by
 * Jackson, passed between Android components as a Parcelable, or Java-serialized. Jackson builds
 * it through the no-argument constructor and the setter. The Parcel path writes the flag with
 * writeValue, and CREATOR reads it back through the protected Parcel constructor.
 */
package com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmappers;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Extra fields in the server reply are skipped rather than failing the parse, so a reply carrying
 * more than the flag still maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppGCMResponseMapper implements Parcelable, Serializable {

    /**
     * The constant serialVersionUID.
     */
    private static final long serialVersionUID = 1956250609116231325L;
    /**
     * Stays null when the reply has no such field; AppGCMRegisterService treats null exactly like
     * false.
     */
    private Boolean           bOK;

    /**
     * Default constructor.
     */
    public AppGCMResponseMapper() {
        super();
    }

    /**
     * Overloaded constructor.
     *
     * @param bOK
     *         the bOK as boolean.
     */
    public AppGCMResponseMapper(Boolean bOK) {
        super();
        this.bOK = bOK;
    }

    // Getters & Setters
    public Boolean getbOK() {
        return bOK;
    }

    public void setbOK(Boolean bOK) {
        this.bOK = bOK;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value's type, so a null flag survives the round trip; the Parcel
        // constructor must read in the same order.
        dest.writeValue(this.bOK);
    }

    protected AppGCMResponseMapper(Parcel in) {
        // Mirrors writeToParcel: a null written there comes back as null here, not false.
        this.bOK = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public String toString() {
        return "AppGCMResponseMapper{" + "bOK=" + bOK + '}';
    }

    /**
     * The constant CREATOR.
     */
    public static final Parcelable.Creator<AppGCMResponseMapper> CREATOR =
            new Parcelable.Creator<AppGCMResponseMapper>() {
                public AppGCMResponseMapper createFromParcel(Parcel source) {
                    return new AppGCMResponseMapper(source);
                }

                public AppGCMResponseMapper[] newArray(int size) {
                    return new AppGCMResponseMapper[size];
                }
            };
}
