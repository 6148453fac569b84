/*
 * Shows a push message as a system notification that opens SplashScreenActivity when tapped. A
 * message is shown only when its type, message and title are all non-empty; the type only gates
 * the notification and is not displayed.
 */
package com.fensavan.android.apis.internals.services.pushnotifications.services.managers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.services.pushnotifications.services.models.appmodels.AppGCMModel;
import com.fensavan.android.app.ui.activities.dashboard.SplashScreenActivity;

public class AppGCMNotificationManager {

    /**
     * Every notification uses this one id, so a new message replaces the one already shown instead
     * of adding a second.
     */
    private static final int NOTIFICATION_ID = 101;
    @SuppressWarnings("unused")
    private static final String TAG = "AppGCMNotificationManager";


    public static void manageGCMNotification(Context context, AppGCMModel gcmModel){

        if(gcmModel != null && !TextUtils.isEmpty(gcmModel.getGcmType())) {

            showNotification(context,gcmModel);
        }
    }

    private static void showNotification(Context context, AppGCMModel gcmModel) {

        if(gcmModel != null && !TextUtils.isEmpty(gcmModel.getGcmMessage())
                && !TextUtils.isEmpty(gcmModel.getGcmTitle())) {

            Intent intent = new Intent(context, SplashScreenActivity.class);
            // With CLEAR_TOP, if a splash screen is already in the task, the activities above it
            // are closed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets this pending intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Auto cancel removes the notification when it is tapped. The big text style shows the
            // whole message when expanded, while the collapsed view uses the content text.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.mipmap.ic_launcher).setContentTitle(gcmModel.getGcmTitle())
                    .setContentText(gcmModel.getGcmMessage()).setAutoCancel(true).setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(gcmModel.getGcmMessage()));

            // The large icon is decoded from the launcher resource on every call.
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }
}
