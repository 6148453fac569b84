package com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmappers;

import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardshare.VCardMailShare;

/**
 * Wraps what one form field of the vCard mail service carries, so that both fields have the same
 * JSON shape: {"params": {...}}. The "mail" field wraps the e-mail list, the "data" field the card.
 */
public class VCardServiceParams {

    private Object params;

    public VCardServiceParams(VCardMailShareEmails emails) {
        this.params = emails;
    }

    public VCardServiceParams(VCardMailShare vCard) {
        this.params = vCard;
    }

    public Object getParams() {
        return params;
    }
}
