/*
 * Stores ShareActionType rows through an ORMLite DAO that the constructor takes from the DBManager
 * helper. The single-record insert does a create-or-update, and the list insert passes each
 * non-null element to it. Deleting first reads every row through ShareActionTypeReader and then
 * removes that set. If setup fails, the DAO stays null and every write does nothing.
 */
package com.fensavan.android.app.services.repositories.writers.share;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;
import com.fensavan.android.app.services.repositories.readers.share.ShareActionTypeReader;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ShareActionTypeWriter {

    private static String TAG = ShareActionTypeWriter.class.getSimpleName();

    private DaoManager mDataBase;

    private Dao<ShareActionType, Integer> mShareActionTypeQuery;

    /**
     * An SQLException from getting the helper or the DAO is only logged, so construction never
     * fails; callers see the failure only as later false results.
     */
    public ShareActionTypeWriter() {
        try {
            DBManager manager = new DBManager();
            mDataBase = manager.getHelper();
            mShareActionTypeQuery = mDataBase.getShareActionTypeDAO();
        } catch (SQLException e) {
            String messageError = e.getMessage();
            LogUtils.errorMessage(TAG, "ShareActionTypeWriter (init from context)", ExceptionConstants.SQL_EXCEPTION, messageError);
        }
    }

    /**
     * Null or empty lists are ignored, and each item's result is dropped, so a caller cannot tell
     * which element failed.
     */
    public void insert(List<ShareActionType> shareActionTypes) {
        if (shareActionTypes != null && (shareActionTypes.size() > 0)) {
            for (ShareActionType shareActionType : shareActionTypes) {
                if (shareActionType != null) {
                    insert(shareActionType);
                }
            }
        }
    }

    public boolean insert(ShareActionType shareActionType) {
        if (mShareActionTypeQuery != null && shareActionType != null) {

            try {
                // ORMLite inserts when the id is not yet in the table and updates that row
                // otherwise, so sending the same id twice replaces the row instead of duplicating
                // it.
                Dao.CreateOrUpdateStatus created = mShareActionTypeQuery.createOrUpdate(shareActionType);

                return DaoManager.sqlRequestCreateStatus(created);
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "ShareActionTypeWriter (insert)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return false;
    }

    /**
     * An empty table also returns false, because the batch delete only runs on a non-empty list.
     */
    public boolean delete() {
        boolean deleteSuccess = false;
        ShareActionTypeReader shareActionTypeReader = new ShareActionTypeReader();
        List<ShareActionType> shareActionTypeList = shareActionTypeReader.findAll();
        if (mShareActionTypeQuery != null && shareActionTypeList != null && shareActionTypeList.size() > 0) {
            try {
                mShareActionTypeQuery.delete(shareActionTypeList);
                deleteSuccess = true;
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "ShareActionTypeWriter (delete)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return deleteSuccess;
    }
}
