/*
 * Lazily created singleton that fronts storage of share options. Reads go through a
 * ShareOptionsReader and writes and deletion through a ShareOptionsWriter, both created once by
 * configure from the private constructor. Callers must go through getInstance, and each public
 * method quietly skips its work or returns null when the helper or input is absent.
 */
package com.fensavan.android.app.services.repositories.providers.share;

import com.fensavan.android.app.services.models.appmodels.share.ShareOption;
import com.fensavan.android.app.services.repositories.readers.share.ShareOptionsReader;
import com.fensavan.android.app.services.repositories.writers.share.ShareOptionsWriter;

import java.util.List;

public class ShareOptionsProvider {

    //region Singleton
    private static ShareOptionsProvider mInstance;

    /**
     * Same double-checked pattern as the other providers: the lock is only taken while the
     * instance is still null, and the second test inside it prevents a second construction.
     */
    public static ShareOptionsProvider getInstance() {
        if(mInstance == null) {
            synchronized (ShareOptionsProvider.class) {
                if(mInstance == null)
                    mInstance = new ShareOptionsProvider();
            }
        }

        return mInstance;
    }
    //endregion

    //region Vars
    private static String TAG = "ShareOptionsProvider";
    private ShareOptionsReader mShareOptionsReader;
    private ShareOptionsWriter mShareOptionsWriter;
    //endregion

    //region Constructors
    private ShareOptionsProvider(){
        configure();
    }
    //endregion

    //region Methods
    private void configure(){
        mShareOptionsReader = new ShareOptionsReader();
        mShareOptionsWriter = new ShareOptionsWriter();
    }

    public void clear(){
        if(mShareOptionsWriter != null)
            mShareOptionsWriter.delete();
    }

    /**
     * Null or empty lists never reach the writer, so an empty call leaves stored options
     * untouched.
     */
    public void addShareOptions(List<ShareOption> options){
        if(options != null && !options.isEmpty() && mShareOptionsWriter != null)
            mShareOptionsWriter.insert(options);
    }

    /**
     * Null is returned both when the reader is missing and when findAll itself yields null.
     */
    public List<ShareOption> getShareOptions(){
        List<ShareOption> options = null;
        if(mShareOptionsReader != null)
            options = mShareOptionsReader.findAll();

        return options;
    }
    //endregion
}
