/*
 * ScoreSocialOption holds, for one social type string, two nullable numbers named socialLogin and
 * socialShare. ORMLite stores it as a table row with a generated id. Jackson reads it from JSON
 * and skips unknown keys. It is also Parcelable, and the parcel layout is id, type, login value,
 * share value. That order must stay identical in writeToParcel and the Parcel constructor, because
 * the three Long fields all use readValue, and a reordering would still cast cleanly while
 * assigning values to the wrong fields.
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
public class ScoreSocialOption extends CustomModel {
    private static final long serialVersionUID = 8605155042282263119L;


    /**
     * ORMLite generates this key on insert; a null value marks an object not yet stored.
     */
    @DatabaseField(generatedId=true)
    Long idScoreSocialOption;
    @DatabaseField
    private String socialType;
    @DatabaseField
    private Long socialLogin;
    @DatabaseField
    private Long socialShare;

    /**
     * Required by ORMLite, which instantiates rows reflectively, and by Jackson for JSON binding.
     */
    public ScoreSocialOption() {
    }

    /**
     * Sets every field, including the id; pass null for the id when the database should assign it.
     */
    public ScoreSocialOption(Long idScoreSocialOption, String socialType, Long socialLogin, Long socialShare) {
        this.idScoreSocialOption = idScoreSocialOption;
        this.socialType = socialType;
        this.socialLogin = socialLogin;
        this.socialShare = socialShare;
    }

    public Long getIdScoreSocialOption() {
        return idScoreSocialOption;
    }

    public void setIdScoreSocialOption(Long idScoreSocialOption) {
        this.idScoreSocialOption = idScoreSocialOption;
    }

    public String getSocialType() {
        return socialType;
    }

    public void setSocialType(String socialType) {
        this.socialType = socialType;
    }

    public Long getSocialLogin() {
        return socialLogin;
    }

    public void setSocialLogin(Long socialLogin) {
        this.socialLogin = socialLogin;
    }

    public Long getSocialShare() {
        return socialShare;
    }

    public void setSocialShare(Long socialShare) {
        this.socialShare = socialShare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only socialType uses writeString; the three Long fields use writeValue so that each can
        // be null.
        dest.writeValue(this.idScoreSocialOption);
        dest.writeString(this.socialType);
        dest.writeValue(this.socialLogin);
        dest.writeValue(this.socialShare);
    }

    /**
     * Reads type-tagged Longs and one string in the write order; any mismatch would mix up
     * socialLogin and socialShare without raising an error.
     */
    protected ScoreSocialOption(Parcel in) {
        this.idScoreSocialOption = (Long) in.readValue(Long.class.getClassLoader());
        this.socialType = in.readString();
        this.socialLogin = (Long) in.readValue(Long.class.getClassLoader());
        this.socialShare = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android looks up CREATOR reflectively, so its name and its public static final modifiers
     * must stay.
     */
    public static final Parcelable.Creator<ScoreSocialOption> CREATOR = new Parcelable.Creator<ScoreSocialOption>() {
        @Override
        public ScoreSocialOption createFromParcel(Parcel source) {
            return new ScoreSocialOption(source);
        }

        @Override
        public ScoreSocialOption[] newArray(int size) {
            return new ScoreSocialOption[size];
        }
    };

    /**
     * Type is quoted and numbers are not, which helps tell a null number from the string "null" in
     * logs.
     */
    @Override
    public String toString() {
        return "ScoreSocialOption{" +
                "idScoreSocialOption=" + idScoreSocialOption +
                ", socialType='" + socialType + '\'' +
                ", socialLogin=" + socialLogin +
                ", socialShare=" + socialShare +
                '}';
    }
}
