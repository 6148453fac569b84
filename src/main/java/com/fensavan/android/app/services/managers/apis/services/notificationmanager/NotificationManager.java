package com.fensavan.android.app.services.managers.apis.services.notificationmanager;

import android.content.Context;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.squareup.otto.Bus;

/**
 * <p>This class centralize all notifications according to observers pattern </p>
 * <p>This is the steps of use:</p>
 * <ol>
 * <li> Register the object (including <b>@Subscribe</b> annotation ) using: <b>NotificationManager.getInstance().register (…)</b></li>
 * <li> Start posting events that will be received by above object (including <b>@Subscribe</b> annotation ) </li>
 * </ol>
 *
 */

public class NotificationManager {

    private static String TAG = "NotificationManager";

    private static NotificationManager mInstance;

    /**
     * The bus is static but created only in the constructor, so it is null until getInstance has
     * run once.
     */
    private static Bus mNotification = null;


    /**
     * This method to use to get an instance of Notification manager
     *
     * @return a NotificationManager instance
     */
    public static NotificationManager getInstance() {

        if (mInstance == null) {

            synchronized (NotificationManager.class) {

                if (mInstance == null) {

                    mInstance = new NotificationManager(ApplicationManager.getAppContext());
                }
            }
        }

        return mInstance;
    }

    /**
     * Constructor
     *
     * @param context the context
     */
    private NotificationManager(Context context) {

        // This is an Otto Bus with its default main-thread enforcer. register, unregister and post
        // must be called on the main thread, or Otto throws IllegalStateException.
        mNotification = new Bus();
    }

    /**
     * Register a listener
     *
     * @param listener the object (including @Subscribe annotation ) that should receive a notification
     */
    public void register(Object listener) {

        mNotification.register(listener);
    }

    /**
     * Un-register a listener
     *
     * @param listener the object (including @Subscribe annotation ) that should not receive any notifications any more
     */
    public void unregister(Object listener) {

        // Otto throws IllegalArgumentException when unregistering an object that has no registered
        // @Subscribe methods.
        mNotification.unregister(listener);
    }

    /**
     * Send a notification
     *
     * @param event the event to send
     */
    public void post(final Object event) {

        // The event is logged before the null check, so null events still appear in the log.
        Logger.i(TAG, "NotificationManager post event: " + event);

        // Null events are dropped here because Otto rejects a null post.
        if (event != null) mNotification.post(event);
    }

}
