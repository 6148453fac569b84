/*
 * Static entry points turn app events (activity types, menu ids, social network names and share
 * types) into action names and pass those, along with screen names, to AnalyticsHelper. Before
 * sending, each name is looked up in AnalyticsEventProvider for a tag, and the raw name is sent
 * when no tag is found. An input that matches no case sends nothing.
 */
package com.fensavan.android.apis.internals.modules.app.analytics.services.managers;

import android.text.TextUtils;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.providers.AnalyticsEventProvider;

import java.util.Locale;

public class AnalyticsManager {

    private static String TAG = AnalyticsManager.class.getSimpleName();

    public static void trackActivityTypeAction(String activityType) {
        if (!TextUtils.isEmpty(activityType)) {
            // Example: "chat" becomes "ACTIVITY_CHAT_ACTION", whatever the device locale.
            String action = "ACTIVITY_" + activityType.toUpperCase(Locale.US) + "_ACTION";
            if (!TextUtils.isEmpty(action)) {
                trackAction(action);
            }
        }
    }

    /**
     * Only the listed menu and navbar ids map to an action. Any other id leaves the action empty,
     * so nothing is tracked.
     */
    public static void trackMenuAction(int menuId) {
        String action = "";
        switch (menuId) {
            case R.id.main_menu_activities:
                action = "Click Open Activity from menu";
                break;
            case R.id.main_menu_edit_profile:
                action = "Click edit profile";
                break;
            case R.id.main_menu_share:
                action = "Share heyy with friends";
                break;
            case R.id.main_menu_rating:
                action = "Rate us";
                break;
            case R.id.main_menu_suggestions:
                action = "Have suggestions";
                break;
            case R.id.main_menu_terms:
                action = "Privacy & terms";
                break;
            case R.id.main_navbar_activities : action = "Click Open Activity from dashboard";
                break;
        }
        if (!TextUtils.isEmpty(action)) {
            trackAction(action);
        }
    }

    /**
     * Matching is exact and case-sensitive, so "facebook" matches no case and nothing is sent. For
     * example, "Google" is sent as "Select google plus".
     */
    public static void trackSocialAction(String socialNetworkName) {
        if (!TextUtils.isEmpty(socialNetworkName)) {
            String action = "";
            switch (socialNetworkName) {
                case "Facebook":
                    action = "Select Facebook";
                    break;
                case "Twitter":
                    action = "Select twitter";
                    break;
                case "Instagram":
                    action = "Select instagram";
                    break;
                case "Skype":
                    action = "Select skype";
                    break;
                case "Snapchat":
                    action = "Select snapchat";
                    break;
                case "Tumblr":
                    action = "Select tumblr";
                    break;
                case "Pinterest":
                    action = "Select pinterest";
                    break;
                case "LinkedIn":
                    action = "Select linkedin";
                    break;
                case "Google":
                    action = "Select google plus";
                    break;
                case "Address":
                    action = "Select home";
                    break;
                case "Phone":
                    action = "Select phone";
                    break;
                case "Mail":
                    action = "Select mail";
                    break;
                case "Website":
                    action = "Select web site";
                    break;
            }
            if (!TextUtils.isEmpty(action)) {
                trackAction(action);
            }
        }
    }

    /**
     * Only "Bluetooth", "SMS" and "Email" are tracked. For example, "Email" becomes "Share by
     * mail", while "email" sends nothing.
     */
    public static void trackShareAction(String shareType) {
        if (!TextUtils.isEmpty(shareType)) {
            String action = "";
            switch (shareType) {
                case "Bluetooth":
                    action = "Share by Bluetooth";
                    break;
                case "SMS":
                    action = "Share by SMS";
                    break;
                case "Email":
                    action = "Share by mail";
                    break;
            }
            if (!TextUtils.isEmpty(action)) {
                trackAction(action);
            }
        }
    }

    /**
     * Every track method above ends here. A tag found for the action replaces it. A null or empty
     * tag from the provider falls back to the action text itself, so a name without a mapping is
     * still sent as it is.
     */
    public static void trackAction(String action) {
        if (!TextUtils.isEmpty(action)) {
            String tag = getTagForEvent(action);
            if (TextUtils.isEmpty(tag)) {
                tag = action;
            }
            AnalyticsHelper.getInstance().trackAction(tag);
        }
    }

    /**
     * Uses the same lookup and fallback as trackAction, but the result is sent as a screen view.
     */
    public static void trackScreen(String screen) {
        if (!TextUtils.isEmpty(screen)) {
            String tag = getTagForEvent(screen);
            if (TextUtils.isEmpty(tag)) {
                tag = screen;
            }
            AnalyticsHelper.getInstance().trackScreen(tag);
        }
    }

    /**
     * An empty or null event returns "" without asking the provider. Otherwise the provider's
     * answer is returned as is, and callers treat an empty answer as no tag.
     */
    public static String getTagForEvent(String event) {
        return !TextUtils.isEmpty(event) ? AnalyticsEventProvider.getInstance().tagForAnalyticsEvent(event) : "";
    }
}
