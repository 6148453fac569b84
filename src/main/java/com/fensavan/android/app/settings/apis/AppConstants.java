package com.fensavan.android.app.settings.apis;

import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;

/**
 * <b>
 * This is the AppConstants class is used to have the global Application constants, only the Global constants need to be added here
 * </b>
 */
public final class AppConstants {

    /**
     * Private constructor to disable class instantiation
     */
    private AppConstants() {
        // Throwing rather than only hiding the constructor also stops instances made through
        // reflection.
        throw new IllegalAccessError("AppConstants is constants class, you cannot instantiate it !");
    }

    /**
     * Global Application Constants
     */

    //Application Package name
    public static final String PACKAGE_NAME = "com.fensavan.android";

    // Application name
    public static final String APPLICATION_NAME = "TemplateProject";

    // PlayStore URL
    public static final String MARKET_URL = "market://details?id=";
    public static final String GOOGLE_PLAY_URL = "http://play.google.com/store/apps/details?id=";


    // Application OS Type
    public static final String APP_OS = "Android";

    // Application Files Types
    public static final String APP_FILE_URL = "file:///";
    /**
     * There is no trailing slash, so callers must add "/" before an asset path.
     */
    public static final String APP_ASSETS_URL = "file:///android_asset";
    public static final String APP_HTTP_URL = "http://";
    public static final String APP_HTTPS_URL = "https://";

    //Application Default URL
    public static final String APP_DEFAULT_URL = "http://www.appvendor.example";

    //Application Default Encoding
    public static final String APP_ENCODING = "UTF-8";

    // Application Settings Setting modes
    public static final int APP_MODE_DEVELOP = 0;
    public static final int APP_MODE_DEBUG = 1;
    public static final int APP_MODE_BETA = 2;
    public static final int APP_MODE_PROD = 3;

    // Used for Data Logging to external directory
    public static final String LOG_STORAGE_LOCATION = FileManager.getExternalStoragePath() + "/" + APPLICATION_NAME;
    /**
     * These paths are built once, when AppConstants is first loaded, from whatever FileManager
     * returns at that moment. A later change in storage location is not picked up.
     */
    public static final String LOG_DATA_PATH = LOG_STORAGE_LOCATION + "/applicationlogs";

    // Application File storage loaction
    public static final String STORAGE_LOCATION = FileManager.getStorageLocation() + "/" + APPLICATION_NAME;
    /**
     * DBConstants builds the database path from STORAGE_LOCATION, so that path is fixed at the
     * same moment.
     */
    public static final String DATA_PATH = STORAGE_LOCATION + "/application_persistence_data";

    //Default Application language
    public static String DEFAULT_LANGUAGE = "en";
    /**
     * These two are not final, so code elsewhere can reassign them and every later reader sees the
     * new value.
     */
    public static String DEFAULT_LANGUAGE_KEY = "en-US";

    // Application Resources Directories
    public static final String DRAWABLE_PATH = "drawable";
    public static final String STRING_PATH = "string";

    public static final String APP_HTML_MIMETYPE = "text/html";
    /**
     * This is the full content type with its charset, while APP_HTML_MIMETYPE is the bare MIME
     * type. Use this one only where a charset is expected.
     */
    public static final String APP_WEBVIEW_FORMAT = "text/html; charset=utf-8";
    public static final String APP_WEBVIEW_ENCODING = "UTF-8";


    // Application Settings Booleans
    public static final boolean PUSH_ENABLED = false;
    public static final boolean TRACKING_ENABLED = true;
    public static final boolean LOCATION_ENABLED = true;
    public static final boolean USER_TEST_VERSION = true;

    //Application Delay locks
    public static final int LOADER_TASK_DELAY = 110;
    public static final int DOWNLOAD_VID_TASK_DELAY = 110;
    public static final int PB_DISPLAY_DELAY = 110;
    public static final int DOWNLOAD_IMG_TASK_DELAY = 110;
    public static final int FLL_IMG_TASK_DELAY = 10;
    public static final int FLL_VIDEO_TASK_DELAY = 10;
    public static final int ALERT_SHOW_DELAY = 110;
    public static final int UPDATE_LANG_DELAY = 110;
    public static final int REFRESH_FINISH_DELAY = 700;
    public static final int SPLASH_DIMISS_DELAY = 1200;
    public static final int DIALOG_DISMISS_DELAY = 1500;
    public static final int CAMERA_OPEN_DELAY = 110;
    public static final int LAUNCH_UPDATE_DELAY = 1500;
    /**
     * 1 * 500 + 10 evaluates to 510.
     */
    public static final int UPDATE_SURVEY_DELAY = 1 * 500 + 10;
    public static final int CONF_PROFILE_DELAY = 500;
    public static final int CHECK_USER_STATUS_DELAY = 400;

    //Application Permission Constants
    public static final int REQUEST_WRITE_STORAGE = 112;
    /**
     * 0x1D is 29. Permission request codes must stay distinct from each other, such as 112 above,
     * so results can be told apart.
     */
    public static final int PERMISSION_CAMERA = 0x1D;

    //Application Menu closing delay
    public static final int MENU_ANIMATION_DURATION = 500;

    //Application Share status screen animation delays
    public static final int SHARE_STATUS_ANIM_DURATION = 800;
    public static final int SHARE_STATUS_HIDE_DELAY = 1500;

}
