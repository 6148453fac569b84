/*
 * ShareActionType describes how one share action is shown: a title, a normal color, a selected
 * color, and an image reference, all as plain strings. ORMLite stores each instance as a table row
 * with a generated id, and Jackson fills instances from JSON while ignoring unknown properties. It
 * is also Parcelable, with a tagged id followed by four strings. writeToParcel and the Parcel
 * constructor must keep that sequence in step, because a mismatch between the four strings goes
 * unnoticed.
 */
package com.fensavan.android.app.services.models.appmodels.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fensavan.android.app.services.models.apis.CustomModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
public class ShareActionType extends CustomModel {
    private static final long serialVersionUID = 3945966832526938546L;

    /**
     * Generated by ORMLite on insert; a null id means the row has not been created yet.
     */
    @DatabaseField(generatedId=true)
    Long idShareActionType;
    @DatabaseField
    private String shareActionTitle;
    /**
     * Colors are stored as raw strings; this class neither parses nor checks their format.
     */
    @DatabaseField
    private String shareActionColor;
    /**
     * Kept apart from shareActionColor so a selected state can use its own color string.
     */
    @DatabaseField
    private String shareActionSelectedColor;
    @DatabaseField
    private String shareActionImg;

/**
 * ORMLite and Jackson both need this no-arg constructor to build instances reflectively.
 */
public ShareActionType(){}

    /**
     * All five values are strings except the id, so passing the four strings in the wrong order
     * compiles without complaint.
     */
    public ShareActionType(Long idShareActionType, String shareActionTitle, String shareActionColor, String shareActionSelectedColor, String shareActionImg) {
        this.idShareActionType = idShareActionType;
        this.shareActionTitle = shareActionTitle;
        this.shareActionColor = shareActionColor;
        this.shareActionSelectedColor = shareActionSelectedColor;
        this.shareActionImg = shareActionImg;
    }

    public Long getIdShareActionType() {
        return idShareActionType;
    }

    public void setIdShareActionType(Long idShareActionType) {
        this.idShareActionType = idShareActionType;
    }

    public String getShareActionTitle() {
        return shareActionTitle;
    }

    public void setShareActionTitle(String shareActionTitle) {
        this.shareActionTitle = shareActionTitle;
    }

    public String getShareActionColor() {
        return shareActionColor;
    }

    public void setShareActionColor(String shareActionColor) {
        this.shareActionColor = shareActionColor;
    }

    public String getShareActionSelectedColor() {
        return shareActionSelectedColor;
    }

    public void setShareActionSelectedColor(String shareActionSelectedColor) {
        this.shareActionSelectedColor = shareActionSelectedColor;
    }

    public String getShareActionImg() {
        return shareActionImg;
    }

    public void setShareActionImg(String shareActionImg) {
        this.shareActionImg = shareActionImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id uses writeValue, since it is the only boxed type here and it can be null
        // before insertion.
        dest.writeValue(this.idShareActionType);
        dest.writeString(this.shareActionTitle);
        dest.writeString(this.shareActionColor);
        dest.writeString(this.shareActionSelectedColor);
        dest.writeString(this.shareActionImg);
    }

    /**
     * Four readString calls follow the tagged id in the order they were written: title, color,
     * selected color, then image.
     */
    protected ShareActionType(Parcel in) {
        this.idShareActionType = (Long) in.readValue(Long.class.getClassLoader());
        this.shareActionTitle = in.readString();
        this.shareActionColor = in.readString();
        this.shareActionSelectedColor = in.readString();
        this.shareActionImg = in.readString();
    }

    /**
     * CREATOR is the hook Android uses to rebuild this object and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<ShareActionType> CREATOR = new Parcelable.Creator<ShareActionType>() {
        @Override
        public ShareActionType createFromParcel(Parcel source) {
            return new ShareActionType(source);
        }

        @Override
        public ShareActionType[] newArray(int size) {
            return new ShareActionType[size];
        }
    };

    /**
     * String values are quoted so that empty strings and nulls look different in log output.
     */
    @Override
    public String toString() {
        return "ShareActionType{" +
                "idShareActionType=" + idShareActionType +
                ", shareActionTitle='" + shareActionTitle + '\'' +
                ", shareActionColor='" + shareActionColor + '\'' +
                ", shareActionSelectedColor='" + shareActionSelectedColor + '\'' +
                ", shareActionImg='" + shareActionImg + '\'' +
                '}';
    }
}
