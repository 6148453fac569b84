// Stand-in for AdWords conversion tracking (an ad service): each report is written to the log,
// nothing else.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

public final class AdWordsConversionReporter {

    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label,
                                              String value, boolean isRepeatable) {
        Log.i("AdWordsConversion", "conversion id=" + conversionId + " label=" + label + " value=" + value
                + " repeatable=" + isRepeatable);
    }
}
