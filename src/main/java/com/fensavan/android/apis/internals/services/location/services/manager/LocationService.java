/*
 * Keeps one process-wide tracker that connects a Google Play services client, subscribes to
 * high-accuracy fused location updates and writes each usable fix into preferences as latitude and
 * longitude strings. Callers run checkLocationUpdatePermission, then
 * connectAndStartLocationUpdate; if the client is not yet connected, onConnected starts the
 * updates, and disconnectAndStopLocationUpdate removes them before disconnecting. Every fix,
 * including the last known one pushed at start, goes through onLocationChanged, which then reverse
 * geocodes the stored coordinates in a TaskManager task and saves the joined address under the
 * city key. The static getters read those preferences back, falling back to LocationConstants
 * defaults.
 */
package com.fensavan.android.apis.internals.services.location.services.manager;

import android.Manifest;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.services.location.settings.LocationConstants;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.services.managers.apis.services.preferencesmanager.PreferencesManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationService implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, LocationListener {

    private BaseFragmentActivity mActivity;
    private static String TAG = LocationService.class.getSimpleName();
    private static final String[] PERMISSIONS = { Manifest.permission.ACCESS_FINE_LOCATION};
    private static LocationService mInstance;
    private GoogleApiClient mGoogleApiClient;
    private LocationRequest mLocationRequest;
    private FusedLocationProviderApi mFusedLocationApi;

    /**
     * Double-checked lazy creation. A later call with another activity (a dashboard made again,
     * for example on rotation) makes it the one used for permission and resolution requests. A
     * null activity on the first call leaves the client and request null, so the connect and
     * disconnect calls then do nothing.
     */
    public static LocationService init(final BaseFragmentActivity mActivity) {
        if (mInstance == null) {
            synchronized (LocationService.class) {
                if (mInstance == null) {
                    mInstance = new LocationService(mActivity);
                }
            }
        }
        if (mActivity != null) {
            mInstance.mActivity = mActivity;
        }
        return mInstance;
    }

    private LocationService(final BaseFragmentActivity mActivity) {
        if (mActivity != null) {
            this.mActivity = mActivity;
            mFusedLocationApi = LocationServices.FusedLocationApi;
            setupGoogleApiClient();
            setupLocationRequest();
        }
    }

    private synchronized void setupGoogleApiClient() {
        // Registers this instance for both connection and failure callbacks and adds only the
        // location API; the client is built here but not connected.
        mGoogleApiClient = new GoogleApiClient.Builder(mActivity).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).addApi(LocationServices.API).build();
    }

    private void setupLocationRequest() {

        // With INTERVAL at 1000 and FASTEST_INTERVAL equal to it, updates come about once per
        // second and never faster, and DISPLACEMENT 1 means a fix is delivered only after the
        // device moves at least 1 metre.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(LocationConstants.INTERVAL);
        mLocationRequest.setFastestInterval(LocationConstants.FASTEST_INTERVAL);

        // High accuracy needs the fine location permission that start, stop and onLocationChanged
        // check.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mLocationRequest.setSmallestDisplacement(LocationConstants.DISPLACEMENT);
    }

    /**
     * Only asks for the permission; it neither waits for the answer nor starts updates. The result
     * reaches the activity's permission callback with request code PERMISSIONS_REQUEST_START
     * (100). When the permission is already granted, no request is made.
     */
    public void checkLocationUpdatePermission() {
        // Check whether the permission is already granted or not.
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Location permission has not been granted: request it.
            ActivityCompat.requestPermissions(mActivity, PERMISSIONS, LocationConstants.PERMISSIONS_REQUEST_START );
        }
    }

    /**
     * Both branches lead to start: a connected client starts at once, and otherwise connect is
     * called and onConnected calls start when the connection completes.
     */
    public void connectAndStartLocationUpdate() {
        if (mActivity != null && mGoogleApiClient != null && mLocationRequest != null && mFusedLocationApi != null) {
            if (mGoogleApiClient.isConnected()) {
                start();
            } else {
                connect();
            }
        }
    }

    /**
     * Updates are removed before disconnecting because removal needs the connected client; a
     * client that is not connected is left as it is.
     */
    public void disconnectAndStopLocationUpdate() {
        if (mActivity != null && mGoogleApiClient != null && mLocationRequest != null && mFusedLocationApi != null) {
            if (mGoogleApiClient.isConnected()) {
                stop();
                disconnect();
            }
        }
    }

    private void connect() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    private void disconnect() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    private void start() {
        // Without the permission nothing is registered; calling connectAndStartLocationUpdate
        // again after the grant reaches this point again.
        if (ActivityCompat.checkSelfPermission(mActivity , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mGoogleApiClient != null && mFusedLocationApi != null) {
                mFusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
                // Pushes the last known fix through the same path at once, so preferences and city
                // get a value before the first update arrives; this fix may be null, which
                // onLocationChanged handles.
                onLocationChanged(mFusedLocationApi.getLastLocation(mGoogleApiClient));
            }
        }
    }

    private void stop() {
        if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            if (mGoogleApiClient != null && mFusedLocationApi != null) {
                mFusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
            }
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        start();
    }

    @Override
    public void onConnectionSuspended(int i) {
        connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only failures that have a resolution are acted on. The resolution reports back to the
        // activity with PERMISSIONS_REQUEST_START, the same code the permission request uses.
        if (connectionResult.hasResolution()) {
            try {
                connectionResult.startResolutionForResult(mActivity, LocationConstants.PERMISSIONS_REQUEST_START );
            } catch (IntentSender.SendIntentException error) {
                LogUtils.errorMessage(TAG, "LocationService onConnectionFailed", "SendIntentException", error.getMessage());
            } catch (Exception error) {
                LogUtils.errorMessage(TAG, "LocationService onConnectionFailed", "Exception", error.getMessage());
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Logger.i(TAG, "onLocationChanged location : " + location);
        if (mActivity != null) {
            // A fix is stored only when both coordinates are non-zero; for example, latitude 0.0
            // with longitude 10.5 goes to the else branch.
            if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                // Stored as strings through concatenation, so getLatitude and getLongitude must
                // parse them back.
                PreferencesManager.getInstance().putString(LocationConstants.LOCATION_LATITUDE, "" + location.getLatitude());
                PreferencesManager.getInstance().putString(LocationConstants.LOCATION_LONGITUDE, "" + location.getLongitude());
            } else {
                // Fallback for a null or zero fix: the client's last known location is tried,
                // which also needs the permission and may itself be null or zero, in which case
                // nothing is stored.
                if (ActivityCompat.checkSelfPermission(mActivity , Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    Location mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                    if (mLastLocation != null && mLastLocation.getLatitude() != 0 && mLastLocation.getLongitude() != 0) {
                        PreferencesManager.getInstance().putString(LocationConstants.LOCATION_LATITUDE, "" + mLastLocation.getLatitude());
                        PreferencesManager.getInstance().putString(LocationConstants.LOCATION_LONGITUDE, "" + mLastLocation.getLongitude());
                    }
                }
            }
            // Runs after every callback, even when nothing new was stored, so the geocoding uses
            // whatever coordinates are stored, or the defaults.
            retrieveLocationCity();
        }
    }

    /**
     * Returns the stored latitude, or LOCATION_DEFAULT_LATITUDE when the value is empty or does
     * not parse; for example, a stored "40.7" gives 40.7, and an empty string gives the default.
     */
    public static double getLatitude() {
        String latitude = PreferencesManager.getInstance().getString(LocationConstants.LOCATION_LATITUDE, "");
        if (!TextUtils.isEmpty(latitude)) {
            try {
                return Double.parseDouble(latitude);
            } catch (Exception e) {

            }
        }
        return LocationConstants.LOCATION_DEFAULT_LATITUDE;
    }

    public static double getLongitude() {
        String longitude = PreferencesManager.getInstance().getString(LocationConstants.LOCATION_LONGITUDE, "");
        if (!TextUtils.isEmpty(longitude)) {
            try {
                return Double.parseDouble(longitude);
            } catch (Exception e) {

            }
        }
        return LocationConstants.LOCATION_DEFAULT_LONGITUDE;
    }

    /**
     * Returns the address last saved by retrieveLocationCity, or LOCATION_DEFAULT_CITY until one
     * has been saved.
     */
    public static String getCity() {
        return PreferencesManager.getInstance().getString(LocationConstants.LOCATION_CITY, LocationConstants.LOCATION_DEFAULT_CITY);
    }

    private void retrieveLocationCity() {
        // Reads through the getters, so with no stored fix the default coordinates are geocoded; a
        // value of exactly 0 skips the lookup.
        final double latitude = getLatitude();
        final double longitude = getLongitude();
        if (latitude != 0 && longitude != 0) {
            // Geocoder lookups are synchronous and may use the network, so the work is wrapped in
            // a runnable and handed to TaskManager rather than run inside the location callback.
            Runnable runnableCode = new Runnable() {
                @Override
                public void run() {
                    Geocoder geocoder = new Geocoder(ApplicationManager.getAppContext(), Locale.getDefault());
                    List<Address> addresses;
                    try {
                        // Reverse geocode the stored coordinates and keep up to three address lines
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);
                        if (addresses != null && !addresses.isEmpty()) {
                            Address address = addresses.get(0);
                            if (address != null) {
                                int addressSize = address.getMaxAddressLineIndex();
                                if (addressSize >= 0) {
                                    String cityAndCountry = address.getAddressLine(0);
                                    if (!TextUtils.isEmpty(cityAndCountry)) {
                                        if (addressSize >= 1) {
                                            cityAndCountry = cityAndCountry + ", " + address.getAddressLine(1);
                                        }
                                        if (addressSize >= 2) {
                                            cityAndCountry = cityAndCountry + ", " + address.getAddressLine(2);
                                        }
                                        PreferencesManager.getInstance().putString(LocationConstants.LOCATION_CITY, cityAndCountry);
                                    }
                                }
                            }
                        }
                    } catch (IOException ioException) {
                        LogUtils.errorMessage(TAG, "retrieveLocationCity", "IOException", ioException.getMessage());
                    } catch (IllegalArgumentException illegalArgumentException) {
                        LogUtils.errorMessage(TAG, "IllegalArgumentException", "IOException", illegalArgumentException.getMessage());
                    } catch (Exception exception) {
                        LogUtils.errorMessage(TAG, "retrieveLocationCity", "Exception", exception.getMessage());
                    }
                }
            };
            // A new TaskManager is created for each lookup, so every location callback starts its
            // own geocoding run.
            TaskManager task = new TaskManager(ApplicationManager.getAppContext(), runnableCode);
            task.execute();
        }
    }
}
