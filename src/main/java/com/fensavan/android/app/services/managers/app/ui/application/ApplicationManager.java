/*
 * Sets up the app's process-wide libraries from one entry point and gives static access to the
 * application object, context and main-thread handler that BaseApplication holds.
 * configureApplication runs these steps in order: font setup, social SDK setup, analytics, Joda
 * time data, device ID lookup and image picker folder settings. It does nothing when the context
 * is null. Font copying and the device ID lookup are handed to TaskManager tasks instead of
 * running inline. The update methods schedule remoteUpdateApp after a delay; it sets a loader
 * refresh flag in BundleManager and then starts LoaderActivity in a new task.
 */
package com.fensavan.android.app.services.managers.app.ui.application;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.apis.loader.LoaderActivity;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsHelper;
import com.fensavan.android.apis.internals.utils.fonts.FontUtils;
import com.fensavan.android.apis.internals.utils.utils.Utils;
import com.fensavan.android.app.application.BaseApplication;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.settings.apis.AppConstants;
import com.twitter.sdk.android.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;

import io.fabric.sdk.android.Fabric;

import net.danlew.android.joda.JodaTimeAndroid;

import pl.aprilapps.easyphotopicker.EasyImage;

/**
 * Holds no fields; every value it reads or writes lives in BaseApplication, BundleManager or the
 * libraries it configures.
 */
public class ApplicationManager {
    public static Context getAppContext() {
        return BaseApplication.getContext();
    }

    public static BaseApplication getApplication() {
        return BaseApplication.getInstance();
    }

    public static Handler getMainThreadHandler() {
        return BaseApplication.getMainHandler();
    }

    /**
     * Method to configure different Application settings
     */
    public static void configureApplication(final Context context) {
        // A null context skips every step silently, and the caller gets no error or log.
        if (context != null) {
            // Configure Application fonts
            configureFonts(context);
            // Configure App socials
            configureSocials(context);
            // Configure Analytics
            configureAnalytics(context);
            // Configure Joda library
            JodaTimeAndroid.init(context);
            // Load device unique ID
            setDeviceUniqueID(context);
            // Set configuration
            EasyImage.configuration(context)
                    .setImagesFolderName(context.getString(R.string.take_pick_module_image_folder))
                    .saveInAppExternalFilesDir()
                    .setCopyExistingPicturesToPublicLocation(true);
        }
    }

    private static void configureAnalytics(final Context context) {
        AnalyticsHelper.getInstance().configure(context);
    }

    private static void configureSocials(final Context context) {
        // configureSocials itself has no null check on the context, so it relies on
        // configureApplication having checked it first.
        final TwitterAuthConfig authConfig = new TwitterAuthConfig(context.getString(R.string.twitter_apikey), context.getString(R.string.twitter_apisecret));
        // The stage level is read through getAppContext() rather than the passed context, so
        // BaseApplication must already hold its context. Below APP_MODE_BETA only the Twitter kit
        // is registered; at or above it, Crashlytics is registered in the same Fabric.with call.
        int appMode = getAppContext().getResources().getInteger(R.integer.application_stage_level);
        if (appMode < AppConstants.APP_MODE_BETA) {
            // Init Twitter only
            Fabric.with(context, new Twitter(authConfig));
        } else {
            // Init Twitter together with Crashlytics
            Fabric.with(context, new Twitter(authConfig), new Crashlytics());
        }

        // Init Facebook SDK
        FacebookSdk.sdkInitialize(context);
        // activateApp receives the application object, not the passed context, and must follow
        // sdkInitialize as the Facebook SDK requires.
        AppEventsLogger.activateApp(getApplication());
    }

    /**
     * The lookup runs inside the Runnable given to TaskManager, so this method returns before any
     * ID is stored; code reading the device ID from BaseApplication may find no value until the
     * task has run.
     */
    public static void setDeviceUniqueID(final Context context) {
        if (context != null) {
            // The task will used to retrieve deviceUId to be available in any place in App
            final Runnable deviceRunnable = new Runnable() {
                @Override
                public void run() {
                    // Get device id
                    final String deviceID = Utils.getUniqueID();
                    // If deviceID determined then set it into our app
                    if (!TextUtils.isEmpty(deviceID)) {
                        // A null or empty ID skips this call, so any previously stored ID stays
                        // unchanged.
                        BaseApplication.getInstance().setDeviceUniqueID(deviceID);
                    }
                }
            };

            // Prepare task for future on-thread usage
            TaskManager taskManager = new TaskManager(context, deviceRunnable);

            // Execute task
            taskManager.execute();
        }
    }

    /**
     * Method to configure App fonts List
     */
    public static void configureFonts(final Context context) {
        // The task is identified by the key TASK_INIT_FONTS rather than by a Runnable, so the work
        // done for it is chosen inside TaskManager.
        if (context != null) {
            // First init taskManager
            TaskManager taskManager = new TaskManager(context, "TASK_INIT_FONTS");
            // Second make task executing
            taskManager.execute();
        }
    }

    /**
     * Copies eight font files in sequence on the calling thread, each named by a string resource;
     * a null context copies nothing.
     */
    public static void copyApplicationFonts(final Context context) {
        if (context != null) {
            // Fill app fonts types
            FontUtils.copyFontFile(context, context.getResources().getString(R.string.regular_font));
            FontUtils.copyFontFile(context, context.getResources().getString(R.string.regular_bold_font));
            FontUtils.copyFontFile(context, context.getResources().getString(R.string.regular_italic_font));
            FontUtils.copyFontFile(context, context.getResources().getString(R.string.condensed_bold_font));
            FontUtils.copyFontFile(context, context.getResources().getString(R.string.light_italic_font));
            FontUtils.copyFontFile(context, context.getResources().getString(R.string.medium_font));
            FontUtils.copyFontFile(context, context.getResources().getString(R.string.condensed_font));
            FontUtils.copyFontFile(context, context.getResources().getString(R.string.black_font));
        }
    }

    /**
     * Method to perform update remote app
     */
    public static void performUpdateApplication() {
        // Waits 700 before restarting the loader; performUpdateLanguage does the same thing with
        // AppConstants.UPDATE_LANG_DELAY as the delay.
        ThreadManager.executeAfterDelay(new Runnable() {
            @Override
            public void run() {
                remoteUpdateApp();
            }
        }, 700);
    }

    /**
     * Method to perform update remote app
     */
    public static void performUpdateLanguage() {
        ThreadManager.executeAfterDelay(new Runnable() {
            @Override
            public void run() {
                remoteUpdateApp();
            }
        }, AppConstants.UPDATE_LANG_DELAY);
    }

    /**
     * Method to restart the loader with the refresh flag set
     */
    public static void remoteUpdateApp() {
        // The application context has no activity task of its own, which is why
        // FLAG_ACTIVITY_NEW_TASK is set below; startActivity from a non-activity context fails
        // without it.
        final Context context = ApplicationManager.getAppContext();
        // Intent to loader
        Intent intent = new Intent(context, LoaderActivity.class);
        // Make loader refresh
        BundleManager.getInstance().putBundleData("loaderrefresh", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Start loader
        context.startActivity(intent);
    }

    /**
     * Apply App strict mode
     */
    private void enableStrictMode(final Context context) {
        // Below APP_MODE_BETA, disk reads, disk writes and network access on the calling thread
        // are logged, and leaked SQLite or closable objects are logged and then kill the process
        // through penaltyDeath. At or above beta, no policy is set.
        int appMode = context.getResources().getInteger(R.integer.application_stage_level);
        if (appMode < AppConstants.APP_MODE_BETA) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectLeakedSqlLiteObjects()
                    .detectLeakedClosableObjects()
                    .penaltyLog()
                    .penaltyDeath()
                    .build());
        }
    }

}
