// Stand-in for Google Play services (a host app on the phone): an OAuth scope asked for by a client.
package com.google.android.gms.common.api;

public final class Scope {

    private final String mUri;

    public Scope(String uri) {
        mUri = uri;
    }
}
