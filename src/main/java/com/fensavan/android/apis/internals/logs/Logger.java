package com.fensavan.android.apis.internals.logs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.utils.utils.Utils;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.settings.apis.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static logger that sends messages to logcat and, per application_stage_level, to log.txt under
 * AppConstants.LOG_DATA_PATH. The file is deleted and reopened each time this class loads.
 */
public class Logger {

    private static final String TAG = "Logger";

    private static final String LEVEL_ERROR = "ERROR";
    private static final String LEVEL_INFO = "INFO";
    private static final String LEVEL_DEBUG = "DEBUG";
    private static final String LEVEL_WARNING = "WARNING";
    private static final String LEVEL_TRACE = "TRACE";

    private static final String LOG_STRING_SEPARATOR = "|";

    private static final String LOG_FILE_NAME = "log.txt";
    private static final String LOG_DATA_UNKNOWN = "UNKNOWN";

    private static String mApplicationName;
    private static String mFileName;

    private static final String pattern = "dd/MM/yyyy";


    private static int currentStage = 0;

    //Change this to disable or no all loggs
    private static boolean mLogEnabled = true;

    private static File file;
    private static FileOutputStream mOutputStream;

    static {

        // Runs once, on first use of any Logger member. If the app context or its resources cannot
        // be read here, class init fails and every later Logger call throws.
        mApplicationName = ApplicationManager.getAppContext().getResources().getString(R.string.app_name);
        mFileName = LOG_FILE_NAME;

        currentStage = ApplicationManager.getAppContext().getResources().getInteger(R.integer.application_stage_level);
        // A negative stage leaves logging enabled, but every level method then returns without
        // output through the default branch.
        if (currentStage > 3) { // logs are disabled past stage 3
            mLogEnabled = false;
        }


        // Without external storage, mOutputStream stays null and every file write only reports
        // "File is null".
        if (FileManager.hasExternalStotage()) {

            File dirpath = new File(AppConstants.LOG_DATA_PATH);
            if (!dirpath.exists()) {
                // The mkdirs result is ignored. If the directory cannot be made, opening the
                // stream below throws and file output stays off.
                dirpath.mkdirs();
            }
            Log.i(TAG, "log file directory : " + dirpath);

            file = new File(AppConstants.LOG_DATA_PATH, mFileName);

            // start every session with a fresh log file
            if (file.exists()) {
                file.delete();
            }

            Log.i(TAG, "log file file : " + file);

            // Append mode keeps nothing old because the file was just deleted. The stream stays
            // open for the life of the process and nothing in this class closes it.
            try {
                // create FileOutputStream object
                mOutputStream = new FileOutputStream(file, true);
            } catch (Exception e) {
                // This calls back into Logger during its own static init. The fields set above are
                // already usable on this thread, and a null exception message prints as "null".
                LogUtils.errorMessage(TAG, "Error on log file creation", "Exception", e.getMessage());
            }
        }
    }

    private Logger() {
        throw new IllegalAccessError("Logger is utility class, you cannot instantiate it !");
    }

    public static String getTagForClass(Class<?> clazz) {
        // Gives "" for a null class. For an app name "MyApp" and class Foo the tag is "MyApp|Foo".
        return clazz == null ? "" : mApplicationName + LOG_STRING_SEPARATOR +
                clazz.getSimpleName();
    }

    /**
     * method to log info level
     *
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void i(String tag, String logMessage, Exception exception) {
        // Checked on every call, so a message logged while disabled is dropped and never buffered.
        if (mLogEnabled) {
            switch (currentStage) {
                // Stages 0 and 1 skip the file and go straight to logcat below.
                case 0:
                case 1:
                    break;
                case 2:
                    printStackToFile(LEVEL_INFO,tag, logMessage,exception);
                    break;
                case 3:
                    printStackToFile(LEVEL_INFO,tag, logMessage,exception);
                    break;
                // Any stage outside 0..3 returns here with no logcat output at all.
                default:
                    return;
            }


            if (exception != null) {
                // The message always gets a leading space, so "done" shows as " done". A null
                // message shows as " null".
                Log.i(tag, " " + logMessage, exception);
            } else {
                Log.i(tag, " " + logMessage);
            }
        }
    }

    /**
     * Passing a null exception means only the message is logged, with no stack trace.
     */
    public static void i(String tag, String logMessage) {
        i(tag, logMessage, null);
    }


    /**
     * method to log info level
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void i(Context mContext, String tag, String logMessage) {

        // null message handling
        if (logMessage == null) {
            // mContext must be non-null, since its class name builds the tag. For app "MyApp",
            // MainActivity and tag "Net" the tag is "MyApp:MainActivity:Net". A null message is
            // logged as the literal "NULL".
            i(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        }else{
            i(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage);
        }
    }

    /**
     * to display informative logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void i(Context mContext, String tag, int logMessage) {
        // The int is turned into its decimal text, so 42 logs as "42".
        i(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }


    /**
     * to display informative logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void i(Context mContext, String tag, boolean logMessage) {
        // Logs "true" or "false".
        i(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display informative logs
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage The log message
     */
    public static void i(Context mContext, String tag, Object logMessage) {
        // null message handling
        if (logMessage == null) {
            i(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            // The object's toString() is logged. Null is handled above, so toString() is never
            // called on null.
            i(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage.toString());
        }
    }

    /**
     * method to log debug level
     *
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void d(String tag, String logMessage, Exception exception) {
        if (mLogEnabled) {
            // Same stage rules as i(): stages 0 and 1 log to logcat only, and other stages return
            // silently.
            switch (currentStage) {
                case 0:
                case 1:
                    break;
                case 2:
                    printStackToFile(LEVEL_DEBUG,tag, logMessage,exception);
                    break;
                case 3:
                    printStackToFile(LEVEL_DEBUG,tag, logMessage,exception);
                    break;
                default:
                    return;
            }

            if (exception != null) {
                Log.d(tag, " " + logMessage, exception);
            } else {
                Log.d(tag, " " + logMessage);
            }
        }
    }

    public static void d(String tag, String logMessage) {
        d(tag, logMessage, null);
    }

    /**
     * method to log debug level
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void d(Context mContext, String tag, String logMessage) {

        // null message handling
        if (logMessage == null) {
            d(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            d(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage);
        }
    }

    /**
     * to display debug logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void d(Context mContext, String tag, int logMessage) {
        d(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }


    /**
     * to display debug logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void d(Context mContext, String tag, boolean logMessage) {
        d(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display debug logs
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage The log message
     */
    public static void d(Context mContext, String tag, Object logMessage) {
        // null message handling
        if (logMessage == null) {
            d(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            d(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage.toString());
        }
    }


    /**
     * method to log warning level
     *
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void w(String tag, String logMessage, Exception exception) {
        if (mLogEnabled) {
            // Same stage rules as i().
            switch (currentStage) {
                case 0:
                case 1:
                    break;
                case 2:
                    printStackToFile(LEVEL_WARNING,tag, logMessage,exception);
                    break;
                case 3:
                    printStackToFile(LEVEL_WARNING,tag, logMessage,exception);
                    break;
                default:
                    return;
            }

            if (exception != null) {
                Log.w(tag, " " + logMessage, exception);
            } else {
                Log.w(tag, " " + logMessage);
            }
        }
    }

    public static void w(String tag, String logMessage) {
        w(tag, logMessage, null);
    }

	/**
     * method to log warning level
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void w(Context mContext, String tag, String logMessage) {


        // null message handling
        if (logMessage == null) {
            // This passes a null exception explicitly, which has the same effect as the
            // two-argument form.
            w(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL",null);
        } else {
            w(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage,null);
        }
    }

    /**
     * to display warning logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void w(Context mContext, String tag, int logMessage) {
        w(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display warning logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void w(Context mContext, String tag, boolean logMessage) {
        w(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display warning logs
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage The log message
     */
    public static void w(Context mContext, String tag, Object logMessage) {
        // null message handling
        if (logMessage == null) {
            w(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            w(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage.toString());
        }
    }

    /**
     * method to log wtf level
     *
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void wtf(String tag, String logMessage, Exception exception) {
        if (mLogEnabled) {
            // Same stage rules as i(). The file level written here is WARNING, as in w().
            switch (currentStage) {
                case 0:
                case 1:
                    break;
                case 2:
                    printStackToFile(LEVEL_WARNING,tag, logMessage,exception);
                    break;
                case 3:
                    printStackToFile(LEVEL_WARNING,tag, logMessage,exception);
                    break;
                default:
                    return;
            }

            if (exception != null) {
                Log.wtf(tag, " " + logMessage, exception);
            } else {
                Log.wtf(tag, " " + logMessage);
            }
        }
    }

    public static void wtf(String tag, String logMessage) {
        wtf(tag, logMessage, null);
    }

    /**
     * method to log wtf level
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void wtf(Context mContext, String tag, String logMessage) {

        // null message handling
        if (logMessage == null) {
            wtf(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            wtf(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage);
        }
    }

    /**
     * to display wtf logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void wtf(Context mContext, String tag, int logMessage) {
        wtf(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display wtf logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void wtf(Context mContext, String tag, boolean logMessage) {
        wtf(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display wtf logs
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage The log message
     */
    public static void wtf(Context mContext, String tag, Object logMessage) {
        // null message handling
        if (logMessage == null) {
            wtf(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            wtf(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage.toString());
        }
    }

    /**
     * method to log verbose level
     *
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void v(String tag, String logMessage, Exception exception) {
        if (mLogEnabled) {
            // Same stage rules as i(). The file level for verbose is TRACE.
            switch (currentStage) {
                case 0:
                case 1:
                    break;
                case 2:
                    printStackToFile(LEVEL_TRACE,tag, logMessage,exception);
                    break;
                case 3:
                    printStackToFile(LEVEL_TRACE,tag, logMessage,exception);
                    break;
                default:
                    return;
            }

            if (exception != null) {
                Log.v(tag, " " + logMessage, exception);
            } else {
                Log.v(tag, " " + logMessage);
            }
        }
    }

    public static void v(String tag, String logMessage) {
        v(tag, logMessage, null);
    }

    /**
     * method to log verbose level
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void v(Context mContext, String tag, String logMessage) {

        // null message handling
        if (logMessage == null) {
            v(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            v(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage);
        }
    }

    /**
     * to display verbose logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void v(Context mContext, String tag, int logMessage) {
        v(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display verbose logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void v(Context mContext, String tag, boolean logMessage) {
        v(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display verbose logs
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage The log message
     */
    public static void v(Context mContext, String tag, Object logMessage) {
        // null message handling
        if (logMessage == null) {
            v(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            v(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage.toString());
        }
    }

    /**
     * method to log error level
     *
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void e(String tag, String logMessage, Exception exception) {
        if (mLogEnabled) {
            // Same stage rules as i(). LogUtils.errorMessage also ends up here.
            switch (currentStage) {
                case 0:
                case 1:
                    break;
                case 2:
                    printStackToFile(LEVEL_ERROR,tag, logMessage,exception);
                    break;
                case 3:
                    printStackToFile(LEVEL_ERROR,tag, logMessage,exception);
                    break;
                default:
                    return;
            }

            if (exception != null) {
                Log.e(tag, " " + logMessage, exception);
            } else {
                Log.e(tag, " " + logMessage);
            }
        }
    }

    public static void e(String tag, String logMessage) {
        e(tag, logMessage, null);
    }

    /**
     * method to log error level
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage: The message to log
     */
    public static void e(Context mContext, String tag, String logMessage) {

        // null message handling
        if (logMessage == null) {
            e(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            e(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage);
        }
    }

    /**
     * to display error logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void e(Context mContext, String tag, int logMessage) {
        e(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display error logs
     *
     * @param mContext   The context
     * @param tag        The tag
     */
    public static void e(Context mContext, String tag, boolean logMessage) {
        e(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, ( logMessage + ""));
    }

    /**
     * to display error logs
     *
     * @param mContext   The context
     * @param tag        The tag
     * @param logMessage The log message
     */
    public static void e(Context mContext, String tag, Object logMessage) {
        // null message handling
        if (logMessage == null) {
            e(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, "NULL");
        } else {
            e(mApplicationName + ":" + mContext.getClass().getSimpleName() + ":" + tag, logMessage.toString());
        }
    }


    /**
     * Method to whrite in log file
     * @param level
     * @param tag
     * @param msg
     * @param exception
     */
    private static void printStackToFile(String level,String tag, String msg, Exception exception) {
        // A null or empty level is recorded as UNKNOWN so the separator layout stays fixed.
        String levelName ;
        if (!TextUtils.isEmpty(level)) {
            levelName = level;
        } else {
            levelName = LOG_DATA_UNKNOWN ;
        }

        // A null or empty tag likewise becomes UNKNOWN.
        if (TextUtils.isEmpty(tag)) {
            tag = LOG_DATA_UNKNOWN;
        }

        // A null message becomes empty rather than the text "null".
        if (msg == null) {
            msg = "";
        }


        Date date = new Date();
        // A new formatter on each call means no SimpleDateFormat is shared across threads, since
        // it is not thread-safe. The pattern has no time of day, so every entry from one day
        // carries the same stamp.
        SimpleDateFormat formater = new SimpleDateFormat(pattern, Locale.US);
        String datetime = formater.format(date);

        // check if external Storage available
        if ((Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))) {


            // log format is date|level|pid|tag|message(exception stack trace)
            if (mOutputStream != null) {

                // Reached only while external storage is mounted and the stream exists. Fields are
                // written one by one, so an IOException part-way leaves a partial line in the
                // file. A line reads like "DD/MM/YYYY|ERROR|1234|Main|timeout".
                try {
                    // getBytes() uses the platform default charset.
                    mOutputStream.write((datetime + LOG_STRING_SEPARATOR).getBytes());
                    mOutputStream.write((levelName + LOG_STRING_SEPARATOR).getBytes());

                    // The pid tells lines from separate processes apart, since each process that
                    // loads this class reopens the same file.
                    int pid = android.os.Process.myPid();
                    mOutputStream.write((pid + LOG_STRING_SEPARATOR).getBytes());
                    mOutputStream.write((tag + LOG_STRING_SEPARATOR).getBytes());
                    mOutputStream.write(msg.getBytes());
                    if(exception != null) {
                        // The PrintStream wraps the shared stream and must not be closed, because
                        // closing it would close mOutputStream for all later writes. The trace
                        // follows the message with no separator.
                        PrintStream printStream = new PrintStream(mOutputStream);
                        exception.printStackTrace(printStream);
                    }
                    // Entries end in CRLF. Messages or stack traces with their own newlines span
                    // several lines, so one entry is not always one line.
                    mOutputStream.write(("\r\n").getBytes());
                    // Flushed after each entry so the file holds everything up to the last
                    // completed call.
                    mOutputStream.flush();

                } catch (IOException e) {
                    // The failure goes to logcat alone: Logger.e would write to the same stream
                    // again and come back here.
                    Log.e(TAG, "printStackToFile IOException( " + e.getMessage() + ")");
                }

            } else {
                // A null stream means storage was missing at class load or opening failed. Nothing
                // reopens it later. Reported to logcat alone, since Logger.e would come back here.
                Log.e(TAG, "printStackToFile File is null");
            }
        }

    }


    /**
     * Output goes through i(), so it appears only when the stage lets info logs through.
     */
    public static void printDeviceInformation() {

        PackageInfo pinfo;
        // Stays empty if the package lookup fails, so "App Version : " is printed with no value.
        String version = "";
        try {

            pinfo = ApplicationManager.getAppContext()
                    .getPackageManager().getPackageInfo(ApplicationManager.getAppContext().getPackageName(), 0);
            version = pinfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String appVersion = "\n App Version : " + version;
        // The manufacturer is uppercased with fixed French locale rules, so the result does not
        // depend on the device locale.
        String device = "\n Device : " + Build.MANUFACTURER.toUpperCase(Locale.FRANCE) + "  " + Build.MODEL;
        String apiLevel = "\n API : " + Build.VERSION.SDK_INT;
        String release = "\n Version : " + Build.VERSION.RELEASE;
        String size = "\n Size : " + Utils.getSizeName(ApplicationManager.getAppContext());
        String density = "\n Density : " + Utils.getDensity(ApplicationManager.getAppContext());

        // All fields go out as one info entry, each on its own line after the header.
        Logger.i(TAG, "-------- Devices Info --------" + appVersion + device + apiLevel + release + size + density);
    }

}
