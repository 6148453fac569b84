/*
 * Wraps a list of VCardEmail entries in one mutable holder; the constructor and setter keep the
 * list reference, so the holder and the caller share changes to that list.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmappers;

import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardEmail;

import java.util.List;

public class VCardMailShareEmails {

    private List<VCardEmail> mails;

    public VCardMailShareEmails(List<VCardEmail> mails) {
        this.mails = mails;
    }

    public List<VCardEmail> getMails() {
        return mails;
    }

    public void setMails(List<VCardEmail> mails) {
        this.mails = mails;
    }

}
