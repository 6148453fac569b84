/*
 * Delivers UI notifications through NotificationManager on the main thread. The request overloads
 * reduce a request to its service name and pass on an optional payload. The name-and-object
 * overload runs delivery at once when it is already on the main thread, and otherwise posts it to
 * the application's main-thread handler. The final overload turns the name into a callback object,
 * wraps the payload when it has the expected type, and posts it. Service names and notification
 * names share one switch, so the app settings service name also acts as its notification name.
 */
package com.fensavan.android.app.services.restfulservices.app.notifications;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.vcards.observers.VCardShareCallback;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.app.observers.servicescallbacks.app.AppSettingsCallback;
import com.fensavan.android.app.observers.servicescallbacks.app.BitmapUploadCallback;
import com.fensavan.android.app.observers.servicescallbacks.app.RefreshCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.services.models.appmappers.UploadImageResponse;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceManager;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;

public class RestfulNotifier {
    private static String TAG = "RestfulNotifier";

    /**
     * A null request, or one with an empty service name, sends nothing.
     */
    public static void notifyUI(final RestFulRequest service) {
        if (service == null || TextUtils.isEmpty(service.getRestFulServiceName())) {
            return;
        }
        notifyUI(service, null);
    }

    public static void notifyUI(final RestFulRequest service, final Object object) {
        if (service == null || TextUtils.isEmpty(service.getRestFulServiceName())) {
            return;
        }
        notifyUI(service.getRestFulServiceName(), object);
    }

    public static void notifyUI(final String notifName) {
        notifyUI(notifName, null);
    }

    /**
     * Called off the main thread with no main handler available, the notification is dropped
     * without a log line. The payload reference is captured by the posted runnable and is
     * delivered later, when the main thread runs it.
     */
    public static void notifyUI(final String notifName, final Object object) {
        if (ThreadManager.isMainThread()) {
            notifyUI(RestFulServiceManager.getInstance().getContext(), notifName, object);
        } else {
            Handler mainHandler = ApplicationManager.getMainThreadHandler();
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyUI(RestFulServiceManager.getInstance().getContext(), notifName, object);
                    }
                });
            }
        }
    }

    /**
     * The name is logged before the empty check, so even an empty name produces a log line. A name
     * with no case, or a null NotificationManager instance, posts nothing.
     */
    public static void notifyUI(final Context context, String notificationName, Object object) {
        Logger.i(TAG, "RestFulParamsBuilder notifyUI: " + notificationName);
        if (TextUtils.isEmpty(notificationName)) {
            return;
        }
        NotificationManager notificationManager = NotificationManager.getInstance();
        if (notificationManager != null) {

            switch (notificationName) {
                case "001.APP_SETTINGS_SERVICE":
                    AppSettingsCallback appSettingsCallback = new AppSettingsCallback();
                    notificationManager.post(appSettingsCallback);
                    break;
                case "BITMAP_UPLOAD_NOTIFICATION":
                    // A missing payload, or one of another type, still posts a callback built with
                    // null. A listener is notified either way and gets null in place of a
                    // response.
                    if (object != null && object instanceof UploadImageResponse) {
                        BitmapUploadCallback bitmapUploadCallback = new BitmapUploadCallback((UploadImageResponse) object);
                        notificationManager.post(bitmapUploadCallback);
                    } else {
                        BitmapUploadCallback bitmapUploadCallback = new BitmapUploadCallback(null);
                        notificationManager.post(bitmapUploadCallback);
                    }
                    break;
                case "SHARE_VCARD_MAIL_NOTIFICATION":
                    // Without a VCardOptions payload, the no-argument callback is posted instead,
                    // so a listener is still notified.
                    if (object != null && object instanceof VCardOptions) {
                        VCardShareCallback vCardShareCallback = new VCardShareCallback((VCardOptions) object);
                        notificationManager.post(vCardShareCallback);
                    } else {
                        VCardShareCallback vCardShareCallback = new VCardShareCallback();
                        notificationManager.post(vCardShareCallback);
                    }
                    break;
                case "END_REFRESH_NOTIFICATION":
                    RefreshCallback refreshCallback = new RefreshCallback();
                    notificationManager.post(refreshCallback);
                    break;
                default:
                    break;
            }
        }
    }
}
