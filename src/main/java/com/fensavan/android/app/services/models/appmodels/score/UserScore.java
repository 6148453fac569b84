/*
 * UserScore is a user's score snapshot: a nullable score, the ScoreLevel it maps to, a count of
 * connected share options, and a flag for a share-options bonus. It is not a database table. It
 * crosses component boundaries as a Parcelable, with the ScoreLevel nested through that class's
 * own CREATOR. Jackson ignores unknown properties on input and, through NON_EMPTY, leaves null
 * values out on output.
 */
package com.fensavan.android.app.services.models.appmodels.score;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fensavan.android.app.services.models.apis.CustomModel;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class UserScore extends CustomModel {
    private static final long serialVersionUID = 6313363740646988766L;

    private Long score;
    private ScoreLevel scoreLevel;
    private int nbrConnectedShareOption;

    /**
     * Neither the no-arg constructor nor the three-argument constructor sets this flag, so it
     * starts false until setShareOptionsCompleteBonus or the parcel sets it.
     */
    private boolean shareOptionsCompleteBonus = false;

    public UserScore(){}

    protected UserScore(Parcel in) {
        this.score = (Long) in.readValue(Long.class.getClassLoader());
        // readParcelable needs ScoreLevel's class loader to find its CREATOR; a null scoreLevel
        // written by writeParcelable comes back as null.
        this.scoreLevel = in.readParcelable(ScoreLevel.class.getClassLoader());
        // This is a primitive int, so it is always present and defaults to 0, unlike the nullable
        // score.
        this.nbrConnectedShareOption = in.readInt();
        // The boolean travels as one byte: 1 for true, 0 for false, and any non-zero byte reads
        // back as true.
        this.shareOptionsCompleteBonus = in.readByte() != 0;
    }

    public static final Parcelable.Creator<UserScore> CREATOR = new Parcelable.Creator<UserScore>() {
        @Override
        public UserScore createFromParcel(Parcel in) {
            return new UserScore(in);
        }

        @Override
        public UserScore[] newArray(int size) {
            return new UserScore[size];
        }
    };

    /**
     * Leaves shareOptionsCompleteBonus at its default of false.
     */
    public UserScore(Long score, ScoreLevel scoreLevel, int nbrConnectedShareOption) {
        this.score = score;
        this.scoreLevel = scoreLevel;
        this.nbrConnectedShareOption = nbrConnectedShareOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.score);
        // The nested ScoreLevel writes itself through its own writeToParcel, and the flags are
        // passed along unchanged.
        dest.writeParcelable(this.scoreLevel, flags);
        dest.writeInt(this.nbrConnectedShareOption);
        dest.writeByte(this.shareOptionsCompleteBonus ? (byte) 1 : (byte) 0);
    }

    public Long getScore() {
        return score;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public ScoreLevel getScoreLevel() {
        return scoreLevel;
    }

    public void setScoreLevel(ScoreLevel scoreLevel) {
        this.scoreLevel = scoreLevel;
    }

    public int getNbrConnectedShareOption() {
        return nbrConnectedShareOption;
    }

    public void setNbrConnectedShareOption(int nbrConnectedShareOption) {
        this.nbrConnectedShareOption = nbrConnectedShareOption;
    }

    public boolean isShareOptionsCompleteBonus() {
        return shareOptionsCompleteBonus;
    }

    public void setShareOptionsCompleteBonus(boolean shareOptionsCompleteBonus) {
        this.shareOptionsCompleteBonus = shareOptionsCompleteBonus;
    }

    @Override
    public String toString() {
        return "UserScore{" +
                "score=" + score +
                ", scoreLevel=" + scoreLevel +
                ", nbrConnectedShareOption=" + nbrConnectedShareOption +
                ", shareOptionsCompleteBonus=" + shareOptionsCompleteBonus +
                '}';
    }
}
