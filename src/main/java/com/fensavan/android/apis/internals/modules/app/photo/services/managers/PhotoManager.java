/*
 * Lets an activity pick a photo from the gallery or camera and then crop it. takePickImageGallery
 * makes sure camera and external-storage write permissions are granted, asking through
 * TedPermission if needed, and then opens the EasyImage chooser. The host activity must forward
 * its onActivityResult to takePickImageManagerOnActivityResult. That method passes a picked file
 * to the CropImage activity, whose result returns through the same method. A successful crop URI,
 * or a crop error, is reported back through TakePickImageCallBack.
 */
package com.fensavan.android.apis.internals.modules.app.photo.services.managers;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.observers.uicallbacks.app.TakePickImageCallBack;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class PhotoManager {

    private static String TAG = "PhotoManager";
    private TakePickImageCallBack mTakePickImageCallBack;
    private Activity mCurrentActivity;


    /**
     * The activity must implement TakePickImageCallBack, or the cast throws ClassCastException. A
     * null activity leaves both fields null, so every method then does nothing.
     */
    public PhotoManager(Activity activity) {
        if (activity != null) {
            this.mCurrentActivity = activity;
            this.mTakePickImageCallBack = (TakePickImageCallBack) activity;
        }
    }

    /**
     * Both permissions must be granted before the chooser opens. If the user denies the request,
     * the empty onPermissionDenied ends the flow with no callback to the activity.
     */
    public void takePickImageGallery() {
        if (mCurrentActivity != null) {
            int canHasCamera = ContextCompat.checkSelfPermission(mCurrentActivity, "android.permission.CAMERA");
            int canHasWriteExternalStorage = ContextCompat.checkSelfPermission(mCurrentActivity, "android.permission.WRITE_EXTERNAL_STORAGE");
            if ((canHasCamera == PackageManager.PERMISSION_GRANTED) && (canHasWriteExternalStorage == PackageManager.PERMISSION_GRANTED)) {
                openPhotoChooser();
            } else {
                new TedPermission(mCurrentActivity)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                openPhotoChooser();
                            }

                            @Override
                            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                            }
                        })
                        .setDeniedMessage(mCurrentActivity.getString(R.string.permission_denied_message))
                        .setGotoSettingButtonText(mCurrentActivity.getString(R.string.setting_txt))
                        .setPermissions("android.permission.CAMERA",
                                "android.permission.WRITE_EXTERNAL_STORAGE")
                        .check();
            }
        }
    }

    private void openPhotoChooser() {
        if (mCurrentActivity != null) {
            String title = mCurrentActivity.getString(R.string.chooser_photo_title);
            EasyImage.openChooserWithGallery(mCurrentActivity, title, 0);
        }
    }


    /**
     * Results are routed by request code. The crop request code is handled by the branch below,
     * and every other code is handed to EasyImage.
     */
    public void takePickImageManagerOnActivityResult(int requestCode, int resultCode, Intent data) {
        if (mCurrentActivity != null) {
            if (requestCode != CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                EasyImage.handleActivityResult(requestCode, resultCode, data, mCurrentActivity, new DefaultCallback() {
                    @Override
                    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                        handlePhotoPickError(e);
                    }

                    @Override
                    public void onImagePicked(File pictureFile, EasyImage.ImageSource source, int code) {
                        processPhoto(pictureFile);
                    }

                    @Override
                    public void onCanceled(EasyImage.ImageSource source, int code) {
                        handlePhotoPickCanceled(source);
                    }
                });
            } else {

                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // A crop result other than RESULT_OK or the crop error code, such as a cancel,
                // produces no callback.
                if (resultCode == Activity.RESULT_OK) {
                    onProcessPhotoSuccess(result.getUri());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    onProcessPhotoFail();
                }
            }
        }
    }


    private void processPhoto(File photoPicked) {
        if (photoPicked != null && mCurrentActivity != null) {
            Uri presetImageUri = Uri.fromFile(photoPicked);
            // The crop is started from mCurrentActivity, so its result comes back through that
            // activity's onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE and reaches the
            // crop branch above.
            CropImage.activity(presetImageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(mCurrentActivity);
        }
    }


    private void onProcessPhotoSuccess(Uri photoPicked) {
        if (photoPicked != null && mTakePickImageCallBack != null) {
            mTakePickImageCallBack.onTakePickImageSuccess(photoPicked);
        }
    }

    private void onProcessPhotoFail() {
        if (mTakePickImageCallBack != null) {
            mTakePickImageCallBack.onTakePickImageFail();
        }
    }


    /**
     * Only a cancelled camera capture leaves a file behind, which is deleted here. A cancelled
     * gallery pick has nothing to clean up.
     */
    private void handlePhotoPickCanceled(EasyImage.ImageSource source) {
        if (mCurrentActivity != null && source != null) {
            if (source == EasyImage.ImageSource.CAMERA) {
                File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mCurrentActivity);
                if (photoFile != null) {
                    photoFile.delete();
                }
            }
        }
    }


    /**
     * Picker errors are only logged. onTakePickImageFail is reached only from a crop error.
     */
    private void handlePhotoPickError(Exception e) {
        if (e != null) {
            LogUtils.errorMessage(TAG, "handlePhotoPickError", "Exception", e.getMessage());
        }
    }
}
