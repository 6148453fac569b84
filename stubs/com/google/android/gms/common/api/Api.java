// Stand-in for Google Play services (a host app on the phone): names an API a client is built with.
package com.google.android.gms.common.api;

public final class Api<O> {
}
