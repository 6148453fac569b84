package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels;

import java.io.Serializable;

/**
 * One social network entry of a vCard share, written as {"network": "...", "value": "..."} in
 * JSON, e.g. network "twitter" with the profile URL as value.
 */
public class VCardSocial implements Serializable {

    private static final long serialVersionUID = -1950732208174263588L;

    private String network;

    private String value;

    public VCardSocial(String network, String value) {
        this.network = network;
        this.value = value;
    }

    public String getNetwork() {
        return network;
    }

    public String getValue() {
        return value;
    }
}
