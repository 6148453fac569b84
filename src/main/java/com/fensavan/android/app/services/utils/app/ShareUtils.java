/*
 * Maps a share type label such as "Phone" or "Facebook" to the name of a drawable icon, returned
 * as a string rather than a resource id. Null or empty input yields null. A label with no matching
 * case yields an empty string, and a matched label yields its "ic_activity_" name.
 */
package com.fensavan.android.app.services.utils.app;

import android.text.TextUtils;

/**
 * <b>
 * This is the Share utils class, can be used to perform action on share options of the application.
 * </b>
 */
public class ShareUtils {

    public static String getShareTypeImg(String type){
        String iconID = null;

        // Both checks must pass for the switch to run; otherwise iconID keeps its null start
        // value.
        if(type != null && !TextUtils.isEmpty(type)){
            // Starting at an empty string lets callers tell an unknown label apart from a missing
            // one.
            iconID = "";
            // A String switch matches with equals, so it is case-sensitive: "phone" or "Linkedin"
            // falls through every case and returns the empty string.
            switch (type){
                case "Phone":
                    iconID = "ic_activity_phone";
                    break;
                case "Mail":
                    iconID = "ic_activity_email";
                    break;
                case "Website":
                    iconID = "ic_activity_website";
                    break;
                case "Address":
                    iconID = "ic_activity_address";
                    break;
                case "Pinterest":
                    iconID = "ic_activity_pinterest";
                    break;
                case "Youtube":
                    iconID = "ic_activity_youtube";
                    break;
                case "Skype":
                    iconID = "ic_activity_skype";
                    break;
                case "Snapchat":
                    iconID = "ic_activity_snapchat";
                    break;
                case "Instagram":
                    iconID = "ic_activity_instagram";
                    break;
                case "Tumblr":
                    iconID = "ic_activity_tumblr";
                    break;
                case "Twitter":
                    iconID = "ic_activity_twitter";
                    break;
                case "Google":
                    iconID = "ic_activity_google";
                    break;
                case "LinkedIn":
                    iconID = "ic_activity_linkedin";
                    break;
                case "Facebook":
                    iconID = "ic_activity_facebook";
                    break;
            }
        }
        return iconID;
    }

}
