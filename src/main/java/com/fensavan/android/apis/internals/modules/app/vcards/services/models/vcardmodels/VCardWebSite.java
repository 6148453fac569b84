package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels;

import java.io.Serializable;

/**
 * One website of a vCard share, written as {"website": "..."} in JSON.
 */
public class VCardWebSite implements Serializable {

    private static final long serialVersionUID = -7129837154086624013L;

    private String website;

    public VCardWebSite(String website) {
        this.website = website;
    }

    public String getWebsite() {
        return website;
    }
}
