package com.fensavan.android.apis.internals.modules.apis.popup;

import android.os.Bundle;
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

/**
 * Shows a title and a message taken from the shared bundle, with a close button.
 */
public class PopupActivity extends BaseFragmentActivity {

    private static String TAG = PopupActivity.class.getSimpleName();

    @Bind(R.id.dialog_title_txt)
    CustomTextView mTitleTxt;
    @Bind(R.id.dialog_message_txt)
    CustomTextView mMessageTxt;
    @Bind(R.id.dialog_close_bt)
    Button mCloseBt;

    private String title = null;
    private String message = null;

    @Override
    public void bindUIComponents() {
        setContentView(R.layout.popup_activity);
        ButterKnife.bind(this);
    }

    /**
     * Reads the values from the shared BundleManager bundle. A missing bundle or key leaves the
     * field unset, and a non-String title or message fails at the cast.
     */
    @Override
    public void retrieveExtras() {
        Bundle bundle = BundleManager.getInstance().getBundle();
        if (bundle != null) {
            if (bundle.get("title") != null) {
                title = (String) bundle.get("title");
            }
            if (bundle.get("message") != null) {
                message = (String) bundle.get("message");
            }
            if (bundle.get("color") != null) {
                setActivityColor((Integer) bundle.get("color"));
            }
        }
    }

    @Override
    public void fillDataSources() {

    }

    @Override
    public void fillUIComponents() {
        // The views are null before binding and after unbind, so nothing is set then. An empty
        // title or message keeps the layout's own text.
        if (mMessageTxt != null && mTitleTxt != null) {
            if (!TextUtils.isEmpty(title)) {
                mTitleTxt.setText(title);
            }
            if (!TextUtils.isEmpty(message)) {
                mMessageTxt.setText(message);
            }
            mTitleTxt.setBackgroundColor(getActivityColor());
        }
    }

    /**
     * The keys are removed from the shared bundle so the next reader does not pick up this
     * popup's title, message and color.
     */
    @Override
    public void removeExtras() {
        BundleManager.getInstance().removeBundleDataForKey("title");
        BundleManager.getInstance().removeBundleDataForKey("message");
        BundleManager.getInstance().removeBundleDataForKey("color");
    }

    @Override
    public void startPageTracking() {

    }

    @Override
    public void stopPageTracking() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false keeps the activity from showing an options menu.
        return false;
    }

    @OnClick({R.id.dialog_close_bt})
    void onCloseClicked(View v) {
        if (v != null) {
            this.finish();
        }
    }

}
