/*
 * ShareAction records one share event: the sharing user, a date string, a list of receiver
 * strings, and option and type strings. ORMLite stores it as a table row, with user and receivers
 * saved as serialized blobs instead of separate columns or tables. Jackson maps it from JSON. As a
 * Parcelable, the user is nested through its own Parcelable implementation and the receivers go
 * through a string list, in an order that the Parcel constructor must follow exactly.
 */
package com.fensavan.android.app.services.models.appmodels.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fensavan.android.app.services.models.apis.CustomModel;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable
public class ShareAction extends CustomModel {
    private static final long serialVersionUID = 1341005353113650629L;

    /**
     * ORMLite fills this in on insert; it stays null until the object has been stored.
     */
    @DatabaseField(generatedId=true)
    Long idShareAction;
    /**
     * A SERIALIZABLE column stores the whole User as Java-serialized bytes, so the user's fields
     * cannot be queried in SQL, and changes to User's class can make stored rows unreadable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private User user;
    /**
     * The date is kept as an opaque string; nothing here parses or validates its format.
     */
    @DatabaseField
    private String date;
    /**
     * The field is declared as the concrete ArrayList, which implements Serializable as a
     * SERIALIZABLE column requires; the List interface alone does not.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<String> receivers;
    @DatabaseField
    private String option;
    @DatabaseField
    private String type;

    public ShareAction() {
    }

    public ShareAction(Long idShareAction, User user, String date, ArrayList<String> receivers, String option, String type) {
        this.idShareAction = idShareAction;
        this.user = user;
        this.date = date;
        this.receivers = receivers;
        this.option = option;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.idShareAction);
        // writeParcelable records the User's class name followed by its own fields, so User must
        // implement Parcelable correctly for this to work.
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.date);
        // writeStringList writes a length and then each string; a null list is written as a marker
        // and comes back as null.
        dest.writeStringList(this.receivers);
        dest.writeString(this.option);
        dest.writeString(this.type);
    }

    /**
     * Reads back in the order used by writeToParcel: tagged id, nested user, date, receiver list,
     * option, type.
     */
    protected ShareAction(Parcel in) {
        this.idShareAction = (Long) in.readValue(Long.class.getClassLoader());
        this.user = in.readParcelable(User.class.getClassLoader());
        this.date = in.readString();
        // createStringArrayList allocates a new ArrayList matching the written length, so an empty
        // list round-trips as empty and a null list as null.
        this.receivers = in.createStringArrayList();
        this.option = in.readString();
        this.type = in.readString();
    }

    /**
     * Android instantiates ShareAction from a parcel through this CREATOR, which delegates to the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<ShareAction> CREATOR = new Parcelable.Creator<ShareAction>() {
        @Override
        public ShareAction createFromParcel(Parcel source) {
            return new ShareAction(source);
        }

        @Override
        public ShareAction[] newArray(int size) {
            return new ShareAction[size];
        }
    };

    public Long getIdShareAction() {
        return idShareAction;
    }

    public void setIdShareAction(Long idShareAction) {
        this.idShareAction = idShareAction;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<String> getReceivers() {
        return receivers;
    }

    public void setReceivers(ArrayList<String> receivers) {
        this.receivers = receivers;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The user is printed through its own toString, and type is printed without quotes, unlike
     * option and date.
     */
    @Override
    public String toString() {
        return "ShareAction{" +
                "idShareAction=" + idShareAction +
                ", user=" + user +
                ", date='" + date + '\'' +
                ", receivers=" + receivers +
                ", option='" + option + '\'' +
                ", type=" + type +
                '}';
    }
}
