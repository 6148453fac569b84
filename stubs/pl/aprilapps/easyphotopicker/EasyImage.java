// Small working replacement of EasyImage (not served): a chooser of camera and gallery for result;
// the taken photo, or a copy of the picked image, is a file in the configured folder.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EasyImage {

    public enum ImageSource { GALLERY, CAMERA }

    private static final int REQUEST_PICK = 0x3A1E;
    private static final String FOLDER = "folder";
    private static final String APP_EXTERNAL = "app_external";
    private static final String COPY_PICKED = "copy_picked";
    private static final String LAST_PHOTO = "last_photo";
    private static final String TYPE = "type";

    private static SharedPreferences settings(Context context) {
        return context.getSharedPreferences("pl.aprilapps.easyphotopicker", Context.MODE_PRIVATE);
    }

    /** The configured folder, in the app's external files or else in the public pictures folder. */
    private static File folder(Context context) throws IOException {
        SharedPreferences settings = settings(context);
        File base = settings.getBoolean(APP_EXTERNAL, false)
                ? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File folder = new File(base != null ? base : context.getFilesDir(), settings.getString(FOLDER, "EasyImage"));
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        return folder;
    }

    private static File newImageFile(File folder) {
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static Configuration configuration(Context context) {
        return new Configuration(settings(context));
    }

    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), chooserTitle);
        try {
            File photo = newImageFile(folder(activity));
            settings(activity).edit().putString(LAST_PHOTO, photo.getPath()).apply();
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{
                    new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo))});
        } catch (IOException e) {
            // No folder for a photo: the chooser offers the gallery alone.
        }
        settings(activity).edit().putInt(TYPE, type).apply();
        activity.startActivityForResult(chooser, REQUEST_PICK);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callbacks) {
        if (requestCode != REQUEST_PICK) {
            return;
        }
        SharedPreferences settings = settings(activity);
        int type = settings.getInt(TYPE, 0);
        Uri picked = data != null ? data.getData() : null;
        ImageSource source = picked != null ? ImageSource.GALLERY : ImageSource.CAMERA;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File image;
            if (picked != null) {
                image = newImageFile(settings.getBoolean(COPY_PICKED, false) ? folder(activity) : activity.getCacheDir());
                try (InputStream in = activity.getContentResolver().openInputStream(picked);
                     OutputStream out = new FileOutputStream(image)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, read);
                    }
                }
            } else {
                image = new File(settings.getString(LAST_PHOTO, ""));
                if (image.length() == 0) {
                    throw new IOException("The camera returned no photo");
                }
                settings.edit().remove(LAST_PHOTO).apply();
            }
            callbacks.onImagePicked(image, source, type);
        } catch (Exception e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    /** The photo file of the last camera capture that was cancelled, if the camera left one. */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = settings(context).getString(LAST_PHOTO, null);
        settings(context).edit().remove(LAST_PHOTO).apply();
        return (path != null && new File(path).exists()) ? new File(path) : null;
    }

    public static class Configuration {
        private final SharedPreferences mSettings;

        private Configuration(SharedPreferences settings) {
            mSettings = settings;
        }

        public Configuration setImagesFolderName(String folderName) {
            mSettings.edit().putString(FOLDER, folderName).apply();
            return this;
        }

        public Configuration saveInAppExternalFilesDir() {
            mSettings.edit().putBoolean(APP_EXTERNAL, true).apply();
            return this;
        }

        /** Whether a picked image is copied into the folder, or else into the app's cache. */
        public Configuration setCopyExistingPicturesToPublicLocation(boolean copy) {
            mSettings.edit().putBoolean(COPY_PICKED, copy).apply();
            return this;
        }
    }
}
