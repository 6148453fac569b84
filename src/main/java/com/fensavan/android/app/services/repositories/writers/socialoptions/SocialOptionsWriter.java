/*
 * Writes SocialOption rows through an ORMLite DAO fetched from the DBManager helper during
 * construction. Single inserts go through create-or-update, and the list form only forwards
 * non-null elements to it. Clearing the table reads all rows with SocialOptionsReader and then
 * deletes that list in one call. A failed setup leaves the DAO null and makes every write a no-op.
 */
package com.fensavan.android.app.services.repositories.writers.socialoptions;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.repositories.readers.socialoptions.SocialOptionsReader;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class SocialOptionsWriter {

    private static String TAG = SocialOptionsWriter.class.getSimpleName();

    private DaoManager mDataBase;

    private Dao<SocialOption, Integer> mSocialOptionsQuery;

    /**
     * An SQLException while getting the helper or the DAO is logged and swallowed, so the object
     * is still built but cannot write.
     */
    public SocialOptionsWriter() {

        DBManager manager;
        try {
            manager = new DBManager();
            mDataBase = manager.getHelper();
            mSocialOptionsQuery = mDataBase.getSocialOptionDAO();
        } catch (SQLException e) {
            String messageError = e.getMessage();
            LogUtils.errorMessage(TAG, "SocialOptionsWriter (init)", ExceptionConstants.SQL_EXCEPTION, messageError);
        }

    }

    /**
     * Null or empty input does nothing, and the per-item booleans are not collected.
     */
    public void insert(List<SocialOption> socialOptions) {
        if (socialOptions != null && (socialOptions.size() > 0)) {
            for (SocialOption socialOption : socialOptions) {
                if (socialOption != null) {
                    insert(socialOption);
                }
            }
        }
    }

    public boolean insert(SocialOption socialOption) {
        if (mSocialOptionsQuery != null && socialOption != null) {

            try {
                // A row whose id already exists is updated instead of inserted a second time.
                Dao.CreateOrUpdateStatus created = mSocialOptionsQuery.createOrUpdate(socialOption);

                return DaoManager.sqlRequestCreateStatus(created);
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "SocialOptionsWriter (insert)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return false;
    }

    /**
     * Returns true only when the reader found rows and the batch delete threw no SQLException; an
     * empty table gives false.
     */
    public boolean delete() {
        boolean deleteSuccess = false;
        SocialOptionsReader socialOptionsReader = new SocialOptionsReader();
        List<SocialOption> socialOptions = socialOptionsReader.findAll();
        if (mSocialOptionsQuery != null && socialOptions != null && socialOptions.size() > 0) {

            try {
                mSocialOptionsQuery.delete(socialOptions);
                deleteSuccess = true;
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "SocialOptionsWriter (delete)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return deleteSuccess;
    }
}
