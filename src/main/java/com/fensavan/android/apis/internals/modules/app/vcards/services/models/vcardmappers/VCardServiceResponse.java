/*
 * Response body of the vCard send service, which Jackson maps from the JSON keys message,
 * instatus, success and data onto fields with different names. The no-argument constructor and the
 * setters let Jackson build an instance, the four-argument constructor fills every field at once,
 * and toString prints all four fields.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmappers;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VCardServiceResponse {

    /**
     * Send status values kept with the response: success is 1 and failure is 0.
     */
    public static final int VCARD_SEND_STATUS_SUCCESS = 1;

    public static final int VCARD_SEND_STATUS_FAIL = 0;

    /**
     * Jackson takes the JSON key from the annotation, not from the field name, so changing an
     * annotation value changes which key is read and written, while renaming the field does not.
     */
    @JsonProperty("message")
    private String successMessage;

    @JsonProperty("instatus")
    private int statusCode;

    @JsonProperty("success")
    private int successCode;

    @JsonProperty("data")
    private String dataId;

    /**
     * Jackson uses this constructor when it deserializes; the fields then keep their defaults
     * (null strings, zero ints) until a matching key is read.
     */
    public VCardServiceResponse() {

    }

    public VCardServiceResponse(String message, int instatus, int success, String data) {
        this.successMessage = message;
        this.statusCode = instatus;
        this.successCode = success;
        this.dataId = data;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getSuccessCode() {
        return successCode;
    }

    public void setSuccessCode(int successCode) {
        this.successCode = successCode;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    @Override
    public String toString() {
        return "VCardServiceResponse{" +
                "successMessage='" + successMessage + '\'' +
                ", statusCode=" + statusCode +
                ", successCode=" + successCode +
                ", dataId='" + dataId + '\'' +
                '}';
    }
}
