package com.fensavan.android.apis.internals.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.settings.apis.FileConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image utils: keeps bitmaps in the app's internal storage, in the FileConstants.HEYY_IMG_DIR
 * folder of the files directory, and crops them round.
 */
public class ImageUtils {

    private static String TAG = "ImageUtils";

    /**
     * The images folder inside the app's private files directory
     */
    private static File imagesDirectory() {
        return new File(ApplicationManager.getAppContext().getFilesDir(), FileConstants.HEYY_IMG_DIR);
    }

    /**
     * Return the bitmap saved under the given file name, or null when there is none
     *
     * @param fileName : name the bitmap was saved under
     */
    public static Bitmap getBitmap(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            File imageFile = new File(imagesDirectory(), fileName);
            if (imageFile.exists()) {
                return BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            }
        }
        return null;
    }

    /**
     * Save the bitmap under the given file name, replacing any earlier one. A ".png" name is
     * written as PNG, any other as JPEG.
     *
     * @return true if the file was written, false otherwise
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        boolean saved = false;
        if (bitmap != null && !TextUtils.isEmpty(fileName)) {
            File directory = imagesDirectory();
            if (!directory.exists()) {
                directory.mkdirs();
            }
            Bitmap.CompressFormat format = fileName.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try {
                FileOutputStream outputStream = new FileOutputStream(new File(directory, fileName));
                saved = bitmap.compress(format, 100, outputStream);
                outputStream.close();
            } catch (IOException e) {
                LogUtils.errorMessage(TAG, "saveBitmap", "IOException", e.getMessage());
                saved = false;
            }
        }
        return saved;
    }

    /**
     * Return a copy of the bitmap cropped to the circle centred in it, or null for a null bitmap
     */
    public static Bitmap getRoundedBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // Only the pixels inside the circle drawn above keep the bitmap.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, (size - bitmap.getWidth()) / 2f, (size - bitmap.getHeight()) / 2f, paint);
        return output;
    }
}
