/*
 * Reads single profile fields out of the user JSON returned by Facebook and LinkedIn sign-in, with
 * one static getter per field. Every getter follows the same pattern: a null JSON gives null,
 * otherwise getString reads one key, and any exception, such as a missing key, is logged through
 * LogUtils and swallowed, so the caller again gets null. Callers therefore cannot tell a missing
 * field from a null input and must null-check each result.
 */
package com.fensavan.android.apis.internals.modules.app.social.services.utils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.settings.apis.ExceptionConstants;

import org.json.JSONObject;

public class SocialUtils
{
    // TAG
    private static String TAG = "SocialUtils";

    private SocialUtils()
    {
        // Throwing here keeps the class static-only, so even a reflective construction attempt
        // fails instead of producing an instance.
        throw new IllegalAccessError("SocialUtils is utility class, you cannot instantiate it !");
    }

    /**************************************************************************
     *                        /* FACEBOOK *
     *************************************************************************/

    public static String getFacebookId(JSONObject json)
    {
        // Starts as null so that a null input and a failed lookup both fall through to the same
        // return value.
        String idFb = null;

        if(json != null)
        {
            // getString throws when the key is absent, so a payload without "id" returns null
            // after the error is logged.
            try {idFb = json.getString("id");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getFacebookId", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return idFb;
    }

    public static String getFacebookProfileUrl(JSONObject json)
    {
        String urlProfile = null;

        if(json != null)
        {
            // The profile URL is read from the "link" key; if the payload lacks it, the lookup
            // fails and null is returned.
            try {urlProfile = json.getString("link");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getFacebookProfileUrl", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return urlProfile;
    }

    public static String getFacebookUserName(JSONObject json)
    {
        String username = null;

        if(json != null)
        {
            // "name" holds the full display name, while the two getters below read the first and
            // last parts separately.
            try {username = json.getString("name");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getFacebookUserName", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return username;
    }

    public static String getFacebookFirstName(JSONObject json)
    {
        String userFirstName = null;

        if(json != null)
        {
            // Facebook keys use snake case ("first_name"), unlike the camel-case LinkedIn keys
            // further down.
            try {userFirstName = json.getString("first_name");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getFacebookFirstName", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return userFirstName;
    }

    public static String getFacebookLastName(JSONObject json)
    {
        String userLastName = null;

        if(json != null)
        {
            try {userLastName = json.getString("last_name");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getFacebookLastName", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return userLastName;
    }


    public static String getFacebookMail(JSONObject json)
    {
        String userEmail = null;

        if(json != null)
        {
            // If the payload has no "email" key, for example when email access was not granted,
            // this logs the failure and returns null.
            try {userEmail = json.getString("email");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getFacebookMail", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return userEmail;
    }

    /**************************************************************************
     *                        /* LINKEDIN *
     *************************************************************************/

    public static String getLinkedInId(JSONObject json)
    {
        String likedInUserId = null;

        if(json != null)
        {
            // Reads the same "id" key as getFacebookId, so either getter works on any JSON that
            // has that key.
            try {likedInUserId = json.getString("id");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getFacebookId", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return likedInUserId;
    }

    public static String getLinkedInProfileUrl(JSONObject json)
    {
        String urlProfile = null;

        if(json != null)
        {
            // LinkedIn field names are camel case, so this key is "publicProfileUrl" rather than a
            // snake-case form.
            try {urlProfile = json.getString("publicProfileUrl");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getLinkedInProfileUrl", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return urlProfile;
    }

    public static String getLinkedInJob(JSONObject json)
    {
        String jobTitle = null;

        if(json != null)
        {
            // The job value comes from the "headline" key, not from a dedicated title field.
            try {jobTitle = json.getString("headline");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getLinkedInJob", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return jobTitle;
    }

    public static String getLinkedInFirstName(JSONObject json)
    {
        String firstName = null;

        if(json != null)
        {
            // Note the camel-case "firstName", unlike Facebook's "first_name".
            try {firstName = json.getString("firstName");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getLinkedInFirstName", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return firstName;
    }

    public static String getLinkedInLastName(JSONObject json)
    {
        String lastName = null;

        if(json != null)
        {
            // Camel-case "lastName", matching the other LinkedIn keys.
            try {lastName = json.getString("lastName");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getLinkedInLastName", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return lastName;
    }

    public static String getLinkedInEmail(JSONObject json)
    {
        String email = null;

        if(json != null)
        {
            // The LinkedIn email lives under "emailAddress", not "email" as on Facebook.
            try {email = json.getString("emailAddress");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getLinkedInEmail", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return email;
    }

    public static String getLinkedInPictureUrl(JSONObject json)
    {
        String pictureUrl = null;

        if(json != null)
        {
            // Returns the picture URL string exactly as stored; nothing is downloaded or checked.
            try {pictureUrl = json.getString("pictureUrl");}
            catch (Exception ex)
            {LogUtils.errorMessage(TAG, "getLinkedInPictureUrl", ExceptionConstants.EXCEPTION, ex.getMessage());}
        }

        return pictureUrl;
    }

}
