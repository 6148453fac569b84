package com.fensavan.android.app.services.managers.apis.services.tasksmanager;

import android.content.Context;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;

/**
 * <p>Thread that executes either a named task or a given runnable asynchronously.</p>
 */
public class TaskManager extends Thread {

    private static String TAG = "TaskManager";
    /**
     * Constants for Tasks' name
     */
    public static final String TASK_INIT_FONTS = "TASK_INIT_FONTS";
    

    private Context mContext;
    private String mTaskname;
    private Runnable mTaskRunnable;

    /**
     * Constructor
     *
     * @param context  the context
     * @param taskname the task runnable name
     */
    public TaskManager(Context context, String taskname) {

        // The task name doubles as the thread name.
        super(taskname);

        mTaskname = taskname;
        mContext = context;
    }

    /**
     * Constructor
     *
     * @param context      the context
     * @param taskRunnable the runnable to process
     */
    public TaskManager(Context context, Runnable taskRunnable) {

        // Thread's target is set, but run() is overridden below. The runnable runs only because
        // run() calls it explicitly.
        super(taskRunnable);

        mContext = context;
        mTaskRunnable = taskRunnable;
        // A null name makes run() take the runnable branch.
        mTaskname = null;
    }

    /**
     * Execute the current task
     */
    public void execute() {

        Logger.i(TAG,"execute TaskRunnable : "+mTaskRunnable);
        Logger.i(TAG,"execute Taskname : "+mTaskname);

        // A thread can only be started once, so calling execute twice on one instance throws
        // IllegalThreadStateException.
        start();
    }

    @Override
    public void run() {
        Logger.i(TAG,"execute run TaskRunnable: "+mTaskRunnable);
        Logger.i(TAG,"execute run Taskname: "+mTaskname);

        // A non-empty name takes precedence over the runnable. Names with no matching case do
        // nothing.
        if (!TextUtils.isEmpty(mTaskname)) {
            switch (mTaskname){
                case TASK_INIT_FONTS:
                    // Fonts are copied on this background thread, not on the main thread.
                    ApplicationManager.copyApplicationFonts(mContext);
                    break;
            }
        } else if (mTaskRunnable != null) {
            mTaskRunnable.run();
        }
    }
}
