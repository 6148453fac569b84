/*
 * Carries the VCardOptions of one share; they are fixed at construction and can only be read
 * afterwards.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.observers;

import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;

public class VCardShareCallback
{
    // Member Variables
    private VCardOptions mVCardOptions;

    /**
     * Leaves the options null, so getVCardOptions returns null for an instance built this way.
     */
    public VCardShareCallback() { }

    public VCardShareCallback(VCardOptions options)
    {
        mVCardOptions = options;

    }

    // ---------------------------------------------------------/* GETTERS / SETTERS */--------------------------------------------------------- \\

    public VCardOptions getVCardOptions()
    {
        return mVCardOptions;
    }
}
