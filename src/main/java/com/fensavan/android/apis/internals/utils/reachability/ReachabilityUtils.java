/*
 * Reports whether the active network is a connected, available Wi‑Fi or mobile connection, read
 * through the ConnectivityManager system service. Any other network type, or no active network,
 * counts as unreachable.
 */
package com.fensavan.android.apis.internals.utils.reachability;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * This class expose network connectivity utils
 */
public class ReachabilityUtils {

    /**
     * Return true if the active network is a connected wifi or mobile network
     */
    public static boolean isReachable(Context context) {
        // Stays false for a null context, a missing ConnectivityManager or no active network.
        boolean isReachable = false;
        if (context != null) {
            boolean isWifi = false, isMobile = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            if (connectivityManager != null) {
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

                if (networkInfo != null) {

                    // An active network of any other type, such as Ethernet, matches neither check
                    // and gives false.
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        // Both connected and available must hold; a network that is still
                        // connecting gives false.
                        if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                            isWifi = true;
                        }
                    }

                    if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        if (networkInfo.isConnected() && networkInfo.isAvailable()) {
                            isMobile = true;
                        }
                    }
                }

                if (isMobile || isWifi) {
                    isReachable = true;
                }
            }
        }

        return isReachable;
    }
}
