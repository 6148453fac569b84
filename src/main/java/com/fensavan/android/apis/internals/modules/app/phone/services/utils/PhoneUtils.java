package com.fensavan.android.apis.internals.modules.app.phone.services.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Phone utils
 */
public class PhoneUtils {

    /**
     * Return the phone's ISO 3166 region in upper case, e.g. "FR": the SIM's country, else the
     * network's, else the country of the default locale.
     *
     * @param context : Current context
     */
    public static String getCountryRegionFromPhone(Context context) {
        String region = null;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            region = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(region)) {
                region = telephonyManager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(region)) {
            region = Locale.getDefault().getCountry();
        }
        return region.toUpperCase(Locale.US);
    }
}
