/*
 * Gathers constants for social sign-in: profile link prefixes, the Pinterest package name, Tumblr
 * URL pieces, Facebook permission and field names, Graph photo URL parts, a sign-in request code,
 * and LinkedIn request and response keys. It holds values only and cannot be instantiated.
 */
package com.fensavan.android.app.settings.app;

public class SocialConstants {

    public static final String GPLUS_PROFILE_LINK = "https://plus.google.com/";
    public static final String TWITTER_PROFILE_LINK = "https://mobile.twitter.com/";
    public static final String PINTEREST_PACKAGE = "com.pinterest";
    public static final String PINTEREST_PROFILE_FIELDS = "url";
    public static final String TUMBLR_CALLBACK_URL = "http://www.tumblr.com/dashboard";
    public static final String TUMBLR_URL_SCHEME = "http:";
    public static final String TUMBLR_URL_PATH = ".tumblr.com";

    public static final String FACEBOOK_FIELDS_PARAMS = "fields";
    /**
     * The six comma-separated names here are the same strings as the six FACEBOOK_USER_* keys
     * below, from id to link.
     */
    public static final String FACEBOOK_FIELDS = "id,name,first_name,last_name,email,link";

    public static final String FACEBOOK_PERMISSION_PUBLIC = "public_profile";
    public static final String FACEBOOK_PERMISSION_MAIL = "email";

    public static final String FACEBOOK_USER_ID = "id";
    public static final String FACEBOOK_USER_NAME = "name";
    public static final String FACEBOOK_USER_FIRSTNAME = "first_name";
    public static final String FACEBOOK_USER_LASTNAME = "last_name";
    public static final String FACEBOOK_USER_EMAIL = "email";
    public static final String FACEBOOK_USER_LINK = "link";

    public static final String FACEBOOK_GRAPH_URL = "http://graph.facebook.com/";
    public static final String FACEBOOK_GRAPH_PHOTO = "/picture?type=large";

    public static final int GPLUS_SIGN_IN_CODE = 0;

    public static final String LINKEDIN_AUTH_URL = "https://api.linkedin.com/v1/people/~:";
    /**
     * The seven field names here are hyphenated (first-name, email-address), while the seven
     * LINKEDIN_USER_* keys below use camel case (firstName, emailAddress), so each listed field
     * has a differently spelled key.
     */
    public static final String LINKEDIN_FIELDS = "id,first-name,last-name,headline,email-address,picture-url,public-profile-url";
    public static final String LINKEDIN_RESP_FORMAT = "format=json";
    public static final String LINIKEDIN_USER_ID = "id";
    public static final String LINKEDIN_USER_FIRSTNAME = "firstName";
    public static final String LINKEDIN_USER_LASTNAME = "lastName";
    public static final String LINKEDIN_USER_EMAIL = "emailAddress";
    public static final String LINKEDIN_USER_JOBTITLE = "headline";
    public static final String LINKEDIN_USER_PROFILE_PICTURE = "pictureUrl";
    public static final String LINKEDIN_USER_PROFILE_LINK = "publicProfileUrl";

    private SocialConstants() {
        throw new IllegalAccessError("SocialConstants is constants class, you" +
                " cannot instantiate it !");
    }
}
