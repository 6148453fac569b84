/*
 * Persists ShareOption rows with an ORMLite DAO taken once from the DBManager helper. The
 * single-record create-or-update is the only write path, and the list insert loops over it.
 * Deleting everything first loads all rows through ShareOptionsReader and then batch-deletes them.
 * If the DAO cannot be obtained, inserts and deletes quietly do nothing.
 */
package com.fensavan.android.app.services.repositories.writers.share;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareOption;
import com.fensavan.android.app.services.repositories.readers.share.ShareOptionsReader;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class ShareOptionsWriter {

    private static String TAG = ShareOptionsWriter.class.getSimpleName();

    private DaoManager mDataBase;

    private Dao<ShareOption, Integer> mShareOptionQuery;

    /**
     * Failure to get the helper or the DAO is logged, not rethrown, which leaves mShareOptionQuery
     * null.
     */
    public ShareOptionsWriter() {
        try {
            DBManager manager = new DBManager();
            mDataBase = manager.getHelper();
            mShareOptionQuery = mDataBase.getShareOptionDAO();
        } catch (SQLException e) {
            String messageError = e.getMessage();
            LogUtils.errorMessage(TAG, "ShareOptionsWriter (init from context)", ExceptionConstants.SQL_EXCEPTION, messageError);
        }
    }

    /**
     * Null elements are skipped, and per-item results are discarded, so partial failures are
     * invisible here.
     */
    public void insert(List<ShareOption> shareOptions) {
        if (shareOptions != null && (shareOptions.size() > 0)) {
            for (ShareOption shareOption : shareOptions) {
                if (shareOption != null) {
                    insert(shareOption);
                }
            }
        }
    }

    public boolean insert(ShareOption shareOption) {
        if (mShareOptionQuery != null && shareOption != null) {

            try {
                // Inserts a new row when the id is unknown, or overwrites the row that already has
                // that id.
                Dao.CreateOrUpdateStatus created = mShareOptionQuery.createOrUpdate(shareOption);

                return DaoManager.sqlRequestCreateStatus(created);
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "ShareOptionsWriter (insert)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return false;
    }

    /**
     * Deletes exactly the rows the reader returned; false covers an empty table, a missing DAO or
     * an SQL error alike.
     */
    public boolean delete() {
        boolean deleteSuccess = false;
        ShareOptionsReader shareOptionsReader = new ShareOptionsReader();
        List<ShareOption> shareOptions = shareOptionsReader.findAll();
        if (mShareOptionQuery != null && shareOptions != null && shareOptions.size() > 0) {
            try {
                mShareOptionQuery.delete(shareOptions);
                deleteSuccess = true;
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "ShareOptionsWriter (delete)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return deleteSuccess;
    }

}
