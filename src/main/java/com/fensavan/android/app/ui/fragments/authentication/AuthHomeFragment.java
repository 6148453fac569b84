/*
 * Fragment for the start of sign-up and login. It inflates its layout, binds views with
 * Butterknife, and once the activity exists builds a sign-up prompt whose trailing part is
 * colored. A tap on the prompt or on either social login label becomes a named UI notification
 * plus an analytics event. The other lifecycle hooks from the base class are left empty.
 */
package com.fensavan.android.app.ui.fragments.authentication;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.modules.app.analytics.services.managers.AnalyticsManager;
import com.fensavan.android.apis.internals.ui.fragments.BaseFragment;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;

public class AuthHomeFragment extends BaseFragment {

    private static String TAG = "AuthHomeFragment";

    @Bind(R.id.auth_click_here_bt) CustomTextView mClickHereLbl;

    private Context mContext;

    @Override
    public View createFragmentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.auth_home_fragment, container, false);
    }

    @Override
    public View bindFragmentUIComponents(View view) {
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

        // The context is captured here rather than at attach time, and prepareView depends on it,
        // so prepareView must run after this assignment.
        this.mContext = getActivity();
        prepareView();
    }

    @Override
    public void fragmentAttachedToActivity() {

    }

    @Override
    public void fragmentDetachedFromActivity() {

    }

    /**
     * Builds the prompt as the plain sign-up string, a space, then the click-here string with a
     * foreground color spanning its whole length, so only the second part is colored.
     */
    private void prepareView() {

        final String clickStr = mContext.getResources().getString(R.string.auth_click_signup);
        final String spanStr = mContext.getResources().getString(R.string.auth_click_here);
        final int color = mContext.getResources().getColor(R.color.auth_click_here_bt_txt_color);

        final SpannableString spannable = new SpannableString(spanStr);
        spannable.setSpan(
                new ForegroundColorSpan(color),
                0,
                spannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        final CharSequence finalSequence = TextUtils.concat(clickStr, " ", spannable);
        mClickHereLbl.setText(finalSequence);
        // This sets the label's click listener, so a tap anywhere on the label starts sign-up.
        mClickHereLbl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSignUp();
            }
        });
    }

    @OnClick({R.id.auth_facebook_title_lbl, R.id.auth_linkedin_title_lbl})
    void onButtonClicked(View view) {

        if (view != null) {

            // Views with other ids are ignored; the two handled ids are the ones the generated
            // binder wires to this method.
            switch (view.getId()) {

                case R.id.auth_facebook_title_lbl: {
                    handleLoginFacebook();
                    break;
                }
                case R.id.auth_linkedin_title_lbl: {
                    handleLoginLinkedIn();
                    break;
                }
            }
        }
    }

    /**
     * Each handler posts a notification key for the UI layer to react to and records an analytics
     * action; no login itself happens in this class.
     */
    private void handleLoginFacebook() {
        UINotifier.notifyUI("AUTH_FACEBOOK_NOTIFICATION");
        AnalyticsManager.trackAction("Login facebook");
    }

    private void handleLoginLinkedIn() {
        UINotifier.notifyUI("AUTH_LINKEDIN_NOTIFICATION");
        AnalyticsManager.trackAction("Login linkedin");
    }

    private void handleSignUp() {
        UINotifier.notifyUI("AUTH_SIGNUP_NOTIFICATION");
        AnalyticsManager.trackAction("Signup action");
    }
}
