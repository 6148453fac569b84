package com.fensavan.android.app.services.managers.apis.services.threadmanager;

import android.os.Handler;
import android.os.Looper;

import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>This class is a wrap for threading mechanism as some task needs to be executed in main threads </p>
 */

public class ThreadManager {

    /**
     * @return true if current thread is main thread, false otherwise
     */
    public static boolean isMainThread() {
        // On a thread without a Looper, myLooper() is null, so the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Post a task to the main thread
     *
     * @param task the task to be executed on the main thread
     */
    public static void executeOnMainThread(final Runnable task) {
        if (isMainThread()) {

            // Even on the main thread, the task is queued rather than run inline, so it runs after
            // the current message finishes.
            Handler mainHandler = new Handler();
            mainHandler.post(task);

        } else {

            /**
             * Handler providing the ability to post tasks to the main thread. Same  instance used by all the application
             * */
            Handler mainHandler = ApplicationManager.getMainThreadHandler();
            // If the shared handler is not available yet, the task is dropped silently.
            if (mainHandler != null) {

                mainHandler.post(task);
            }
        }
    }

    /**
     * Execute a task on the main thread after a delay
     * @param task the task to execute
     * @param delay the delay in milliseconds
     */
    public static void executeAfterDelay(final Runnable task, long delay) {

        // Each call creates its own Timer with its own background thread, which ends once the
        // delayed task is handed to the main thread.
        final Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                executeOnMainThread(task);
                timer.cancel();
            }
        };

        // A negative delay makes Timer.schedule throw IllegalArgumentException.
        timer.schedule(timerTask, delay);
    }
}
