/*
 * Holds three app-wide settings: two store URL strings and a nullable numeric dashboard bonus.
 * Jackson can fill an instance from JSON through the no-arg constructor and setters, and it
 * ignores unknown properties. The three-argument constructor builds one directly. To move between
 * Android components, writeToParcel flattens the object and CREATOR rebuilds it through the Parcel
 * constructor, so those two must handle the fields in the same order.
 */
package com.fensavan.android.app.services.models.appmodels.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fensavan.android.app.services.models.apis.CustomModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AppSetting extends CustomModel {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable as long as the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -1197808833514736905L;

    private String urlGooglePlay;
    private String urlAppstore;
    /**
     * Boxed Long, so it can be null; this is why the parcel code uses writeValue/readValue rather
     * than writeLong/readLong.
     */
    private Long dashboardBonus;

    /**
     * Jackson needs a no-arg constructor to create the object before it applies setters.
     */
    public AppSetting(){}

    public AppSetting(String urlGooglePlay, String urlAppstore, Long dashboardBonus) {
        this.urlGooglePlay = urlGooglePlay;
        this.urlAppstore = urlAppstore;
        this.dashboardBonus = dashboardBonus;
    }

    public String getUrlGooglePlay() {
        return urlGooglePlay;
    }

    public void setUrlGooglePlay(String urlGooglePlay) {
        this.urlGooglePlay = urlGooglePlay;
    }

    public String getUrlAppstore() {
        return urlAppstore;
    }

    public void setUrlAppstore(String urlAppstore) {
        this.urlAppstore = urlAppstore;
    }

    public Long getDashboardBonus() {
        return dashboardBonus;
    }

    public void setDashboardBonus(Long dashboardBonus) {
        this.dashboardBonus = dashboardBonus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.urlGooglePlay);
        dest.writeString(this.urlAppstore);
        // writeValue writes a type tag before the value, so a null bonus round-trips as null
        // instead of failing on unboxing.
        dest.writeValue(this.dashboardBonus);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; swapping the two readString calls would
     * silently swap the two URLs.
     */
    protected AppSetting(Parcel in) {
        this.urlGooglePlay = in.readString();
        this.urlAppstore = in.readString();
        this.dashboardBonus = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<AppSetting> CREATOR = new Parcelable.Creator<AppSetting>() {
        @Override
        public AppSetting createFromParcel(Parcel source) {
            return new AppSetting(source);
        }

        @Override
        public AppSetting[] newArray(int size) {
            return new AppSetting[size];
        }
    };

    @Override
    public String toString() {
        return "AppSetting{" +
                "urlGooglePlay='" + urlGooglePlay + '\'' +
                ", urlAppstore='" + urlAppstore + '\'' +
                ", dashboardBonus=" + dashboardBonus +
                '}';
    }
}
