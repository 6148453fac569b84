// Small working replacement of Android Image Cropper (not served): the crop window options.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Guidelines { ON }
}
