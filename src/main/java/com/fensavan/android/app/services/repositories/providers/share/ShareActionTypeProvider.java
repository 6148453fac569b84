/*
 * Lazily created singleton that fronts storage of share action types. Reads go through a
 * ShareActionTypeReader and writes and deletion through a ShareActionTypeWriter, both built once
 * in the private constructor. Callers reach it only through getInstance, and each public method
 * does nothing or returns null when its helper or input is missing.
 */
package com.fensavan.android.app.services.repositories.providers.share;

import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;
import com.fensavan.android.app.services.repositories.readers.share.ShareActionTypeReader;
import com.fensavan.android.app.services.repositories.writers.share.ShareActionTypeWriter;

import java.util.List;

public class ShareActionTypeProvider {

    //region Singleton
    private static ShareActionTypeProvider mInstance;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the first test from each building an instance.
     */
    public static ShareActionTypeProvider getInstance() {
        if(mInstance == null) {
            synchronized (ShareActionTypeProvider.class) {
                if(mInstance == null)
                    mInstance = new ShareActionTypeProvider();
            }
        }

        return mInstance;
    }
    //endregion

    //region Vars
    private static String TAG = "ShareActionTypeProvider";
    private ShareActionTypeReader mShareActionTypeReader;
    private ShareActionTypeWriter mShareActionTypeWriter;
    //endregion

    //region Constructors
    private ShareActionTypeProvider(){
        configure();
    }
    //endregion

    //region Methods
    private void configure(){
        mShareActionTypeWriter = new ShareActionTypeWriter();
        mShareActionTypeReader = new ShareActionTypeReader();
    }

    public void clear(){
        if(mShareActionTypeWriter != null)
            mShareActionTypeWriter.delete();
    }

    /**
     * Null or empty lists are dropped here, so the writer's insert only ever receives at least one
     * element.
     */
    public void addShareActionTypes(List<ShareActionType> types){
        if(types != null && !types.isEmpty() && mShareActionTypeWriter != null)
            mShareActionTypeWriter.insert(types);
    }

    /**
     * Returns whatever the reader's findAll yields; the result is null when the reader was never
     * set.
     */
    public List<ShareActionType> getShareActionTypes(){
        List<ShareActionType> types = null;
        if(mShareActionTypeReader != null)
            types = mShareActionTypeReader.findAll();

        return types;
    }

    //endregion
}
