/*
 * Provides static string helpers. One capitalises the first character, and one checks a value
 * against a social type using Android's built-in URL and email patterns.
 */
package com.fensavan.android.app.services.utils.api;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static String upperFirstLetter(String str){
        if (str != null && str.length() != 0){
            // For example, "abc" becomes "A" plus "bc", giving "Abc". A null or empty string is
            // returned unchanged.
            return str.substring(0,1).toUpperCase() + str.substring(1);
        }else{
            return str;
        }
    }


    /**
     * This returns false when either argument is null or empty. It returns true for any type other
     * than website or mail. For those two, the result of the matching check is returned. The
     * switch compares case-sensitively, so "mail" would not be checked.
     */
    public static boolean isValidType(String value, String type){
        boolean isValid = true;

        if( !TextUtils.isEmpty( value ) && !TextUtils.isEmpty(type) ){
            // Only websites and mails are checked; other types are accepted as they are
            switch ( type ){
                case TypeUtils.SOCIAL_TYPE_WEBSITE:
                    isValid = isValidUrl( value );
                    break;
                case TypeUtils.SOCIAL_TYPE_MAIL:
                    isValid = isValidEmail( value );
                    break;
            }
        }else{
            isValid = false;
        }

        return isValid;
    }

    private static boolean isValidUrl(String url){
        boolean isValid = false;

        if( !TextUtils.isEmpty( url ) ){
            Pattern pattern = Patterns.WEB_URL;

            // Lowercasing lets upper-case input match the pattern. matches() requires the whole
            // string to be a URL, not just contain one.
            Matcher matcher = pattern.matcher(url.toLowerCase());

            if (matcher != null && matcher.matches()){
                isValid = true;
            }
        }

        return isValid;
    }

    private static final boolean isValidEmail(CharSequence target) {
        // The emptiness test comes first, so a null target never reaches the matcher.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
}
