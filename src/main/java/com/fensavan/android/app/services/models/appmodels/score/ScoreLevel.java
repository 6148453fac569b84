/*
 * ScoreLevel pairs a numeric level with an image string. It is one row type for ORMLite, a JSON
 * target for Jackson that ignores unknown properties, and a Parcelable that can travel on its own
 * or nested inside UserScore. The parcel layout is id, level, image, and the Parcel constructor
 * must read back in that same order.
 */
package com.fensavan.android.app.services.models.appmodels.score;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fensavan.android.app.services.models.apis.CustomModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
public class ScoreLevel extends CustomModel {
    private static final long serialVersionUID = 1074931669191972005L;

    /**
     * ORMLite assigns this id when the row is created, so a new object can leave it null before
     * insertion.
     */
    @DatabaseField(generatedId=true)
    Long idScore;
    @DatabaseField
    private Long level;
    @DatabaseField
    private String image;

    /**
     * ORMLite and Jackson both create instances through this no-arg constructor before filling the
     * fields.
     */
    public ScoreLevel(){}

    public ScoreLevel(Long idScore, Long level, String image) {
        this.idScore = idScore;
        this.level = level;
        this.image = image;
    }

    public Long getIdScore() {
        return idScore;
    }

    public void setIdScore(Long idScore) {
        this.idScore = idScore;
    }

    public Long getLevel() {
        return level;
    }

    public void setLevel(Long level) {
        this.level = level;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both Long fields go through writeValue so null ids or levels survive the round trip.
        dest.writeValue(this.idScore);
        dest.writeValue(this.level);
        dest.writeString(this.image);
    }

    /**
     * Mirrors writeToParcel: two tagged values, then a string, in that order.
     */
    protected ScoreLevel(Parcel in) {
        this.idScore = (Long) in.readValue(Long.class.getClassLoader());
        this.level = (Long) in.readValue(Long.class.getClassLoader());
        this.image = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it unparcels a ScoreLevel,
     * including when UserScore reads one nested.
     */
    public static final Parcelable.Creator<ScoreLevel> CREATOR = new Parcelable.Creator<ScoreLevel>() {
        @Override
        public ScoreLevel createFromParcel(Parcel source) {
            return new ScoreLevel(source);
        }

        @Override
        public ScoreLevel[] newArray(int size) {
            return new ScoreLevel[size];
        }
    };

    @Override
    public String toString() {
        return "ScoreLevel{" +
                "idScore=" + idScore +
                ", level=" + level +
                ", image='" + image + '\'' +
                '}';
    }
}
