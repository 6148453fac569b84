package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels;

import java.io.Serializable;

/**
 * One phone number of a vCard share, written as {"phone": "..."} in JSON.
 */
public class VCardPhone implements Serializable {

    private static final long serialVersionUID = 2867915603410829736L;

    private String phone;

    public VCardPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
