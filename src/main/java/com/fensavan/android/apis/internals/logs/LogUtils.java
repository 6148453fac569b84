package com.fensavan.android.apis.internals.logs;

import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;

/**
 * This classes contains some log utility methods
 */

public class LogUtils {


    private LogUtils() {
        throw new IllegalAccessError("LogUtils is utility class, you cannot instantiate it !");
    }


    /**
     * To format error log message
     *
     * @param TAG           The class TAG
     * @param methodName    The method name
     * @param exptionName   The exeption name
     * @param message       The error message
     */
    public static void errorMessage(String TAG, String methodName, String exptionName, String message) {
        // Goes through the context overload of Logger.e, so the tag gains the app name and context
        // class prefix. A null error text prints as "null".
        Logger.e(ApplicationManager.getAppContext(), TAG, methodName + " failed with exception (" + exptionName + ")" + " and error ( " + message + " )");
    }


}
