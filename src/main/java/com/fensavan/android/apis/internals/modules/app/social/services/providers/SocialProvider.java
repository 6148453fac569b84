/*
 * Gathers the sign-in settings for several social providers: a Google API client for the Plus API,
 * and the permission or scope lists for Facebook, LinkedIn and Pinterest. The static helpers share
 * no state, and each call builds a new client or a new list.
 */
package com.fensavan.android.apis.internals.modules.app.social.services.providers;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.linkedin.platform.utils.Scope;

import java.util.ArrayList;
import java.util.List;

public class SocialProvider
{
    public void getFacebookClient()
    {

    }

    public void getTwitterClient()
    {

    }

    /**
     * Returns null when the context or the connection callbacks are missing. The failure listener
     * may be null and is then left out, since the builder rejects a null listener.
     */
    public static GoogleApiClient getGoogleApiClient(Context context, GoogleApiClient.ConnectionCallbacks googleConnectionCallBack, GoogleApiClient.OnConnectionFailedListener googleFailedCallBack)
    {
        if ((context == null)
                || googleConnectionCallBack == null
            )
        {
            return null;
        }

        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(googleConnectionCallBack);
        if (googleFailedCallBack != null)
        {
            builder.addOnConnectionFailedListener(googleFailedCallBack);
        }
        // Registers the Plus API with default options and asks for both the login and the profile
        // scopes; the returned client is not connected yet, so the caller must connect it before
        // any connection callback fires.
        return builder
                .addApi(Plus.API, Plus.PlusOptions.builder().build())
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addScope(Plus.SCOPE_PLUS_PROFILE)
                .build();
    }

    public static ArrayList<String> getFacebookPermissions()
    {
        // A new list is built on each call, so a caller may add to it without affecting later
        // calls.
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("public_profile");
        permissions.add("email");

        return  permissions;
    }

    public static Scope getLinkedinScope()
    {
        // Combines the basic-profile and email-address scopes into one Scope object.
        return Scope.build(Scope.R_BASICPROFILE, Scope.R_EMAILADDRESS);
    }

    public static List<String> getPinterestScope()
    {
        // Only read access to public data is requested.
        List<String> scopes = new ArrayList<>();
        scopes.add("read_public");

        return scopes;
    }

}
