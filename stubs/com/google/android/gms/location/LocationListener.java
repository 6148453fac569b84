// Stand-in for Google Play services' fused location (a host app on the phone): receives fixes.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
