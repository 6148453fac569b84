/*
 * Loads all ShareOption rows from the local database. The constructor takes the ShareOption DAO
 * from the DBManager helper once, and findAll runs an unfiltered, unordered select with it. When
 * the query fails, findAll logs the error and returns null instead of throwing.
 */
package com.fensavan.android.app.services.repositories.readers.share;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareOption;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Reader for ShareOption class
 */
public class ShareOptionsReader {

    ////////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////////
    private static String TAG = "ShareOptionsReader";

    private DaoManager mDataBase;

    /**
     * Integer-keyed DAO used by findAll; it is left null when the constructor's lookup throws.
     */
    private Dao<ShareOption,Integer> mShareOptionQuery;

    ////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////
    /**
     * Constructor
     */
    public ShareOptionsReader() {
        // Any SQLException from getting the helper or the DAO is logged, and the object is
        // returned without a DAO.
        try {
            DBManager manager = new DBManager();
            mDataBase = manager.getHelper();
            mShareOptionQuery = mDataBase.getShareOptionDAO();
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ShareOptionsReader (init from context)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Getter
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * All the ShareOption objects
     */
    public List<ShareOption> findAll() {
        // Null remains only when the query throws; an empty table gives an empty list.
        List<ShareOption> listShareOptions = null;
        try {
            // No conditions or ordering are added, so every row comes back in database order.
            QueryBuilder<ShareOption,Integer> queryBuilder = mShareOptionQuery.queryBuilder();
            listShareOptions = mShareOptionQuery.query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ShareOptionsReader (findAll)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            
        }
        return listShareOptions;
    }
}
