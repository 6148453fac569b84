package com.fensavan.android.app.ui.fragments.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.ui.fragments.BaseFragment;
import com.fensavan.android.app.observers.uicallbacks.social.SocialItemCallback;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.ui.views.views.dashboard.DashBoardShareView;

/**
 * Dashboard page that hosts the share view. Share, help, social and profile actions are not
 * handled here; each is forwarded to the UI as a UINotifier notification.
 */
public class DashboardFragment extends BaseFragment implements SocialItemCallback {
    // *********************************************
    // Private static Members
    // *********************************************

    /** TAG */
    private static String TAG = "DashboardFragment";

    // *********************************************
    // Private Members
    // *********************************************

    /** Context */
    private Context mContext = null;

    /** Share DashBoard view */
    @Bind(R.id.dashboard_share_view)
    DashBoardShareView mDashBoardShareView;

    // *********************************************
    // BaseFragment Methods
    // *********************************************

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated view is not added to container here and is only
        // returned.
        return inflater.inflate(R.layout.dashboard_share_fragment, container, false);

    }

    @Override
    public View bindFragmentUIComponents(View view) {
        // This fills mDashBoardShareView. prepareDashBoardShareView does nothing while that field
        // is still null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void retrieveFragmentExtras() {

    }

    @Override
    public void fillFragmentDataSources() {

    }

    @Override
    public void fillFragmentUIComponents() {

    }

    @Override
    public void removeFragmentExtras() {

    }

    @Override
    public void fragmentActivityCreated() {

        // Set the context
        mContext = getActivity();

        // Prepare the dash board share view
        prepareDashBoardShareView();
    }

    @Override
    public void fragmentAttachedToActivity() {

    }

    @Override
    public void fragmentDetachedFromActivity() {

    }


    // *********************************************
    // Click Methods
    // *********************************************

    @OnClick({R.id.dashboard_share_bt, R.id.dashboard_help_img})
    void onButtonClicked(View view)
    {
        if (view != null)
        {
            // Only the share button and help image are routed here, so any other id falls through
            // and is ignored.
            switch(view.getId())
            {
                // Share and help send the same notification and differ only by the payload, "9"
                // for share and "10" for help.
                case R.id.dashboard_share_bt:
                    openShareActivity();
                    break;
                case R.id.dashboard_help_img:
                    openInformationActivity();
                    break;
                default:
                    // Nothing to do here
                    break;
            }
        }
    }


    // ********************************************
    // Private Methods
    // *********************************************

    /**
     * Method used to open the information activity
     */
    private void openInformationActivity()
    {
        // Send the message to the UI to show the information dashboard
        UINotifier.notifyUI("DASHBOARD_CONTENT_CHANGED_NOTIFICATION", "10");
    }

    /**
     * Method used to open the share activity
     */
    private void openShareActivity()
    {
        // Send the message to the UI to show the share dashboard
        UINotifier.notifyUI("DASHBOARD_CONTENT_CHANGED_NOTIFICATION", "9");
    }

    /**
     * Method used to prepare the dash board view
     */
    private void prepareDashBoardShareView()
    {
        // Without a bound share view no callback is registered, so social and profile clicks never
        // reach this fragment.
        if (mDashBoardShareView != null)
        {
            // Set the social item callback
            mDashBoardShareView.setSocialItemCallback(this);
        }
    }


    // *********************************************
    // SocialItemCallback Methods
    // *********************************************

    @Override
    public void onSocialIemClicked(SocialOption pSocialOption) {
        // The log runs before the null check, so a null option is logged as "null".
        Logger.i(TAG, "DashboardFragment onSocialIemClicked : " + pSocialOption);
        if (pSocialOption != null)
        {
            // An option with a null or empty social type is dropped and no notification is sent.
            if (!TextUtils.isEmpty(pSocialOption.getSocialType()))
            {
                UINotifier.notifyUI("DASHBOARD_SHARE_CHANGED_NOTIFICATION", pSocialOption);
            }
        }
    }

    @Override
    public void onSocialProfileIemClicked() {
        // This notification carries no payload, unlike the other dashboard notifications.
        Logger.i(TAG, "DashboardFragment onSocialProfileIemClicked");
        // Send the message to the UI to show the edit profile dashboard
        UINotifier.notifyUI("DASHBOARD_PROFILE_SELECTED_NOTIFICATION");
    }

}
