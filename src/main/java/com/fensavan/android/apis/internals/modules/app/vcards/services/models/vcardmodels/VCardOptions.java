/*
 * Holds how a vCard is to be shared, as a type string plus phone numbers and VCardEmail entries,
 * and passes it between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order, and CREATOR calls that constructor
 * to rebuild an instance. getShareMsgType turns the stored type into a readable label.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fensavan.android.app.services.models.apis.CustomModel;

import java.util.ArrayList;

/**
 * Class to keep the user vCard options for sharing.
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class VCardOptions extends CustomModel {

    /**
     * These three type values are the only ones getShareMsgType recognises; any other type string
     * gives an empty label.
     */
    public static final String VC_OPTIONS_BT = "VC_OPTIONS_BT";

    public static final String VC_OPTIONS_MMS = "VC_OPTIONS_MMS";

    public static final String VC_OPTIONS_MAIL = "VC_OPTIONS_MAIL";

    private static final long serialVersionUID = 2478005480511903339L;

    /**
     * Meant to hold one of the VC_OPTIONS_ constants, but nothing checks the value when it is set.
     */
    private String vCardOptionsType;

    private ArrayList<String> vCardOptionsPhones;

    private ArrayList<VCardEmail> vCardOptionsEmails;

    public VCardOptions() {
    }

    public VCardOptions(String vCardOptionsType, ArrayList<String> vCardOptionsPhones, ArrayList<VCardEmail> vCardOptionsEmails) {
        this.vCardOptionsType = vCardOptionsType;
        this.vCardOptionsPhones = vCardOptionsPhones;
        this.vCardOptionsEmails = vCardOptionsEmails;
    }

    /**
     * Leaves both recipient lists null; writeToParcel then writes null lists, and the Parcel
     * constructor reads them back as null rather than as empty lists.
     */
    public VCardOptions(String vCardOptionsType) {
        this.vCardOptionsType = vCardOptionsType;
    }

    public String getVCardOptionsType() {
        return vCardOptionsType;
    }

    public void setVCardOptionsType(String vCardOptionsType) {
        this.vCardOptionsType = vCardOptionsType;
    }

    public ArrayList<String> getVCardOptionsPhones() {
        return vCardOptionsPhones;
    }

    public void setVCardOptionsPhones(ArrayList<String> vCardOptionsPhones) {
        this.vCardOptionsPhones = vCardOptionsPhones;
    }

    public ArrayList<VCardEmail> getVCardOptionsEmails() {
        return vCardOptionsEmails;
    }

    public void setVCardOptionsEmails(ArrayList<VCardEmail> vCardOptionsEmails) {
        this.vCardOptionsEmails = vCardOptionsEmails;
    }

    /**
     * Android finds this static field by name when it rebuilds the object, and it passes the
     * Parcel to the protected constructor below.
     */
    public static final Parcelable.Creator<VCardOptions> CREATOR = new Parcelable.Creator<VCardOptions>() {
        @Override
        public VCardOptions createFromParcel(Parcel source) {
            return new VCardOptions(source);
        }

        @Override
        public VCardOptions[] newArray(int size) {
            return new VCardOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, phone list, email list, and the Parcel constructor reads them back in
        // that same order; changing only one side would make it read the wrong values.
        dest.writeString(this.vCardOptionsType);
        dest.writeStringList(this.vCardOptionsPhones);
        // The emails go through VCardEmail's own parcel code as a typed list, and
        // VCardEmail.CREATOR reads them back.
        dest.writeTypedList(this.vCardOptionsEmails);
    }

    protected VCardOptions(Parcel in) {
        this.vCardOptionsType = in.readString();
        this.vCardOptionsPhones = in.createStringArrayList();
        this.vCardOptionsEmails = in.createTypedArrayList(VCardEmail.CREATOR);
    }

    /**
     * Maps the type to a label, so VC_OPTIONS_BT gives "Bluetooth" and VC_OPTIONS_MMS gives
     * "SMS/MMS". A null, empty or unknown type gives an empty string. The empty check runs first
     * because a switch on a null string throws NullPointerException.
     */
    public String getShareMsgType() {
        String shareType = "";
        if(!TextUtils.isEmpty(getVCardOptionsType())) {
            switch (getVCardOptionsType()) {
                case VCardOptions.VC_OPTIONS_MMS:
                    shareType = "SMS/MMS";
                    break;
                case VCardOptions.VC_OPTIONS_BT:
                    shareType = "Bluetooth";
                    break;
                case VCardOptions.VC_OPTIONS_MAIL:
                    shareType = "Email";
                    break;
            }
        }
        return shareType;
    }

    @Override
    public String toString() {
        return "VCardOptions{" +
                "vCardOptionsType='" + vCardOptionsType + '\'' +
                ", vCardOptionsPhones=" + vCardOptionsPhones +
                ", vCardOptionsEmails=" + vCardOptionsEmails +
                '}';
    }

}
