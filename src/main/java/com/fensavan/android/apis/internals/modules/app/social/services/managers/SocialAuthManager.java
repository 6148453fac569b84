/*
 * Drives sign-in with Facebook, LinkedIn, Google, Twitter, Pinterest and Tumblr from one activity
 * and reports the results back to it. A caller configures the singleton with an activity that
 * implements SocialAuthCallBack, calls connect with a provider name, and forwards its
 * onActivityResult calls to socialManagerOnActivityResult so the provider SDK can finish. A
 * successful login fetches profile data and attaches a profile URL to the user loaded from
 * UserDataProvider; for Facebook and LinkedIn, a new User is built when none is stored. Success
 * and failure are both posted to the main thread. mCurrentType and mCurrentActivity are shared by
 * every path and decide where results are routed.
 */
package com.fensavan.android.apis.internals.modules.app.social.services.managers;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.social.services.clients.TumblrClient;
import com.fensavan.android.apis.internals.modules.app.social.services.providers.SocialProvider;
import com.fensavan.android.apis.internals.modules.app.social.services.utils.SocialUtils;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.apis.internals.utils.application.ApplicationUtils;
import com.fensavan.android.app.observers.servicescallbacks.social.SocialAuthCallBack;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.services.managers.app.ui.activity.ActivityManager;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.linkedin.platform.APIHelper;
import com.linkedin.platform.LISessionManager;
import com.linkedin.platform.errors.LIApiError;
import com.linkedin.platform.errors.LIAuthError;
import com.linkedin.platform.listeners.ApiListener;
import com.linkedin.platform.listeners.ApiResponse;
import com.linkedin.platform.listeners.AuthListener;
import com.pinterest.android.pdk.PDKCallback;
import com.pinterest.android.pdk.PDKClient;
import com.pinterest.android.pdk.PDKException;
import com.pinterest.android.pdk.PDKResponse;
import com.tumblr.loglr.Interfaces.ExceptionHandler;
import com.tumblr.loglr.Interfaces.LoginListener;
import com.tumblr.loglr.LoginResult;
import com.tumblr.loglr.Loglr;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for managing the connection to different social apis
 */
public class SocialAuthManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static String TAG = "SocialAuthManager";

    /*
     * --------------------------------------------------------------------------------- ||
	 * ---Api connections variables---- || Facebook variables
	 */
    private CallbackManager mFacebookCallbackManager;
    /**
     * Read permissions, loaded from SocialProvider on the first Facebook login and reused on every
     * later one.
     */
    private ArrayList<String> mFacebookPermissions;

    // ||-- LinkedIn --|| //
    private LISessionManager mLISessionManager;

    // ||-- GPLUS --|| ////
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last failure reported by the Google client, kept in a field so resolveSignInError can start
     * its resolution.
     */
    private ConnectionResult mGoogleConnectionResult;
    /**
     * Both Google listeners are set to this manager when the Google client is first built in
     * connectGoogleClient.
     */
    private GoogleApiClient.ConnectionCallbacks mGoogleConnectionCallbacks;
    private GoogleApiClient.OnConnectionFailedListener mGoogleConnectionFailedListener;
    // ||--Pinterest--|| //
    private PDKClient mPdkClient;
    // ||-- Twitter -- || //
    private TwitterAuthClient mTwitterAuthClient;

    // ||-- Callback notified of authentication results --|| //
    private SocialAuthCallBack mSocialAuthCallBack;
    /**
     * Provider name from the last connect call; it picks the branch in
     * socialManagerOnActivityResult and is the type passed to the success and fail callbacks.
     */
    private String mCurrentType;
    /**
     * Activity set by configure; it launches each SDK flow and is the context for the Tumblr,
     * LinkedIn, Pinterest and Google clients.
     */
    private Activity mCurrentActivity;
    /**
     * ||--------------------------------------------------------------------------||
     * || Singleton pattern -----------------------------------------------------||
     * ||--------------------------------------------------------------------------||
     */
    private static SocialAuthManager mInstance;

    // Double lock for sync
    public static SocialAuthManager getInstance() {
        // Lazily creates the single manager; the second null check inside the lock stops two
        // threads that both passed the first check from each building one.
        if (null == mInstance) {
            // To make it thread safe
            synchronized (SocialAuthManager.class) {
                // Double check
                if (null == mInstance) {
                    mInstance = new SocialAuthManager();
                }
            }
        }
        return mInstance;
    }

    // Private constructor
    private SocialAuthManager() {
    }

    /**
     * Stores the activity and casts it to SocialAuthCallBack, so an activity that does not
     * implement that interface throws ClassCastException here. A null activity keeps whatever was
     * configured before. The singleton is returned so calls chain, e.g.
     * getInstance().configure(activity).connect("Twitter").
     */
    public SocialAuthManager configure(BaseFragmentActivity activity) {
        if (activity != null) {
            mCurrentActivity = activity;
            mSocialAuthCallBack = (SocialAuthCallBack) mCurrentActivity;
        }
        return mInstance;
    }

    // ||---------------------------------------------------------------------------------||
    // || The main methods used to start the social apis Authentication --------------------||
    // ||---------------------------------------------------------------------------------||

    /**
     * Connect method used to make the connection to the targeted api and will handle the callback of success and failures
     *
     * @param type
     */
    public void connect(String type) {
        // The type is saved before dispatch so that later result forwarding and the success or
        // fail callbacks know which provider is active.
        this.mCurrentType = type;
        // A null or empty type reports failure at once, with a null or empty type passed to
        // onSocialAuthFail.
        if (TextUtils.isEmpty(mCurrentType)) {
            handleFailRequest();
        } else {
            // Matching is exact and case-sensitive: "Facebook" starts the Facebook login, but
            // "facebook" or any unknown name falls to default, and no callback fires at all.
            switch (mCurrentType) {
                case "Facebook":
                    loginFacebook();
                    break;
                case "LinkedIn":
                    loginLinkedIn();
                    break;
                case "Google":
                    loginGplus();
                    break;
                case "Twitter":
                    loginTwitter();
                    break;
                case "Pinterest":
                    loginPinterest();
                    break;
                case "Tumblr":
                    loginTumblr();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only "Google" has an effect, which is to disconnect the Google client; every other name, and
     * an empty one, does nothing.
     */
    public void disConnect(String type) {
        if (TextUtils.isEmpty(type)) {
        } else {
            switch (type) {
                case "Facebook":
                    break;
                case "LinkedIn":
                    break;
                case "Google":
                    disConnectGoogleClient();
                    break;
                case "Twitter":
                    break;
                case "Pinterest":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Must be called from the activity where the api request was started, in order to forward its activity results
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void socialManagerOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Routes by mCurrentType, so connect must have run first; with no type set, or with
        // "Tumblr", the result is not forwarded anywhere.
        if (TextUtils.isEmpty(mCurrentType)) {
        } else {
            switch (mCurrentType) {
                case "Facebook":
                    if (mFacebookCallbackManager != null) {
                        mFacebookCallbackManager.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case "LinkedIn":
                    if (mLISessionManager != null) {
                        mLISessionManager.onActivityResult(mCurrentActivity, requestCode, resultCode, data);
                    }
                    break;
                case "Google":
                    // Reached when the resolution activity started by resolveSignInError returns.
                    // On RESULT_OK the client retries, unless it is already connecting or
                    // connected, and a successful retry leads to onConnected. The request code is
                    // not checked.
                    if ((resultCode == Activity.RESULT_OK) &&
                            (mGoogleApiClient != null) &&
                            (!mGoogleApiClient.isConnecting()) &&
                            (!mGoogleApiClient.isConnected())) {
                        mGoogleApiClient.connect();
                    }
                    break;
                case "Twitter":
                    if (mTwitterAuthClient != null) {
                        mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case "Pinterest":
                    if (mPdkClient != null) {
                        mPdkClient.onOauthResponse(requestCode, resultCode, data);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the success callback to the main thread, because retrieveTumblrUser runs on a
     * background task and the SDK callbacks may come from other threads. Nothing is reported when
     * the user or the callback is null. mCurrentType is read when the runnable runs, not when it
     * is posted.
     */
    private void handleSuccessRequest(final User connectedUser) {
        Runnable successRunnable = new Runnable() {
            @Override
            public void run() {
                if ((mSocialAuthCallBack != null) && (null != connectedUser)) {
                    mSocialAuthCallBack.onSocialAuthSuccess(mCurrentType, connectedUser);
                }
            }
        };
        ThreadManager.executeOnMainThread(successRunnable);
    }

    /**
     * Posts the failure callback to the main thread with the current type; nothing happens if
     * configure never set a callback.
     */
    private void handleFailRequest() {
        Runnable failRunnable = new Runnable() {
            @Override
            public void run() {
                if (mSocialAuthCallBack != null) {
                    mSocialAuthCallBack.onSocialAuthFail(mCurrentType);
                }
            }
        };
        ThreadManager.executeOnMainThread(failRunnable);
    }

    // ---------------------------------------------------------------- //
    // --------------------------LOGIN METHODS IMPLEMENTATION --------------- //
    // ---------------------------------------------------------------- //

    /**
     * This method will be used to login to Tumblr
     * The logged in user will be returned via call back
     */
    private void loginTumblr() {
        if (mCurrentActivity == null) {
            handleFailRequest();
        } else {
            // Consumer key and secret come from the TumblrClient singleton, which reads them from
            // string resources; the first call here also creates that singleton with the activity
            // as its context.
            String mConsumerKey = TumblrClient.getInstance(mCurrentActivity).getConsumerKey();
            String mConsumerSecret = TumblrClient.getInstance(mCurrentActivity).getConsumerSecretKey();

            // Loglr runs the OAuth flow inside the activity and returns the token pair through the
            // login listener; errors go to the exception handler instead.
            Loglr.getInstance()
                    .setConsumerKey(mConsumerKey)
                    .setConsumerSecretKey(mConsumerSecret)
                    .setLoginListener(new LoginListener() {
                        @Override
                        public void onLoginSuccessful(LoginResult loginResult) {
                            // A null login result or a missing activity is reported as failure
                            // before any token is stored.
                            if ((loginResult == null) || (mCurrentActivity == null)) {
                                handleFailRequest();
                            } else {
                                String strOAuthToken = loginResult.getOAuthToken();
                                String strOAuthTokenSecret = loginResult.getOAuthTokenSecret();
                                // The token pair is stored on the shared TumblrClient before the
                                // background task starts, so getTumblrUser in retrieveTumblrUser
                                // uses it.
                                TumblrClient.getInstance(mCurrentActivity)
                                        .setUpTumblrClient(strOAuthToken, strOAuthTokenSecret);

                                // Create background task which will retrieve the users info
                                Runnable tumblrRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        retrieveTumblrUser();
                                    }
                                };
                                // TaskManager runs the runnable with the activity as its context;
                                // the outcome comes back through handleSuccessRequest or
                                // handleFailRequest, which post to the main thread.
                                TaskManager taskManager = new TaskManager(mCurrentActivity, tumblrRunnable);
                                taskManager.execute();
                            }
                        }
                    })
                    .setExceptionHandler(new ExceptionHandler() {
                        @Override
                        public void onLoginFailed(RuntimeException exception) {
                            // Any runtime exception raised by the Loglr flow is reported as a
                            // failed login.
                            handleFailRequest();
                        }
                    })
                    .setUrlCallBack("http://www.tumblr.com/dashboard")
                    .initiateInActivity(mCurrentActivity);
        }
    }

    /**
     * Retrieves tumblr profile info - needs to run on background thread
     */
    private void retrieveTumblrUser() {
        if (mCurrentActivity == null) {
            handleFailRequest();
        } else {
            User mConnectedUser;
            // Access tumblr user
            com.tumblr.jumblr.types.User tumblrUser = TumblrClient.getInstance(mCurrentActivity).getTumblrUser();
            // A null Tumblr user means either that the client was never built or that user() gave
            // no result; either way, failure is reported.
            if (null != tumblrUser) {
                String username = tumblrUser.getName();
                if (TextUtils.isEmpty(username)) {
                    handleFailRequest();
                } else {
                    // The blog address uses the account name as a subdomain of the Tumblr host,
                    // over http.
                    String tumblrBlogUrl = "http://" + username + ".tumblr.com";
                    if (TextUtils.isEmpty(tumblrBlogUrl)) {
                        handleFailRequest();
                    } else {
                        // Load user
                        mConnectedUser = UserDataProvider.load();
                        if (null != mConnectedUser) {
                            mConnectedUser.setTumblrProfileUrl(tumblrBlogUrl);
                            handleSuccessRequest(mConnectedUser);
                        } else {
                            handleFailRequest();
                        }
                    }
                }
            } else {
                handleFailRequest();
            }
        }
    }

    /**
     * This method will be used to login to Pinterest
     * The logged in user will be returned via call back
     */
    private void loginPinterest() {
        if (mCurrentActivity == null) {
            handleFailRequest();
        } else {
            // Check if Pinterest is installed on the device
            boolean isPinterestInstalled = ApplicationUtils.isApplicationInstalled(mCurrentActivity, "com.pinterest");
            if (!isPinterestInstalled) {
                // Inform user with a dialog and take him to PlayStore
                ActivityManager.openPlayStoreDialog(mCurrentActivity, "com.pinterest");
            } else {
                // configureInstance sets up the PDK client with the app id from string resources;
                // a null result is reported as failure.
                mPdkClient = PDKClient.configureInstance(mCurrentActivity, mCurrentActivity.getString(R.string.pinterest_app_id));
                if (null == mPdkClient) {
                    handleFailRequest();
                } else {
                    // onConnect is called before login, and the login call below reaches the same
                    // configured client through PDKClient.getInstance().
                    mPdkClient.onConnect(mCurrentActivity);
                    // Logs debugging info on logcat
                    PDKClient.setDebugMode(true);
                    // Specifies the scope of the permissions required
                    List<String> scopes = SocialProvider.getPinterestScope();
                    // The OAuth result reaches the SDK through socialManagerOnActivityResult,
                    // which forwards it to mPdkClient.onOauthResponse; this callback then gets the
                    // response or the failure.
                    PDKClient.getInstance().login(mCurrentActivity, scopes, new PDKCallback() {

                        @Override
                        public void onSuccess(PDKResponse response) {
                            if (response != null) {
                                //To retrieve the url we have to create a json object from the data string
                                try {
                                    // The response data is turned into text and parsed as JSON. A
                                    // missing url key leaves an empty profile URL, which still
                                    // counts as success, while unparsable text reports failure.
                                    JSONObject jsonResponse = new JSONObject(response.getData().toString());
                                    String profileUrl;
                                    //Access url key
                                    if (jsonResponse.has("url"))
                                        profileUrl = jsonResponse.getString("url");
                                    else
                                        profileUrl = "";
                                    // Load connected user
                                    User connectedUser = UserDataProvider.load();
                                    if (connectedUser != null) {
                                        // The Pinterest profile URL is set on the stored user;
                                        // with no stored user, failure is reported.
                                        connectedUser.setPinterestProfileUrl(profileUrl);
                                        handleSuccessRequest(connectedUser);
                                    } else {
                                        handleFailRequest();
                                    }
                                } catch (JSONException e) {
                                    handleFailRequest();
                                }
                            } else
                                handleFailRequest();
                        }

                        @Override
                        public void onFailure(PDKException exception) {
                            handleFailRequest();
                        }
                    });
                }
            }
        }
    }

    /**
     * This method will be used to login to Twitter
     * The logged in user will be returned via call back
     */
    private void loginTwitter() {
        // The Twitter client is created once and kept, because socialManagerOnActivityResult must
        // forward results to the same instance that started authorize.
        if (mTwitterAuthClient == null) {
            mTwitterAuthClient = new TwitterAuthClient();
        }
        if ((mTwitterAuthClient == null) || (mCurrentActivity == null)) {
            handleFailRequest();
        } else {
            mTwitterAuthClient.authorize(mCurrentActivity, new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    // The session user name becomes the last path segment of the mobile Twitter
                    // profile URL; e.g. user name demo gives a URL ending in /demo.
                    TwitterSession session = result.data;
                    // With a null session or an empty user name, neither the success nor the fail
                    // callback is called.
                    if ((null != session) && (!TextUtils.isEmpty(session.getUserName()))) {
                        String ptofileUrl = "https://mobile.twitter.com/" + session.getUserName();
                        if (TextUtils.isEmpty(ptofileUrl)) {
                            handleFailRequest();
                        } else {
                            // Load user
                            User mConnectedUser = UserDataProvider.load();
                            if (mConnectedUser != null) {
                                mConnectedUser.setTwitterProfileUrl(ptofileUrl);
                                handleSuccessRequest(mConnectedUser);
                            } else {
                                handleFailRequest();
                            }
                        }
                    }
                }

                @Override
                public void failure(TwitterException exception) {
                    handleFailRequest();
                }
            });
        }
    }

    /**
     * This method will be used to login to gplus
     * The logged in user will be returned via call back
     */
    private void loginGplus() {
        if (mCurrentActivity == null) {
            handleFailRequest();
        } else {
            connectGoogleClient();
        }
    }

    /**
     * The method will be used to connect to Google api
     */
    private void connectGoogleClient() {
        // The client is built once, with this manager as both its connection listener and its
        // failure listener, and is reused on later logins.
        if (mGoogleApiClient == null) {
            mGoogleConnectionCallbacks = this;
            mGoogleConnectionFailedListener = this;
            mGoogleApiClient = SocialProvider.getGoogleApiClient(mCurrentActivity, mGoogleConnectionCallbacks, mGoogleConnectionFailedListener);
        }
        // connect is skipped while a connection is already under way; on success the client calls
        // onConnected, and on failure it calls onConnectionFailed.
        if ((mGoogleApiClient != null) && (!mGoogleApiClient.isConnecting())) {
            mGoogleApiClient.connect();
        }
    }

    private void disConnectGoogleClient() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * Called by the Google client once connected; it reads the signed-in person through the Plus
     * People API and turns the person id into a profile link stored on the saved user.
     */
    @Override
    public void onConnected(@Nullable Bundle connectionHint) {
        // Any exception from the People API lookup or the later steps is caught below and reported
        // as failure.
        try {
            Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
            if (currentPerson != null) {
                String gPlusPersonId = currentPerson.getId();
                if (TextUtils.isEmpty(gPlusPersonId)) {
                    handleFailRequest();
                } else {
                    // The profile link appends the person id to the Google+ host, e.g. id 123
                    // gives a link ending in /123.
                    String personProfileLink = "https://plus.google.com/" + gPlusPersonId;
                    if (TextUtils.isEmpty(personProfileLink)) {
                        handleFailRequest();
                    } else {
                        // get the connected user from db
                        User mCurrentUser = UserDataProvider.load();
                        if (mCurrentUser != null) {
                            mCurrentUser.setgPlusProfileUrl(personProfileLink);
                            handleSuccessRequest(mCurrentUser);
                        } else {
                            handleFailRequest();
                        }
                    }
                }
            } else {
                handleFailRequest();
            }
        } catch (Exception e) {
            handleFailRequest();
        }
    }

    /**
     * A suspended connection reports nothing, so the caller gets neither success nor failure from
     * it.
     */
    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The result is kept in a field because resolveSignInError reads it from there rather than
        // from a parameter.
        this.mGoogleConnectionResult = connectionResult;
        resolveSignInError();
    }

    /* A helper method to resolve the current ConnectionResult error. */
    private void resolveSignInError() {
        // Only a failure that has a resolution is handled; otherwise nothing is reported.
        // startResolutionForResult launches the resolution activity with request code 0, and its
        // result comes back through socialManagerOnActivityResult.
        if ((mGoogleConnectionResult != null) && (mGoogleConnectionResult.hasResolution())) {
            try {
                mGoogleConnectionResult.startResolutionForResult(mCurrentActivity, 0);
            } catch (IntentSender.SendIntentException e) {
                // If the resolution intent cannot be sent, a fresh connect is attempted, which may
                // end in onConnectionFailed again.
                connectGoogleClient();
            }
        }
    }


    /**
     * This method will be used to login to facebook
     * The logged in user will be returned via call back
     */
    private void loginFacebook() {
        if (null == mCurrentActivity) {
            handleFailRequest();
        } else {
            // The callback manager is created once, because socialManagerOnActivityResult forwards
            // Facebook results to this field, and it must be the same instance registered below.
            if (null == mFacebookCallbackManager) {
                mFacebookCallbackManager = CallbackManager.Factory.create();
            }
            if (null == mFacebookPermissions) {
                mFacebookPermissions = SocialProvider.getFacebookPermissions();
            }

            //Handle the user connection
            LoginManager.getInstance().logInWithReadPermissions(mCurrentActivity, mFacebookPermissions);
            // registerCallback ties this callback to mFacebookCallbackManager, which receives the
            // login result only when socialManagerOnActivityResult forwards it.
            LoginManager.getInstance().registerCallback(mFacebookCallbackManager,
                    new FacebookCallback<com.facebook.login.LoginResult>() {
                        @Override
                        public void onSuccess(com.facebook.login.LoginResult loginResult) {
                            // request rights to retrieve user values
                            GraphRequest request = GraphRequest.newMeRequest(
                                    AccessToken.getCurrentAccessToken(),
                                    new GraphRequest.GraphJSONObjectCallback() {
                                        @Override
                                        public void onCompleted(JSONObject object, GraphResponse response) {
                                            // Retrieve user id
                                            String idFb = SocialUtils.getFacebookId(object);
                                            // SocialUtils extracts each field from the returned
                                            // JSON object; without a Facebook id, the response is
                                            // treated as a failed login.
                                            if (TextUtils.isEmpty(idFb)) {
                                                handleFailRequest();
                                            } else {
                                                // Get all the elements from the object
                                                String urlProfile = SocialUtils.getFacebookProfileUrl(object);
                                                // Retrieve “connected user” from the unique object store.
                                                User connectedUser = UserDataProvider.load();
                                                // An already stored user only gets the Facebook
                                                // profile URL; otherwise a new User is filled from
                                                // the Graph fields.
                                                if (connectedUser != null) {
                                                    // Set Facebook profile url
                                                    connectedUser.setFacebookProfileUrl(urlProfile);
                                                } else {
                                                    // The user is not connected
                                                    String userName = SocialUtils.getFacebookUserName(object);
                                                    String userFirstName = SocialUtils.getFacebookFirstName(object);
                                                    String userLastName = SocialUtils.getFacebookLastName(object);
                                                    String userEmail = SocialUtils.getFacebookMail(object);

                                                    // The large profile picture URL is built from the
                                                    // Facebook id on the Graph host, e.g. id 42 gives
                                                    // the path /42/picture with type=large.
                                                    String urlImage = "http://graph.facebook.com/" + idFb + "/picture?type=large";
                                                    connectedUser = new User();
                                                    connectedUser.setFirstName(userFirstName);
                                                    connectedUser.setLastName(userLastName);
                                                    connectedUser.setUserName(userName);
                                                    connectedUser.setPhoto(urlImage);
                                                    connectedUser.setFacebookProfileUrl(urlProfile);
                                                    connectedUser.setEmail(userEmail);
                                                    connectedUser.setIdFacebook(idFb);
                                                }
                                                // Notify the callback that a connection has been done
                                                handleSuccessRequest(connectedUser);
                                            }
                                        }
                                    });
                            // The fields parameter asks the Graph API for the id, name, first and
                            // last name, email and link that SocialUtils reads in onCompleted; the
                            // request runs asynchronously, and onCompleted fires when it finishes.
                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "id,name,first_name,last_name,email,link");
                            request.setParameters(parameters);
                            request.executeAsync();
                        }

                        @Override
                        public void onCancel() {
                            // A cancelled Facebook login is reported as failure, the same as an
                            // error.
                            handleFailRequest();
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Logger.d(TAG, "Error auth FB");
                            handleFailRequest();
                        }
                    });
        }
    }

    /**
     * This method will be used to login to linkedIn
     * The logged in user will be returned via call back
     */
    private void loginLinkedIn() {
        if (null == mCurrentActivity) {
            handleFailRequest();
        } else {
            // The LinkedIn session manager is fetched once and kept, because
            // socialManagerOnActivityResult forwards results to this field.
            if (null == mLISessionManager) {
                mLISessionManager = LISessionManager.getInstance(mCurrentActivity);
            }
            if (null == mLISessionManager) {
                handleFailRequest();
            } else {
                // init starts the LinkedIn auth flow with the scope from SocialProvider; on
                // success the profile is fetched, and on error failure is reported.
                mLISessionManager.init(mCurrentActivity,
                        SocialProvider.getLinkedinScope(),
                        new AuthListener() {
                            @Override
                            public void onAuthSuccess() {
                                fetchLinkedInProfile();
                            }

                            @Override
                            public void onAuthError(LIAuthError error) {
                                handleFailRequest();
                            }
                        }, true);
            }
        }
    }

    private void fetchLinkedInProfile() {
        // Relies on the mLISessionManager set by loginLinkedIn; an invalid session reports failure
        // without sending any request.
        boolean isAccessTokenValid = mLISessionManager.getSession().isValid();
        if (isAccessTokenValid) {
            APIHelper apiHelper = APIHelper.getInstance(mCurrentActivity);
            // Sends a GET to the LinkedIn people endpoint, selecting id, names, headline, email,
            // picture and public profile URL as JSON; SocialUtils reads each of these back in
            // onApiSuccess.
            apiHelper.getRequest(mCurrentActivity,
                    "https://api.linkedin.com/v1/people/~:(id,first-name,last-name,headline,email-address,picture-url,public-profile-url)?format=json",
                    new ApiListener() {
                        @Override
                        public void onApiSuccess(ApiResponse apiResponse) {
                            JSONObject jsonResponse = apiResponse.getResponseDataAsJson();

                            // Retrieve user id
                            String likedInUserId = SocialUtils.getLinkedInId(jsonResponse);
                            // No LinkedIn id means failure; for a new user, the headline is stored
                            // as the job title.
                            if (TextUtils.isEmpty(likedInUserId)) {
                                handleFailRequest();
                            } else {
                                // Get all the elements from the object
                                String urlProfile = SocialUtils.getLinkedInProfileUrl(jsonResponse);
                                // Retrieve “connected user” from the unique object store.
                                User connectedUser = UserDataProvider.load();
                                // A stored user only gets the LinkedIn profile URL; with no stored
                                // user, a new one is built from the response fields.
                                if (null != connectedUser) {
                                    // Set LinkedIn profile url
                                    connectedUser.setLinkedinProfileUrl(urlProfile);
                                } else {
                                    // The user is not connected
                                    String jobTitle = SocialUtils.getLinkedInJob(jsonResponse);
                                    String firstName = SocialUtils.getLinkedInFirstName(jsonResponse);
                                    String lastName = SocialUtils.getLinkedInLastName(jsonResponse);
                                    String email = SocialUtils.getLinkedInEmail(jsonResponse);
                                    String pictureUrl = SocialUtils.getLinkedInPictureUrl(jsonResponse);

                                    connectedUser = new User();
                                    connectedUser.setFirstName(firstName);
                                    connectedUser.setLastName(lastName);
                                    connectedUser.setJobTitle(jobTitle);
                                    connectedUser.setPhoto(pictureUrl);
                                    connectedUser.setLinkedinProfileUrl(urlProfile);
                                    connectedUser.setEmail(email);
                                    connectedUser.setIdLikedin(likedInUserId);
                                }
                                handleSuccessRequest(connectedUser);
                            }
                        }

                        @Override
                        public void onApiError(LIApiError liApiError) {
                            handleFailRequest();
                        }
                    });
        } else {
            handleFailRequest();
        }
    }
}
