/*
 * Help screen that shows one image chosen by the caller and closes from the close button or the
 * home item. The caller leaves an image resource id under "helpimgid" in the shared BundleManager
 * bundle. retrieveExtras copies that id into mHelpImageResId, and fillUIComponents displays it.
 * removeExtras deletes the key from the bundle. Views must be bound before fillUIComponents runs,
 * because mInfoImage is filled by ButterKnife.bind.
 */
package com.fensavan.android.app.ui.activities.dashboard;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;

public class InformationActivity extends BaseFragmentActivity
{
    private static String TAG = "InformationActivity";

    /**
     * Drawable resource id of the help image. 0 means none was supplied, and then nothing is
     * drawn.
     */
    private int mHelpImageResId;

    @Bind(R.id.info_img)
    ImageView mInfoImage;

    public InformationActivity()
    {
        super();
    }

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region Interface activity Methods

    @Override
    public void bindUIComponents()
    {
        setContentView(R.layout.informations_activity);
        // Must come after setContentView, because binding looks up R.id.info_img in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void retrieveExtras()
    {
        Bundle infoBundle = BundleManager.getInstance().getBundle();
        if (infoBundle != null)
        {
            // Bundle.getInt returns 0 when the key is absent, so a bundle without "helpimgid"
            // behaves the same as no bundle at all.
            mHelpImageResId = infoBundle.getInt("helpimgid");
        }
        else
        {
            mHelpImageResId = 0;
        }
    }

    @Override
    public void fillDataSources()
    {

    }

    @Override
    public void fillUIComponents()
    {
        // Both guards leave the layout's own image in place: a null view means binding has not
        // happened, and 0 is never a valid resource id.
        if (mInfoImage != null && mHelpImageResId != 0)
        {
            mInfoImage.setImageResource(mHelpImageResId);
        }
    }

    @Override
    public void removeExtras()
    {
        // Only this key is removed, so other data in the shared bundle stays for its own readers.
        BundleManager.getInstance().removeBundleDataForKey("helpimgid");
    }

    @Override
    public void startPageTracking()
    {

    }

    @Override
    public void stopPageTracking()
    {

    }
    //endregion

    /* -------------------------------------------------------------------------------------------*/

    /* -------------------------------------------------------------------------------------------*/
    //region Activity Life Cycle

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }
    //endregion

    /* -------------------------------------------------------------------------------------------*/

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            // The toolbar's home item closes the screen; any other item goes to the base class.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    //region Button Listener

    @OnClick(R.id.info_close_bt)
    void onButtonClicked(View v)
    {
        // Handler keyed by view id. Only the close button finishes the activity; a null view or
        // any other id is ignored.
        if (v != null)
        {
            int id = v.getId();
            switch (id)
            {
                case R.id.info_close_bt:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
    //endregion
}
