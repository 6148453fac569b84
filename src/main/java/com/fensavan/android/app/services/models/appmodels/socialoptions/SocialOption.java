/*
 * Holds one social option as a record that ORMLite stores as a table row, that Jackson fills from
 * JSON while skipping unknown properties, and that Android can pass between components as a
 * Parcel. Most fields are plain stored values with matching getters and setters. socialType is the
 * key other code uses to find the points tied to an option. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them, and CREATOR uses that constructor to
 * rebuild instances.
 */
package com.fensavan.android.app.services.models.appmodels.socialoptions;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fensavan.android.app.services.models.apis.CustomModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/*
SocialOption Model.
 */

@DatabaseTable
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocialOption extends CustomModel {

    /*******************
     * Attributes
     *******************/

    private static final long serialVersionUID = 6926570615925938054L;

    /**
     * The database generates this id when the row is inserted, so it is null on a new object until
     * it is saved. It is a boxed Long so that null can be held and carried through the parcel.
     */
    @DatabaseField(generatedId = true)
    Long idSocial;

    @DatabaseField
    private float socialAngleDegree;

    @DatabaseField
    private int socialPositionLevel;

    @DatabaseField
    private float socialDiameter;

    @DatabaseField
    private String socialSelectedColor;

    @DatabaseField
    private String socialUnSelectedColor;

    @DatabaseField
    private String socialImg;

    @DatabaseField
    private String socialBg;

    /**
     * Used as the lookup key: UserScoreProvider passes it to
     * ScoreSocialOptionsProvider.scoreForType to find the login and share points for this option.
     */
    @DatabaseField
    private String socialType;

    @DatabaseField
    private String socialDialogImg;

    @DatabaseField
    private String socialValue;

    @DatabaseField
    private String socialHint;

    @DatabaseField
    private String socialTitle;

    /**
     * Written to the parcel as one byte because this code writes no boolean directly; the setter
     * for it is setSocialChecked, without the "is" prefix.
     */
    @DatabaseField
    private boolean isSocialChecked;

    /*******************
     * Constructors
     *******************/

    public SocialOption() {
    }


    /**
     * Takes every field in declaration order, including the id, so a caller can rebuild a saved
     * row in full. The unselected-colour parameter is spelled _socialunSelectedColor but is stored
     * in socialUnSelectedColor.
     */
    public SocialOption(
            Long _idSocial, float _socialAngleDegree, int _socialPositionLevel,
            float _socialDiameter, String _socialSelectedColor, String _socialunSelectedColor,
            String _socialImg, String _socialBg, String _socialType,
            String _socialDialogImg, String _socialValue, String _socialHint, String _socialTitle,
            boolean _isSocialChecked)
    {
        this.idSocial = _idSocial;
        this.socialAngleDegree = _socialAngleDegree;
        this.socialPositionLevel = _socialPositionLevel;
        this.socialDiameter = _socialDiameter;
        this.socialSelectedColor = _socialSelectedColor;
        this.socialUnSelectedColor = _socialunSelectedColor;
        this.socialImg = _socialImg;
        this.socialBg = _socialBg;
        this.socialType = _socialType;
        this.socialDialogImg = _socialDialogImg;
        this.socialValue = _socialValue;
        this.socialHint = _socialHint;
        this.socialTitle = _socialTitle;
        this.isSocialChecked = _isSocialChecked;
    }


    /******************************************
     * Getters && Setters
     ****************************************/


    public Long getIdSocial() {
        return idSocial;
    }

    public void setIdSocial(Long idSocial) {
        this.idSocial = idSocial;
    }

    public float getSocialAngleDegree() {
        return socialAngleDegree;
    }

    public void setSocialAngleDegree(float socialAngleDegree) {
        this.socialAngleDegree = socialAngleDegree;
    }

    public int getSocialPositionLevel() {
        return socialPositionLevel;
    }

    public void setSocialPositionLevel(int socialPositionLevel) {
        this.socialPositionLevel = socialPositionLevel;
    }

    public float getSocialDiameter() {
        return socialDiameter;
    }

    public void setSocialDiameter(float socialDiameter) {
        this.socialDiameter = socialDiameter;
    }

    public String getSocialSelectedColor() {
        return socialSelectedColor;
    }

    public void setSocialSelectedColor(String socialSelectedColor) {
        this.socialSelectedColor = socialSelectedColor;
    }

    public String getSocialUnSelectedColor() {
        return socialUnSelectedColor;
    }

    public void setSocialUnSelectedColor(String socialUnSelectedColor) {
        this.socialUnSelectedColor = socialUnSelectedColor;
    }

    public String getSocialImg() {
        return socialImg;
    }

    public void setSocialImg(String socialImg) {
        this.socialImg = socialImg;
    }

    public String getSocialBg() {
        return socialBg;
    }

    public void setSocialBg(String socialBg) {
        this.socialBg = socialBg;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public String getSocialDialogImg() {
        return socialDialogImg;
    }

    public void setSocialDialogImg(String socialDialogImg) {
        this.socialDialogImg = socialDialogImg;
    }

    public String getSocialValue() {
        return socialValue;
    }

    public void setSocialValue(String socialValue) {
        this.socialValue = socialValue;
    }

    public String getSocialHint() {
        return socialHint;
    }

    public void setSocialHint(String socialHint) {
        this.socialHint = socialHint;
    }

    public String getSocialTitle() {
        return socialTitle;
    }

    public void setSocialTitle(String socialTitle) {
        this.socialTitle = socialTitle;
    }

    public boolean isSocialChecked() {
        return isSocialChecked;
    }

    public void setSocialChecked(boolean socialChecked) {
        isSocialChecked = socialChecked;
    }

    /**
     * Returns 0 because no field is a file descriptor or other special object that the parcel must
     * flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract with the Parcel constructor below. A field added or
     * moved here must be added or moved at the same position there, or every later field is read
     * into the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue, not writeLong, so a null id (an option never saved) survives the trip, which
        // a primitive long write could not carry.
        dest.writeValue(this.idSocial);
        dest.writeFloat(this.socialAngleDegree);
        dest.writeInt(this.socialPositionLevel);
        dest.writeFloat(this.socialDiameter);
        dest.writeString(this.socialSelectedColor);
        dest.writeString(this.socialUnSelectedColor);
        dest.writeString(this.socialImg);
        dest.writeString(this.socialBg);
        dest.writeString(this.socialType);
        dest.writeString(this.socialDialogImg);
        dest.writeString(this.socialValue);
        dest.writeString(this.socialHint);
        dest.writeString(this.socialTitle);
        // true becomes 1 and false becomes 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isSocialChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds an instance by reading values back in the same order writeToParcel wrote them. It
     * is only reached through CREATOR.
     */
    protected SocialOption(Parcel in) {
        // readValue returns Object and yields null for a null id that was written, so the cast
        // keeps idSocial nullable.
        this.idSocial = (Long) in.readValue(Long.class.getClassLoader());
        this.socialAngleDegree = in.readFloat();
        this.socialPositionLevel = in.readInt();
        this.socialDiameter = in.readFloat();
        this.socialSelectedColor = in.readString();
        this.socialUnSelectedColor = in.readString();
        this.socialImg = in.readString();
        this.socialBg = in.readString();
        this.socialType = in.readString();
        this.socialDialogImg = in.readString();
        this.socialValue = in.readString();
        this.socialHint = in.readString();
        this.socialTitle = in.readString();
        this.isSocialChecked = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild SocialOption objects and
     * arrays from a Parcel. Without it, unparcelling this type fails.
     */
    public static final Parcelable.Creator<SocialOption> CREATOR = new Parcelable.Creator<SocialOption>() {
        @Override
        public SocialOption createFromParcel(Parcel source) {
            return new SocialOption(source);
        }

        @Override
        public SocialOption[] newArray(int size) {
            return new SocialOption[size];
        }
    };

    /**
     * Builds a single-line dump of every field for logs. String values are wrapped in quotes, so a
     * null string shows as 'null' and an empty one shows as ''.
     */
    @Override
    public String toString() {
        return "SocialOption{" +
                "idSocial=" + idSocial +
                ", socialAngleDegree=" + socialAngleDegree +
                ", socialPositionLevel=" + socialPositionLevel +
                ", socialDiameter=" + socialDiameter +
                ", socialSelectedColor='" + socialSelectedColor + '\'' +
                ", socialUnSelectedColor='" + socialUnSelectedColor + '\'' +
                ", socialImg='" + socialImg + '\'' +
                ", socialBg='" + socialBg + '\'' +
                ", socialType='" + socialType + '\'' +
                ", socialDialogImg='" + socialDialogImg + '\'' +
                ", socialValue='" + socialValue + '\'' +
                ", socialHint='" + socialHint + '\'' +
                ", socialTitle='" + socialTitle + '\'' +
                ", isSocialChecked=" + isSocialChecked +
                '}';
    }
}
