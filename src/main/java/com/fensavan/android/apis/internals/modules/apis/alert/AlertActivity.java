/*
 * Shows a short alert whose title, message and title color come from the shared BundleManager
 * bundle, and closes itself after AppConstants.DIALOG_DISMISS_DELAY unless the user closes it
 * first. fillUIComponents uses the values that retrieveExtras stored, so it relies on
 * retrieveExtras having run first. The timer and the close button both end in onCloseClicked,
 * which cancels the timer and finishes. removeExtras clears the bundle keys, and onDestroy cancels
 * any pending timer.
 */
package com.fensavan.android.apis.internals.modules.apis.alert;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.services.threadmanager.ThreadManager;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.settings.apis.AppConstants;

import java.util.Timer;
import java.util.TimerTask;

public class AlertActivity extends BaseFragmentActivity {

    private static String TAG = AlertActivity.class.getSimpleName();

    /**
     * These fields are filled by ButterKnife.bind in bindUIComponents and are set back to null by
     * the binder's unbind.
     */
    @Bind(R.id.dialog_title_txt) CustomTextView mTitleTxt;
    @Bind(R.id.dialog_message_txt) CustomTextView mMessageTxt;
    @Bind(R.id.dialog_close_bt) Button mCloseBt;

    private String title;
    private String message;

    /**
     * A new timer is created on each fillUIComponents call, and onCloseClicked and onDestroy
     * cancel it.
     */
    private Timer mDismissTimer;

    @Override public void bindUIComponents() {
        setContentView(R.layout.alert_activity);
        ButterKnife.bind(this);
    }

    @Override public void retrieveExtras() {
        // Any key may be missing. A missing title or message leaves its field null, which
        // fillUIComponents treats as empty, so the layout's own text stays.
        Bundle bundle = BundleManager.getInstance().getBundle();
        if (bundle != null) {
            if (bundle.get("title") != null) {
                this.title = (String) bundle.get("title");
            }
            if (bundle.get("message") != null) {
                this.message = (String) bundle.get("message");
            }
            if (bundle.get("color") != null) {
                // The color must be stored as an Integer; any other type throws ClassCastException
                // at this cast.
                setActivityColor((Integer) bundle.get("color"));
            }
        }
    }

    @Override public void fillDataSources() {
        //Nothing To Do
    }

    @Override public void fillUIComponents() {
        // If the views are not bound, nothing is filled and no timer starts, so the alert then
        // never dismisses itself.
        if (mTitleTxt != null && mMessageTxt != null) {
            //Setting Titles
            if (!TextUtils.isEmpty(title))
                mTitleTxt.setText(title);
            if (!TextUtils.isEmpty(message))
                mMessageTxt.setText(message);
            mTitleTxt.setBackgroundColor(getActivityColor());

            // Closing This Activity if no action needed
            mDismissTimer = new Timer();
            // A Timer runs its task on its own background thread, which is why the task checks the
            // thread before clicking the button.
            mDismissTimer.schedule(new TimerTask() {
                @Override public void run() {
                    if (ThreadManager.isMainThread()) {
                        mCloseBt.performClick();
                    } else {
                        Handler mainHandler = ApplicationManager.getMainThreadHandler();
                        // Without a main handler the timed click is dropped, and the alert stays
                        // until the user closes it.
                        if (mainHandler != null) {
                            mainHandler.post(new Runnable() {
                                @Override public void run() {
                                    mCloseBt.performClick();
                                }
                            });
                        }
                    }
                }
            }, AppConstants.DIALOG_DISMISS_DELAY);
        }
    }

    /**
     * Clears the same three keys read in retrieveExtras, so a later alert does not show stale text.
     */
    @Override public void removeExtras() {
        BundleManager.getInstance().removeBundleDataForKey("title");
        BundleManager.getInstance().removeBundleDataForKey("message");
        BundleManager.getInstance().removeBundleDataForKey("color");
    }

    @Override public void startPageTracking() {
        //Nothing TO DO
    }

    @Override public void stopPageTracking() {
        //Nothing TO DO
    }


    /*********************************************************************************************
     * Override Life Cycle Phases
     */

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a pending task from clicking the button of a destroyed activity.
        if (mDismissTimer != null)
            mDismissTimer.cancel();
    }

    @Override protected void onResume() {
        super.onResume();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu for the alert.
        return false;
    }


    /*********************************************************************************************
     * User Actions On UI Components
     */

    @OnClick(R.id.dialog_close_bt) void onCloseClicked(View view) {
        // A null view makes this call do nothing, leaving both the timer and the activity running.
        if (view != null) {
            // Cancelling first means a user close is not followed by a second, timed click.
            if (mDismissTimer != null)
                mDismissTimer.cancel();

            finish();
        }
    }
}
