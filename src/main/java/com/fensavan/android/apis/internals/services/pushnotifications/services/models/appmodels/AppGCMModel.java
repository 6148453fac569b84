/*
 * Plain holder for one push message's title, text and type, with four type names offered as
 * constants to compare against the type string.
 */
package com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmodels;

public class AppGCMModel {

    // Event type.
    public static final String GCM_TYPE_EQUIPMENT   = "Equipment";
    /**
     * Type names are matched as exact strings; any other value set through setGcmType is kept as
     * is.
     */
    public static final String GCM_TYPE_SURVEY      = "Survey";
    public static final String GCM_TYPE_INFORMATION = "Information";
    public static final String GCM_TYPE_REPORT      = "Report";

    // GCM Message.
    private String gcmMessage;

    // GCM Type.
    private String gcmType;

    // GCM title.
    private String gcmTitle;

    // Getters & Setters
    public String getGcmTitle() {
        return gcmTitle;
    }

    public void setGcmTitle(String gcmTitle) {
        this.gcmTitle = gcmTitle;
    }

    public String getGcmMessage() {
        return gcmMessage;
    }

    public void setGcmMessage(String gcmMessage) {
        this.gcmMessage = gcmMessage;
    }

    public String getGcmType() {
        return gcmType;
    }

    /**
     * Accepts any string, including null; nothing here checks it against the GCM_TYPE constants.
     */
    public void setGcmType(String gcmType) {
        this.gcmType = gcmType;
    }

    @Override
    public String toString() {
        // Quotes each value, so a null field prints as 'null'.
        return "AppGCMModel{" + "gcmMessage='" + gcmMessage + '\'' + ", gcmType='" + gcmType + '\'' + ", gcmTitle='"
               + gcmTitle + '\'' + '}';
    }
}
