/*
 * Holds one analytics event row: a key paired with a tag, plus a database-generated id. ORMLite
 * maps the three annotated fields to a table, and Jackson can fill the object while skipping
 * unknown JSON properties. The Parcelable methods carry the same three fields between Android
 * components, and writeToParcel and the Parcel constructor must keep them in the same order.
 */
package com.fensavan.android.apis.internals.modules.app.analytics.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fensavan.android.app.services.models.apis.CustomModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnalyticsEvent extends CustomModel {
    private static final long serialVersionUID = 6286688357394014791L;
    /**
     * The two-argument constructor leaves this null so that ORMLite assigns the id when the row is
     * created. With a non-null id, createOrUpdate instead updates the row holding that id if one
     * exists.
     */
    @DatabaseField(generatedId = true)
    Long idAnalyticsEvent;
    @DatabaseField()
    private String analyticsEventKey;
    @DatabaseField()
    private String analyticsEventTag;

    public AnalyticsEvent() {

    }

    public AnalyticsEvent(String analyticsEventKey,Long idAnalyticsEvent, String analyticsEventTag) {
        this.analyticsEventKey = analyticsEventKey;
        this.idAnalyticsEvent = idAnalyticsEvent;
        this.analyticsEventTag = analyticsEventTag;
    }

    /**
     * The writer calls this for each map entry: the entry key becomes analyticsEventKey, its value
     * becomes the tag, and the id is left unset.
     */
    public AnalyticsEvent(String analyticsEventKey, String analyticsEventTag) {
        this.analyticsEventKey = analyticsEventKey;
        this.analyticsEventTag = analyticsEventTag;
    }

    public Long getIdAnalyticsEvent() {
        return idAnalyticsEvent;
    }

    public void setIdAnalyticsEvent(Long idAnalyticsEvent) {
        this.idAnalyticsEvent = idAnalyticsEvent;
    }

    public String getAnalyticsEventTag() {
        return analyticsEventTag;
    }

    public void setAnalyticsEventTag(String analyticsEventTag) {
        this.analyticsEventTag = analyticsEventTag;
    }

    public String getAnalyticsEventKey() {
        return analyticsEventKey;
    }

    public void setAnalyticsEventKey(String analyticsEventKey) {
        this.analyticsEventKey = analyticsEventKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used rather than writeLong because the id may still be null before the row
        // is saved; the Parcel constructor reads it back with readValue in the same first
        // position.
        dest.writeValue(idAnalyticsEvent);
        dest.writeString(analyticsEventKey);
        dest.writeString(analyticsEventTag);
    }

    protected AnalyticsEvent(Parcel in) {
        this.idAnalyticsEvent = (Long) in.readValue(Long.class.getClassLoader());
        analyticsEventKey = in.readString();
        analyticsEventTag = in.readString();
    }

    public static final Parcelable.Creator<AnalyticsEvent> CREATOR = new Parcelable.Creator<AnalyticsEvent>() {
        @Override
        public AnalyticsEvent createFromParcel(Parcel source) {
            return new AnalyticsEvent(source);
        }

        @Override
        public AnalyticsEvent[] newArray(int size) {
            return new AnalyticsEvent[size];
        }
    };

    @Override
    public String toString() {
        return "AnalyticsEvent{" +
                "idAnalyticsEvent=" + idAnalyticsEvent +
                ", analyticsEventKey='" + analyticsEventKey + '\'' +
                ", analyticsEventTag='" + analyticsEventTag + '\'' +
                '}';
    }
}
