/*
 * Reads SocialOption rows from the local database with an ORMLite DAO fetched once in the
 * constructor. Three queries share that DAO: one returns all rows, one returns rows whose
 * isSocialChecked column is true, and one returns the first row whose socialType matches a given
 * string. Every method logs a SQLException and returns null rather than throwing. The lookup by
 * type also returns null for an empty argument or when no row matches.
 */
package com.fensavan.android.app.services.repositories.readers.socialoptions;

import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * SocialOptionsReader class that allow to read the datas
 * from the database for SocialOption
 */
public class SocialOptionsReader {

    ////////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////////
    private static String TAG = "SocialOptionsReader";

    private DaoManager mDataBase;
    
    /**
     * DAO for SocialOption, keyed by Integer; it stays null if getSocialOptionDAO threw.
     */
    private Dao<SocialOption,Integer> mSocialOptionsQuery;
    
    ////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////
    /**
     * Default constructor
     */
    public SocialOptionsReader(){
        // A SQLException here is logged, not rethrown, so construction goes on without a DAO.
        try {
            DBManager manager = new DBManager();
            mDataBase = manager.getHelper();
            mSocialOptionsQuery = mDataBase.getSocialOptionDAO();
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "SocialOptionsReader (init)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
    }

    
    //////////////////////////////////////////////////////////////////////////////////
    // Getter
    //////////////////////////////////////////////////////////////////////////////////

    /**
     * All the Social Options
     */
    public List<SocialOption> findAll() {
        // Null only on a SQL error; otherwise the list of all rows, possibly empty.
        List<SocialOption> allSocialOptions = null;
        try {
            QueryBuilder<SocialOption,Integer> queryBuilder = mSocialOptionsQuery.queryBuilder();
            allSocialOptions = mSocialOptionsQuery.query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "SocialOptionsReader (findAll)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
        return allSocialOptions;
    }

    /**
     * All the SocialOption checked
     */
    public List<SocialOption> findCheckedSocialOptions() {
        List<SocialOption> allSocialOptions = null;
        try {
            QueryBuilder<SocialOption,Integer> queryBuilder = mSocialOptionsQuery.queryBuilder();
            // Keeps only rows whose boolean isSocialChecked column is true.
            queryBuilder.where().eq("isSocialChecked", true);

            allSocialOptions = mSocialOptionsQuery.query(queryBuilder.prepare());
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "SocialOptionsReader (findAll)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
        return allSocialOptions;
    }

    /**
     * Returns a SocialOption for a social type
     */
    public SocialOption findSocialOptionForType(String socialType) {
        // A null or empty socialType skips the query and goes straight to the null return.
        if (!TextUtils.isEmpty(socialType)) {
            try {
                QueryBuilder<SocialOption,Integer> queryBuilder = mSocialOptionsQuery.queryBuilder();
                // Matches socialType exactly. No orderBy is set, so if several rows share a type,
                // the row the database returns first is used.
                queryBuilder.where().eq("socialType", socialType);

                List<SocialOption> allSocialOptions = mSocialOptionsQuery.query(queryBuilder.prepare());
                // No matching row gives an empty list, which falls through to the null return.
                if(allSocialOptions!=null && !allSocialOptions.isEmpty()) {
                    return allSocialOptions.get(0);
                }
            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "SocialOptionsReader (findAll)",
                        ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        // Reached for empty input, for no match, or after a logged SQL error; the caller cannot
        // tell these cases apart.
        return null;
    }
}
