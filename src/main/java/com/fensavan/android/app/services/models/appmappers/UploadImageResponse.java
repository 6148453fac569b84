package com.fensavan.android.app.services.models.appmappers;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer of the image upload service. Unknown fields are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UploadImageResponse {

    /**
     * 1 means the image was stored; any other value is a failure.
     */
    @JsonProperty("success")
    private int successCode;

    /**
     * The URL of the stored image.
     */
    @JsonProperty("url")
    private String urlImage;

    /**
     * Jackson needs this no-argument constructor to create the object before it fills the
     * annotated fields.
     */
    public UploadImageResponse() {

    }

    public int getSuccessCode() {
        return successCode;
    }

    public String getUrlImage() {
        return urlImage;
    }

    @Override
    public String toString() {
        return "UploadImageResponse{" +
                "successCode=" + successCode +
                ", urlImage='" + urlImage + '\'' +
                '}';
    }
}
