/*
 * Builds the navigation drawer header by inflating its layout into this RelativeLayout, binding
 * the photo, name and job views, and filling them from the saved user. prepareView always clears
 * the views first, then sets the stored profile photo or a placeholder, a joined first and last
 * name, and the job title, but only when a user is connected and a saved user loads. While
 * attached to a window the view listens for profile-changed events and runs prepareView again, so
 * the header follows edits made elsewhere.
 */
package com.fensavan.android.app.ui.views.views.dashboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.ui.views.CustomTextView;
import com.fensavan.android.apis.internals.utils.image.ImageUtils;
import com.fensavan.android.app.observers.uicallbacks.app.ProfileChangedCallback;
import com.fensavan.android.app.services.managers.apis.services.notificationmanager.NotificationManager;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

public class DrawerHeaderView extends RelativeLayout {

    private static String TAG = "DrawerHeaderView";

    /** Views */
    @Bind(R.id.menu_user_photo_img) CircleImageView mUserPhotoImg;
    /**
     * Name and job labels are left empty when the user has no value for them.
     */
    @Bind(R.id.menu_user_name_lbl) CustomTextView mUserNameLbl;
    @Bind(R.id.menu_user_job_lbl) CustomTextView mUserJobLbl;

    /** Params*/
    private Context mContext;
    /**
     * Holds the result of inflate, which with a root and attachToRoot set to true is this view
     * itself.
     */
    private View mRootView;

    /**
     * constructor
     *
     * @param context
     */
    public DrawerHeaderView(Context context) {
        // Each constructor runs initView, so the layout is inflated and bound however the view is
        // created.
        super(context);
        initView(context);
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs
     */
    public DrawerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * constructor
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public DrawerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /* init view */
    private void initView(Context context){
        mContext = context;
        // Attaching to this means the layout's views become children of this header; binding must
        // follow this line because the fields are null until then.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.main_drawer_header_view, this, true);
        // Fills the three @Bind fields from the inflated views; prepareView relies on them being
        // set.
        ButterKnife.bind(this, mRootView);
        prepareView();
    }

    /* overrides */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers with the bus so onProfileChangedCallback is called while the header is
        // attached.
        NotificationManager.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops profile events from reaching a detached header.
        NotificationManager.getInstance().unregister(this);
    }

    /* prepare views */
    private void prepareView(){
        // Skips filling when the context or any bound view is missing.
        if(mContext != null && mUserPhotoImg != null && mUserNameLbl != null && mUserJobLbl != null){

            // Clearing first keeps a previous user's photo, name or job from staying on screen
            // when the new data lacks them or no user is connected.
            resetView();

            // scale type
            mUserPhotoImg.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // get user
            if(UserDataProvider.isConnected()) {

                // Load can return null, in which case the header stays cleared.
                User savedUser = UserDataProvider.load();

                if(savedUser != null){

                    // get user photo
                    Bitmap userPhotoBmp = ImageUtils.getBitmap(FileConstants.PROFILE_IMG_NAME);

                    // Falls back to the placeholder drawable when no stored photo is available.
                    if (userPhotoBmp != null) {
                        mUserPhotoImg.setImageBitmap(userPhotoBmp);
                    }else {
                        mUserPhotoImg.setImageResource(R.drawable.ic_profile_photo_holder);
                    }

                    // name
                    if(!TextUtils.isEmpty(savedUser.getFirstName()) || !TextUtils.isEmpty(savedUser.getLastName())){
                        // Built from whichever parts exist: first "X" and last "Y" give "X Y", and
                        // a last name alone gives " Y" with a leading space.
                        String userName = "";
                        if(!TextUtils.isEmpty(savedUser.getFirstName())){
                            userName = userName + savedUser.getFirstName();
                        }
                        if(!TextUtils.isEmpty(savedUser.getLastName())){
                            userName = userName + " " + savedUser.getLastName();
                        }

                        //set user name
                        mUserNameLbl.setText(userName);
                    }

                    // job
                    if(!TextUtils.isEmpty(savedUser.getJobTitle())){
                        // Set only when a job title exists; otherwise the cleared empty text
                        // stays.
                        mUserJobLbl.setText(savedUser.getJobTitle());
                    }
                }
            }
        }
    }

    /* reset view*/
    private void resetView(){
        // Removes any image, so nothing is shown until a photo or placeholder is set.
        mUserPhotoImg.setImageBitmap(null);
        mUserNameLbl.setText("");
        mUserJobLbl.setText("");
    }

    /**
     * on profile changed callback
     * @param profileChangedCallback
     */
    @Subscribe
    public void onProfileChangedCallback(ProfileChangedCallback profileChangedCallback){
        // Rereads the saved user and photo so the header shows the changed profile.
        prepareView();
    }
}
