/*
 * Holds fixed string labels for analytics events: two category names, a set of user-action labels,
 * a set of screen names, and two extras keys. The class has no state and no behaviour of its own,
 * and only its static constants are meant to be read. Its constructor throws, so instances can't
 * be created even through reflection.
 */
package com.fensavan.android.apis.internals.modules.app.analytics.setting;

public class AnalyticsConstants {

    private AnalyticsConstants() {
        // Throwing here, rather than only keeping the constructor private, also stops reflective
        // calls that make the constructor accessible.
        throw new IllegalAccessError("AnalyticsConstants is utility class, you cannot instantiate it !");
    }

    //Type

    public static final String ANALYTICS_CATEGORY_SCREEN = "Screen";

    /**
     * The two category values separate screen-view events from action events, so each label below
     * belongs to one of these two kinds.
     */
    public static final String ANALYTICS_CATEGORY_ACTION = "Action";

    // actions
    public static final String ACTION_SIGNUP = "Signup action";

    /**
     * The login labels record which sign-in route was taken, one value per route, so the route can
     * be told apart from the plain signup action above.
     */
    public static final String ACTION_LOGIN_LINKEDIN = "Login linkedin";

    public static final String ACTION_LOGIN_FACEBOOK = "Login facebook";

    public static final String ACTION_CLICK_EDIT_PROFILE = "Click edit profile";

    public static final String ACTION_EDIT_PHOTO = "Edit photo";

    public static final String ACTION_OPEN_SCORE_VIEW = "Open score view";

    /**
     * Each "Select" label names one contact or social channel chosen on a profile, with one
     * constant for each channel.
     */
    public static final String ACTION_SELECT_MAIL = "Select mail";

    public static final String ACTION_SELECT_PHONE = "Select phone";

    public static final String ACTION_SELECT_HOME = "Select home";

    public static final String ACTION_SELECT_WEBSITE = "Select web site";

    public static final String ACTION_SELECT_LINKEDIN = "Select linkedin";

    public static final String ACTION_SELECT_TWITTER = "Select twitter";

    public static final String ACTION_SELECT_FACEBOOK = "Select Facebook";

    public static final String ACTION_SELECT_GPLUS = "Select google plus";

    public static final String ACTION_SELECT_SKYPE = "Select skype";

    public static final String ACTION_SELECT_INSTAGRAM = "Select instagram";

    public static final String ACTION_SELECT_PINTEREST = "Select pinterest";

    public static final String ACTION_SELECT_SNAPCHAT = "Select snapchat";

    public static final String ACTION_SELECT_TUMBLR = "Select tumblr";

    /**
     * The three share labels differ only by the channel used to send the item.
     */
    public static final String ACTION_SHARE_BY_SMS = "Share by SMS";

    public static final String ACTION_SHARE_BY_MAIL = "Share by mail";

    public static final String ACTION_SHARE_BY_BLUETOOTH = "Share by Bluetooth";

    public static final String ACTION_RESHARE = "Activity reshare item";

    public static final String ACTION_PRIVACY_TERMS = "Privacy & terms";

    public static final String ACTION_SUGGESTIONS = "Have suggestions";

    public static final String ACTION_SHARE_WITH_FRIENDS = "Share heyy with friends";

    public static final String ACTION_RATE_US = "Rate us";

    public static final String ACTION_DELETE = "Activity delete item";

    /**
     * Both open-activity labels name the same destination and differ only in where the tap came
     * from, dashboard or menu.
     */
    public static final String ACTION_ACTIVITY_FROM_DASHBORAD = "Click Open Activity from dashboard";

    public static final String ACTION_ACTIVITY_FROM_MENU = "Click Open Activity from menu";

    // Screen

    public static final String SCREEN_PRIVACY = "Privacy";

    /**
     * Screen names are short single words or phrases, separate from the action labels, and are
     * meant for the screen category.
     */
    public static final String SCREEN_SIGNUP = "Signup";

    public static final String SCREEN_ONBOARDING = "Onboarding";

    public static final String SCREEN_DASHBOARD = "Dashboard";

    public static final String SCREEN_SCORE = "Score";

    public static final String SCREEN_SHARE = "Share";

    public static final String SCREEN_ACTIVITY = "Activity";

    public static final String SCREEN_EDIT_PROFILE = "Edit profile";

    //Extras
    public static final String ANALYTICS_ACTIVITY = "ACTIVITY";

    /**
     * These two uppercase values are keys, unlike the readable labels above, and sit under the
     * Extras heading.
     */
    public static final String ANALYTICS_ACTION = "ACTION";
}
