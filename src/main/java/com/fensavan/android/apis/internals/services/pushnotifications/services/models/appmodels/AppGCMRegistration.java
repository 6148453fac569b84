package com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmodels;

/**
 * The push registration sent to the server as JSON: the device id, its OS and the push token.
 */
public class AppGCMRegistration {

    // Device unique id.
    private String deviceId;

    // Device OS, e.g. "Android".
    private String os;

    // GCM token.
    private String token;

    public AppGCMRegistration(String deviceId, String os, String token) {
        this.deviceId = deviceId;
        this.os = os;
        this.token = token;
    }

    // Getters
    public String getDeviceId() {
        return deviceId;
    }

    public String getOs() {
        return os;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "AppGCMRegistration{" + "deviceId='" + deviceId + '\'' + ", os='" + os + '\'' + ", token='" + token + '\''
               + '}';
    }
}
