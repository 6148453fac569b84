/*
 * Loads every ShareActionType row from the local database through an ORMLite DAO. The constructor
 * gets the DAO once from the helper that DBManager provides, and findAll reuses it for an
 * unfiltered query. SQL failures are logged rather than thrown, so callers get null instead of an
 * exception.
 */
package com.fensavan.android.app.services.repositories.readers.share;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * Reader for ShareActionType class
 */
public class ShareActionTypeReader {

    ////////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////////
    private static String TAG = "ShareActionTypeReader";

    /**
     * Helper from DBManager; the constructor takes the share action type DAO from it.
     */
    private DaoManager mDataBase;

    /**
     * Integer-keyed DAO used by findAll; it stays null if the constructor's lookup threw.
     */
    private Dao<ShareActionType,Integer> mShareActionTypeQuery;

    ////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     */
    public ShareActionTypeReader() {
        // A SQLException from the DAO lookup is only logged, so the reader is still built.
        try {
            DBManager manager = new DBManager();
            mDataBase = manager.getHelper();
            mShareActionTypeQuery = mDataBase.getShareActionTypeDAO();
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ShareActionTypeReader (init from context)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Getter
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * All the ShareActionType objects
     */
    public List<ShareActionType> findAll() {
        // Starts as null so a failed query returns null, while a table with no rows gives an empty
        // list.
        List<ShareActionType> listShareActsType = null;
        try {
            // With no where clause or orderBy, the builder prepares a plain select of all rows in
            // database order.
            QueryBuilder<ShareActionType,Integer> queryBuilder = mShareActionTypeQuery.queryBuilder();
            listShareActsType = mShareActionTypeQuery.query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ShareActionTypeReader (findAll)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
        return listShareActsType;
    }

}
