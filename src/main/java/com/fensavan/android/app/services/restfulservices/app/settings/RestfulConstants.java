/*
 * Holds shared settings for the REST layer. These are base URLs, the timeout and retry count, page
 * size, content headers, request method names, service ids, endpoint paths, mail payload keys,
 * status codes and request parameter names. Services refer to these values instead of literals,
 * and SocialOptionsService uses the service id and the local failure code.
 */
package com.fensavan.android.app.services.restfulservices.app.settings;

public class RestfulConstants {

	// PROD
	public static final String BASE_URL_PROD              			= "";
	
	// TEST
	public static final String BASE_URL_TEST              			= "";
	
	// DEFAULT [ TEST - PROD ]
	public static final String BASE_URL              				= BASE_URL_PROD;
	/////////////////////////////////////////////////
	
	
	// TIMEOUT
	public static final int TIMEOUT            			 = 10000;
	
	// MAX NUMBER RETRIES
	public static final int MAX_NUMBER_RETRIES            = 3;
	
	
	/**
	 * This is the default number of items per page, sent with the page-number and page-size
	 * parameter names further down.
	 */
	public static final int APP_PAGE_SIZE            	 = 20;
	// Headers
	public static final String ENCODING_CONTENT_TYPE    = "UTF-8";
	/**
	 * Used together with the UTF-8 encoding above for JSON request bodies.
	 */
	public static final String APP_CONTENT_TYPE         = "application/json";
	// Services Type	
	public static final String REQUEST_GET           	= "get";
	/**
	 * The method names are lowercase strings, so any comparison against them must use the same
	 * case.
	 */
	public static final String REQUEST_POST           	= "post";
	public static final String REQUEST_PUT           	= "put";
	
	
	// Services Id
	public static final String APP_SETTINGS_SERVICE  	= "001.APP_SETTINGS_SERVICE";
	/**
	 * SocialOptionsService passes this id to the database reset when a request asks for one. The
	 * numeric prefix gives each service id a distinct number.
	 */
	public static final String SOCIAL_OPTIONS_SERVICE  	= "002.SOCIAL_OPTIONS_SERVICE";
	public static final String SHARE_OPTIONS_SERVICE  	= "003.SHARE_OPTIONS_SERVICE";
	public static final String BITMAP_UPLOAD_SERVICE    = "004.BITMAP_UPLOAD_SERVICE";
	public static final String VCARD_SEND_SERVICE    	= "005.VCARD_SEND_SERVICE";
	public static final String COUNTRY_CODE_SERVICE    	= "006.COUNTRY_CODE_SERVICE";
	public static final String SHARE_ACTION_TYPE_SERVICE    		= "007.SHARE_ACTION_TYPE_SERVICE";
	public static final String SCORE_SOCIAL_OPTIONS_SERVICE    		= "008.SCORE_SOCIAL_OPTIONS_SERVICE";
	public static final String SCORE_LEVELS_SERVICE    		= "009.SCORE_LEVELS_SERVICE";
	public static final String EVENTS_TRACKING_SERVICE    		= "010.EVENTS_TRACKING_SERVICE";
	/**
	 * Unlike the others, this id uses a different number range and no upper-case suffix.
	 */
	public static final String GCM_REGISTER_SERVICE    			= "030.AppGCMRegistration";

	
	// Services Url
	public static final String APPSETTINGS_URL              = "";

	public static final String SOCIAL_OPTIONS_URL           = "";
	
	public static final String SHARE_OPTIONS_URL           	= "";
	
	/**
	 * This is an absolute URL with host and port, whereas the GCM and tracking entries below are
	 * bare path segments.
	 */
	public static final String BITMAP_UPLOAD_SERVICE_URL    = "http://backend.example:4000/uploadImage";
	
	public static final String VCARD_SEND_SERVICE_URL    	= "http://backend.example:4000/sendInvitByMail";
	
	// GCM Services Url
	public static final String GCM_REGISTER_SERVICE_URL  	= "subscribe";
	
	/**
	 * This is a relative path segment, not a full URL.
	 */
	public static final String TRACKING_SERVICE_URL  		= "Tracking";


	
	// SHARE - MAIL
	public static final String SHARE_VCRAD_MAIL_EMAILS_KEY     = "mail";
	/**
	 * These three keys name the fields of the mail-sharing payload, which holds the recipients,
	 * the data and the image.
	 */
	public static final String SHARE_VCRAD_MAIL_DATA_KEY       = "data";	
	public static final String SHARE_VCRAD_MAIL_IMG_KEY        = "img";
	
	
	// Status Services
	public static final int REQUEST_LOCAL_FAIL_CODE   = 99999;
	/**
	 * This has the same value as HttpStatus.SC_OK, which SocialOptionsService passes directly. The
	 * local failure code above lies outside the HTTP status range, so it cannot collide with a
	 * real response code.
	 */
	public static final int REQUEST_SUCESS_CODE       = 200;	
	/**
	 * These are the two status strings a request can be tagged with.
	 */
	public static final String REQUEST_STATUS_PENDING = "PENDING";
	public static final String REQUEST_STATUS_COMPLETE = "COMPLETE";
	
	// Headers Key
	public static final String PARAMS_AUTHORIZATION  = "Authorization";
	public static final String PARAMS_ACCEPT         = "Accept";
	/**
	 * The header key names follow standard HTTP header spelling. The entries after them are custom
	 * parameter names.
	 */
	public static final String PARAMS_CONTENT_TYPE   = "Content-Type";
	public static final String PARAMS_ACCEPT_LANG    = "Accept-Language";	
	public static final String PARAMS_ID_USER        = "idUser";	
	public static final String PARAMS_TERMINAL_LANG  = "terminalLanguage";
	public static final String PARAMS_DEVICE_ID    	 = "X-IMEI";
	public static final String PARAMS_VERSION_APP	 = "versionApp";	
	public static final String PARAMS_PAGE_NUMBER	 = "pageNumber";
	public static final String PARAMS_PAGE_SIZE		 = "pageSize";
	public static final String PARAMS_CGM_REGISTER_SECRET		 = "appSecret";
	public static final String PARAMS_CGM_REGISTER_SECRET_VALUE	 = "a";	
	
	/**
	 * This field is not final, unlike every other member, so its value can be reassigned at
	 * runtime.
	 */
	public static String IMAGE_SERVICE 				 = "IMAGE_SERVICE";
	
	
}
