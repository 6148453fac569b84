/*
 * Base screen for activities that sign users in through social providers. It obtains the shared
 * SocialAuthManager, forwards connect and disconnect requests to it, and routes activity results
 * to it so that sign-in flows can finish. Connect and disconnect do nothing until configure() has
 * set the manager; the class calls configure() itself only after state restore, so every other
 * path must call it explicitly.
 */
package com.fensavan.android.apis.internals.modules.app.social.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import com.fensavan.android.apis.internals.modules.app.social.services.managers.SocialAuthManager;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.ui.activities.dashboard.DashBoardActivity;

public abstract class SocialActivity extends BaseFragmentActivity
{
    /**
     * Stays null until configure() runs, and while it is null every forwarding method below
     * silently does nothing.
     */
    public SocialAuthManager mSocialAuthManager;

    @Override
    public void retrieveExtras()
    {

    }

    @Override
    public void removeExtras()
    {

    }

    @Override
    public void bindUIComponents()
    {
        
    }

    @Override
    public void fillUIComponents()
    {
        
    }

    @Override
    public void fillDataSources()
    {
        
    }

    public void connect(String providerName)
    {
        if(mSocialAuthManager != null)
        {
            mSocialAuthManager.connect(providerName);
        }
    }

    public void disConnect(String providerName)
    {
        if(mSocialAuthManager != null)
        {
            mSocialAuthManager.disConnect(providerName);
        }
    }

    // ---------------------------------------------------------/* HELPERS METHODS */--------------------------------------------------------- \\

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // manage social auth manager callbacks
        if (mSocialAuthManager != null)
        {
            // The manager sees the result before the superclass does, and it receives results for
            // every request code, not only its own.
            mSocialAuthManager.socialManagerOnActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // A recreated activity starts with a null manager field again, so configuration is
        // repeated once the state is restored.
        configure();
    }

    public void configure()
    {
        // Proceeds when a user is stored, or for any activity other than DashBoardActivity; the
        // dashboard without a stored user skips both the setup and the refresh notice.
        if ((UserDataProvider.load() != null) || (!( this instanceof DashBoardActivity)))
        {
            // The singleton is configured with this activity only when this activity's field is
            // still empty, so repeated calls keep the existing binding.
            if(mSocialAuthManager == null)
            {
                mSocialAuthManager = SocialAuthManager.getInstance();
                mSocialAuthManager.configure(this);
            }

            // Sent on every qualifying call, even when the manager was already set up.
            UINotifier.notifyUI("DASHBOARD_REFRESH_NOTIFICATION");
        }
    }

}
