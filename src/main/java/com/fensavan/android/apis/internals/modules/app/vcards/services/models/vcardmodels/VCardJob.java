package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels;

import java.io.Serializable;

/**
 * The job title of a vCard share, written as {"job": "..."} in JSON.
 */
public class VCardJob implements Serializable {

    private static final long serialVersionUID = 5083316426618743095L;

    private String job;

    public VCardJob(String job) {
        this.job = job;
    }

    public String getJob() {
        return job;
    }
}
