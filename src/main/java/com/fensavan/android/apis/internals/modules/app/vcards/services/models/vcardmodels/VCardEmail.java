package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fensavan.android.app.services.models.apis.CustomModel;

/**
 * One e-mail address of a vCard share, written as {"mail": "..."} in JSON. Recent Android
 * versions give Parcelable a default getStability() getter; it is kept out of the JSON.
 */
@JsonIgnoreProperties({"stability"})
public class VCardEmail extends CustomModel {

    /**
     * Keep this value fixed so previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = -3511407862154873519L;

    private String mail;

    public VCardEmail(String mail) {
        this.mail = mail;
    }

    public String getMail() {
        return mail;
    }

    public static final Parcelable.Creator<VCardEmail> CREATOR = new Parcelable.Creator<VCardEmail>() {
        @Override
        public VCardEmail createFromParcel(Parcel source) {
            return new VCardEmail(source.readString());
        }

        @Override
        public VCardEmail[] newArray(int size) {
            return new VCardEmail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mail);
    }

    @Override
    public String toString() {
        return "VCardEmail{" + "mail='" + mail + '\'' + '}';
    }
}
