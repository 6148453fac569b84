package com.fensavan.android.app.services.managers.apis.services.filemanager;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.services.models.apis.CustomModel;
import com.fensavan.android.app.settings.apis.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>此类对应 文件管理器</p>
 */

public class FileManager {

    /**
     * Kept as a static field so the static helpers below can log under the same tag.
     */
    private static String TAG = "FileManager";
    // Indicates whether storage is set to external (SD card) or internal (device memory)
    public static final int EXTERNAL_STORAGE = 0;
    public static final int INTERNAL_STORAGE = 1;
    @Retention(RetentionPolicy.SOURCE)
    public @interface StorageMode {}
    // By default, use internal storage
    public static @StorageMode int storageMode = INTERNAL_STORAGE;


    private Context mContext;
    private static FileManager mInstance;
    /**
     * This method to use to get an instance of FileManager service
     *
     * @return a FileManager instance
     */
    public static FileManager getInstance() {

        if (mInstance == null) {

            synchronized (FileManager.class) {

                if (mInstance == null) {

                    // The singleton is built with the application context, so it does not hold on
                    // to any activity.
                    mInstance = new FileManager(ApplicationManager.getAppContext());
                }
            }
        }

        return mInstance;
    }

    /**
     * Constructor
     *
     * @param context the context
     */
    private FileManager(Context context) {

        mContext = context;
    }

    /**
     * Gets the internal storage path. This is a private storage space on top of the app data.
     * There is no need for permissions to write and read files on this space but only the app can access it
     *
     * @return the internal storage path
     */
    private static String getInternalStoragePath() {

        return ApplicationManager.getApplication().getFilesDir().getAbsolutePath();
    }

    /**
     * Gets the external storage path null if no storage
     *
     * @return the external storage path
     */
    public static String getExternalStoragePath() {

        return checkExternalStorageDirectory();
    }

    /**
     * @return the path for the selected storage
     */
    public static String getStorageLocation() {

        String currentStorage = "";

        // Internal storage always yields a path. External storage yields null when the card is
        // unmounted or lacks room, so callers must handle null.
        switch (storageMode) {

            case EXTERNAL_STORAGE:
                currentStorage = checkExternalStorageDirectory();
                break;

            case INTERNAL_STORAGE:
                currentStorage = getInternalStoragePath();
                break;
        }

        return currentStorage;
    }

    /**
     * Checks if external storage is available with enough memory space to download files
     *
     * @return the root of the directory holding the files  if storage available, null if not
     */
    public static String checkExternalStorageDirectory() {

        String directory = null;

        // If the card is not mounted, this returns null without querying StatFs.
        if (hasExternalStotage()) {
            directory = Environment.getExternalStorageDirectory().getPath();
            long mSDFreeSize = 0;
            if (directory != null) {
                StatFs mStatfs = new StatFs(directory);
                long mAvailCount = mStatfs.getAvailableBlocks();
                long mSize = mStatfs.getBlockSize();
                // Integer division truncates. For example, 1000 free blocks of 4096 bytes give
                // 4,096,000 bytes, which is 3 MB.
                mSDFreeSize = (mAvailCount * mSize) / 1024 / 1024;//bytes->MB
            }
            // The resource must hold a plain integer, or parseLong throws NumberFormatException.
            // That exception is not caught here.
            String maxSize = ApplicationManager.getAppContext().getResources().getString(R.string.service_configuration_attachment_max_size);
            long maxSiaze = Long.parseLong(maxSize) / 1024;
            // The configured size, divided by 1024, is compared with the free megabytes. If it is
            // larger, the card is reported as unusable.
            if (maxSiaze > mSDFreeSize) {
                directory = null;
            }
        }

        return directory;
    }

    /**
     * Convenience method
     *
     * @return true if external storage available, false otherwise
     */
    public static boolean hasExternalStotage() {

        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Bundle path for fonts
     */
    public static String fontPath() {
        return "fonts/";
    }

    /**
     * Bundle path for json files
     */
    public static String jsonPath() {
        return "files/jsonfiles/";
    }

    /**
     * Bundle path for dat files
     */
    public static String datPath() {
        return "files/datfiles/";
    }


    /**
     * Bundle path for html files
     */
    public static String htmlPath() {
        return "files/htmlfiles/";
    }

    public static String htmlPrivacyPath() {
        return "files/htmlfiles/privacy/";
    }


    /**
     * @return the bundle language suffix for the default language
     */
    public static String languagePath(Context context) {

        // The context is not used, so every call returns the same suffix built from the default
        // language.
        return "_" + AppConstants.DEFAULT_LANGUAGE;
    }

    /**
     * Get InputStream from assets
     *
     * @param relativePath relative file path + filename
     * @return the InputStream associated to the file
     */
    public static InputStream inputStreamFromAsset(Context context, String relativePath) {

        InputStream inputStream = null;
        // An empty or null path returns null without touching assets. The caller owns any stream
        // returned and must close it.
        if (!TextUtils.isEmpty(relativePath)) {

            try {
                inputStream = context.getAssets().open(relativePath);
            } catch (IOException e) {
                // Open failures are only logged, so a missing asset shows up as a null return.
                LogUtils.errorMessage(TAG, "inputStreamFromAsset", "IOException", e.getMessage());
            } catch (Exception e) {
                LogUtils.errorMessage(TAG, "inputStreamFromAsset", "Exception", e.getMessage());
            }
        }

        return inputStream;
    }

    /**
     * Get the file name from an URL if any
     *
     * @param url the url to get the file name from
     * @return the file name if any, null if the url is not valid
     */
    public static String fileNameFromURL(String url) {

        String fileNameWithExtension = null;

        // With no Content-Disposition or MIME type, the name is guessed from the URL path alone.
        // Invalid URLs return null.
        if (URLUtil.isValidUrl(url)) fileNameWithExtension = URLUtil.guessFileName(url, null, null);

        return fileNameWithExtension;
    }

    /**
     * Save custom model
     *
     * @param customModel the custom model to process
     * @param fileName    the file name to save model in
     * @param <T>         whatever type
     */
    public static <T extends CustomModel> void save(T customModel, String fileName) {
        // An empty name or a null model is ignored silently.
        if (!TextUtils.isEmpty(fileName) && customModel != null) {
            // The old file is removed before the new one is written. If writing then fails, no
            // saved copy remains and load returns null.
            if (exist(fileName)) {
                delete(fileName);
            }
            File dat_dir = new File(AppConstants.DATA_PATH);
            if(!dat_dir.exists()){
                // The data directory is created on first save. load, delete and exist do not
                // create it.
                dat_dir.mkdirs();
            }
            File file = new File(AppConstants.DATA_PATH,fileName);
            if(file.exists()){
                file.delete();
            }
            FileOutputStream fout = null;
            try {
                // Failures, including a model that is not serializable (NotSerializableException
                // is an IOException), are only logged. The caller gets no signal.
                fout = new FileOutputStream(file);
                ObjectOutputStream oos = new ObjectOutputStream(fout);
                oos.writeObject(customModel);
                oos.close();

            } catch (FileNotFoundException e) {
                LogUtils.errorMessage(TAG, "save", "FileNotFoundException", e.getMessage());
            } catch (IOException e) {
                LogUtils.errorMessage(TAG, "save", "IOException", e.getMessage());
            } finally {
                try {
                    if (fout != null) fout.close();
                } catch (IOException e) {
                    LogUtils.errorMessage(TAG, "save", "IOException", e.getMessage());
                }
            }
        }
    }

    /**
     * Load custom model
     *
     * @param fileName the file name to get the model from
     * @param <T>      whatever type
     * @return a CustomModel descendant
     */
    public static <T extends CustomModel> T load(String fileName) {
        CustomModel customModel = null;
        // An empty name returns null before any file access.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        } else {
            FileInputStream fin = null;
            try {
                File file = new File(AppConstants.DATA_PATH,fileName);
                // A missing file also returns null, and nothing is logged.
                if(file.exists()){
                    fin = new FileInputStream(file);
                    ObjectInputStream ois = new ObjectInputStream(fin);
                    customModel = (CustomModel) ois.readObject();
                    ois.close();
                }
            } catch (FileNotFoundException e) {
                LogUtils.errorMessage(TAG, "load", "FileNotFoundException", e.getMessage());
            } catch (OptionalDataException e) {
                LogUtils.errorMessage(TAG, "load", "OptionalDataException", e.getMessage());
            }catch (ClassNotFoundException e) {
                LogUtils.errorMessage(TAG, "load", "ClassNotFoundException", e.getMessage());
            } catch (IOException e) {
                LogUtils.errorMessage(TAG, "load", "IOException", e.getMessage());
            } finally {
                try {
                    if (fin != null) fin.close();
                } catch (IOException e) {
                    LogUtils.errorMessage(TAG, "load", "IOException", e.getMessage());
                }
            }
            if(customModel != null){
                // The cast to T is unchecked. If the stored object is of another subtype, a
                // ClassCastException is thrown at the caller's assignment, not here.
                return (T) customModel;
            }else{
                return null;
            }
        }
    }

    /**
     * Delete the file
     * @param fileName the file name to delete
     *
     **/
    public static boolean delete(String fileName) {
        boolean result = false;
        // The result is false only for an empty name or a delete that fails. A file that does not
        // exist counts as deleted.
        if (!TextUtils.isEmpty(fileName)) {
            File dir = new File(AppConstants.DATA_PATH,fileName);
            if(dir != null && dir.exists()){
                result = dir.delete();
            }else{
                result = true;
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * @param fileName checks if file exist
     * @return true if exist, false otherwise
     */

    public static  boolean exist(String fileName){

        // An empty or null name is reported as not existing.
        if (!TextUtils.isEmpty(fileName)) {
            File dir = new File(AppConstants.DATA_PATH,fileName);
            if(dir != null && dir.exists()){
                return true;
            }
        }
        return false;
    }

}
