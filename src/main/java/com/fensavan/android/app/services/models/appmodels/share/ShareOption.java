/*
 * ShareOption holds the layout and dialog data for one share choice: an angle in degrees and a
 * diameter as floats, a color and image string, a type string, and the image, hint and title for a
 * dialog. ORMLite persists it as a row with a generated id, and Jackson reads it from JSON while
 * skipping unknown keys. It moves between components as a Parcelable: a tagged id, two raw floats,
 * then six strings. The Parcel constructor has to follow that exact order, because the floats and
 * strings are written untyped and a shift would corrupt every later field.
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
public class ShareOption extends CustomModel {
    private static final long serialVersionUID = 6926570615925938054L;


    /**
     * ORMLite assigns this id on insert; it is the only boxed field and so the only one that can
     * be null.
     */
    @DatabaseField(generatedId=true)
    Long idShareOption;
    /**
     * This is a primitive float, so it reads back as 0.0 when JSON omits it, and no value means
     * "unset".
     */
    @DatabaseField
    private float shareAngleDegree;
    /**
     * This is also a primitive float that defaults to 0.0; nothing here checks that it is
     * positive.
     */
    @DatabaseField
    private float shareDiameter;
    @DatabaseField
    private String shareColor;
    @DatabaseField
    private String shareImg;
    @DatabaseField
    private String shareType;
    @DatabaseField
    private String shareDialogImg;
    @DatabaseField
    private String shareDialogHint;
    @DatabaseField
    private String shareDialogTitle;

   /**
    * Needed by ORMLite and Jackson to create empty instances before they fill the fields.
    */
   public ShareOption() {
   }
    /**
     * The two floats come right after the id and the six strings follow, so passing angle and
     * diameter, or any two strings, in swapped order compiles silently.
     */
    public ShareOption(Long idShareOption, float shareAngleDegree, float shareDiameter, String shareColor, String shareImg, String shareType, String shareDialogImg, String shareDialogHint, String shareDialogTitle) {
        this.idShareOption = idShareOption;
        this.shareAngleDegree = shareAngleDegree;
        this.shareDiameter = shareDiameter;
        this.shareColor = shareColor;
        this.shareImg = shareImg;
        this.shareType = shareType;
        this.shareDialogImg = shareDialogImg;
        this.shareDialogHint = shareDialogHint;
        this.shareDialogTitle = shareDialogTitle;
    }

    public Long getIdShareOption() {
        return idShareOption;
    }

    public void setIdShareOption(Long idShareOption) {
        this.idShareOption = idShareOption;
    }

    public float getShareAngleDegree() {
        return shareAngleDegree;
    }

    public void setShareAngleDegree(float shareAngleDegree) {
        this.shareAngleDegree = shareAngleDegree;
    }

    public float getShareDiameter() {
        return shareDiameter;
    }

    public void setShareDiameter(float shareDiameter) {
        this.shareDiameter = shareDiameter;
    }

    public String getShareColor() {
        return shareColor;
    }

    public void setShareColor(String shareColor) {
        this.shareColor = shareColor;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public String getShareDialogImg() {
        return shareDialogImg;
    }

    public void setShareDialogImg(String shareDialogImg) {
        this.shareDialogImg = shareDialogImg;
    }

    public String getShareDialogHint() {
        return shareDialogHint;
    }

    public void setShareDialogHint(String shareDialogHint) {
        this.shareDialogHint = shareDialogHint;
    }

    public String getShareDialogTitle() {
        return shareDialogTitle;
    }

    public void setShareDialogTitle(String shareDialogTitle) {
        this.shareDialogTitle = shareDialogTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the id so null survives; the floats below are written raw because they
        // can never be null.
        dest.writeValue(this.idShareOption);
        // writeFloat writes four untagged bytes, so the reader has to call readFloat at this same
        // position.
        dest.writeFloat(this.shareAngleDegree);
        dest.writeFloat(this.shareDiameter);
        dest.writeString(this.shareColor);
        dest.writeString(this.shareImg);
        dest.writeString(this.shareType);
        dest.writeString(this.shareDialogImg);
        dest.writeString(this.shareDialogHint);
        dest.writeString(this.shareDialogTitle);
    }

    /**
     * Mirrors writeToParcel field by field; reading a string where a float was written would
     * misalign everything after it.
     */
    protected ShareOption(Parcel in) {
        this.idShareOption = (Long) in.readValue(Long.class.getClassLoader());
        // Angle first, then diameter, matching the write order; swapping them would quietly swap
        // the two values.
        this.shareAngleDegree = in.readFloat();
        this.shareDiameter = in.readFloat();
        this.shareColor = in.readString();
        this.shareImg = in.readString();
        this.shareType = in.readString();
        this.shareDialogImg = in.readString();
        this.shareDialogHint = in.readString();
        this.shareDialogTitle = in.readString();
    }

    /**
     * Android looks up this public static CREATOR by name when it unparcels a ShareOption.
     */
    public static final Parcelable.Creator<ShareOption> CREATOR = new Parcelable.Creator<ShareOption>() {
        @Override
        public ShareOption createFromParcel(Parcel source) {
            return new ShareOption(source);
        }

        @Override
        public ShareOption[] newArray(int size) {
            return new ShareOption[size];
        }
    };

    /**
     * The floats print unquoted in Java's default float format, for example 45.0 and 1.5.
     */
    @Override
    public String toString() {
        return "ShareOption{" +
                "idShareOption=" + idShareOption +
                ", shareAngleDegree=" + shareAngleDegree +
                ", shareDiameter=" + shareDiameter +
                ", shareColor='" + shareColor + '\'' +
                ", shareImg='" + shareImg + '\'' +
                ", shareType='" + shareType + '\'' +
                ", shareDialogImg='" + shareDialogImg + '\'' +
                ", shareDialogHint='" + shareDialogHint + '\'' +
                ", shareDialogTitle='" + shareDialogTitle + '\'' +
                '}';
    }

}
