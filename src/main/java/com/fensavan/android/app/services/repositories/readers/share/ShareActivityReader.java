/*
 * Reads ShareAction rows from the local database through an ORMLite DAO obtained once in the
 * constructor. findAllShareActivities returns every row, and findActivitiesForType returns only
 * rows whose type column equals the given text. Both sort newest first by descending
 * idShareAction. Query errors are logged, not thrown, and the methods then return null, which
 * callers must tell apart from an empty list.
 */
package com.fensavan.android.app.services.repositories.readers.share;

import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * ShareActivityReader class that allow to read the datas
 * from the database for ShareActivity
 */
public class ShareActivityReader {

    ////////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////////
    private static String TAG = "ShareActivityReader";

    private DaoManager mDataBase;
    
    /**
     * DAO for ShareAction, fetched through getActivityDAO; it stays null if that lookup threw.
     */
    private Dao<ShareAction,Integer> mShareActivityQuery;

    ////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     */
    public ShareActivityReader() {
        // A SQLException while getting the helper or the DAO is only logged, and the reader is
        // still constructed.
        try {
            DBManager manager = new DBManager();
            mDataBase = manager.getHelper();
            mShareActivityQuery = mDataBase.getActivityDAO();
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ShareActivityReader (init from context)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Getter
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Return all the share activities
     */
    public List<ShareAction> findAllShareActivities() {
        // Null is returned only when the query throws; no stored rows gives an empty list.
        List<ShareAction> shareList = null;
        try {
            QueryBuilder<ShareAction,Integer> queryBuilder = mShareActivityQuery.queryBuilder();
            // Sorts on the generated id, descending, so the newest activity comes first. The "date"
            // column holds locale text, which does not sort by time.
            queryBuilder.orderBy("idShareAction", false);

            shareList = mShareActivityQuery.query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ShareActivityReader (findAllShareActivities)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
        return shareList;
    }

    /**
     * Return all the share activities for a specific type
     */
    public List<ShareAction> findActivitiesForType(String type){
        // The method returns null both for a null or empty type and on a SQL error, while a valid
        // type with no matches gives an empty list.
        List<ShareAction> shareList;
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the query.
        if (!TextUtils.isEmpty(type)) {
            try {
                QueryBuilder<ShareAction, Integer> queryBuilder = mShareActivityQuery.queryBuilder();
                // Exact equality on the type column: for example, type "x" returns only rows whose
                // type is exactly "x".
                queryBuilder.where().eq("type", type);
                // Same newest-first order as findAllShareActivities.
                queryBuilder.orderBy("idShareAction", false);

                shareList = mShareActivityQuery.query(queryBuilder.prepare());

                return shareList;

            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "ShareActivityReader (findActivitiesForType)",
                        ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        return null;
    }

}
