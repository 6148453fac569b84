package com.fensavan.android.app.settings.apis;

/**
 * <b>
 * This is the FileConstants class is used have all the files used in the Application
 * </b>
 */
public class FileConstants {

    /**
     * Private constructor to disable class instantiation
     */
    private FileConstants() {
        // Throwing rather than only hiding the constructor also stops instances made through
        // reflection.
        throw new IllegalAccessError("FileConstants is constants class, you cannot instantiate it !");
    }

    //Application Setting Constants
    public static String APP_SETTING_FILE_NAME = "appsetting";
    /**
     * Each file name is stored without its extension. The full name is the two joined, e.g.
     * "appsetting" + ".json" gives "appsetting.json". None of these fields are final, so any code
     * can change them.
     */
    public static String APP_SETTING_NAME_EXT = ".json";

    //Application Social Options Types
    public static String SOCIALS_OPTIONS_FILE_NAME = "socials";
    public static String SOCIALS_OPTIONS_FILE_NAME_EXT = ".json";

    //Application Country Code Types
    public static String COUNTRY_CODE_FILE_NAME = "countries";
    /**
     * Unlike the other data files, this one uses ".dat", giving "countries.dat".
     */
    public static String COUNTRY_CODE_FILE_NAME_EXT = ".dat";

    //Application Countries Share Options Types
    public static String SHARE_OPTIONS_FILE_NAME = "share";
    public static String SHARE_OPTIONS_FILE_NAME_EXT = ".json";

    //Application Score Social Options Types
    public static String SCORE_SOCIAL_OPTIONS_FILE_NAME = "score_socials";
    public static String SCORE_SOCIAL_OPTIONS_FILE_NAME_EXT = ".json";

    //Application Score Levels Opions Types
    public static String SCORE_LEVELS_FILE_NAME = "score_levels";
    public static String SCORE_LEVELS_FILE_NAME_EXT = ".json";

    //Application Events Tracking Options
    public static String EVENTS_TRACKING_FILE_NAME = "eventstracking";
    public static String EVENTS_TRACKING_FILE_NAME_EXT = ".json";

    //Application Share Actions Options
    public static String SHARE_ACTION_TYPE_FILE_NAME = "shareactiontype";
    public static String SHARE_ACTION_TYPE_FILE_NAME_EXT = ".json";

    //Application Terms and Policies file
    public static String TERMS_FILE_NAME = "privacy";
    /**
     * The terms file joins to "privacy.html".
     */
    public static String TERMS_FILE_NAME_EXT = ".html";

    // HEYY directory
    public static String HEYY_IMG_DIR = "HEYY_PHOTOS";

    // HEYY Profile Image
    public static String PROFILE_IMG_NAME = "USER_PROFILE_IMG.jpg";

    // HEYY Share Help Image
    public static String SHARE_HELP_IMG_NAME = "share_help_img";

    //HEYY Dasboard help image
    public static String DASHBOARD_HELP_IMG_NAME = "img_help";


}
