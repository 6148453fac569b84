/*
 * Writes ScoreSocialOption rows: it upserts one option or a list, and it clears the table. The
 * constructor fetches the DAO from the DBManager helper, and every write checks that DAO for null
 * first, so a failed lookup turns writes into false returns instead of queries. Clearing reads all
 * rows through ScoreSocialOptionsReader and deletes that list in one DAO call. SQL errors are
 * logged, not thrown.
 */
package com.fensavan.android.app.services.repositories.writers.score;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.score.ScoreSocialOption;
import com.fensavan.android.app.services.repositories.readers.score.ScoreSocialOptionsReader;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Write the ScoreSocialOption
 */
public class ScoreSocialOptionsWriter {

    ////////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////////
    private static String TAG = "ScoreSocialOptionsWriter";

    private DaoManager mDataBase;

    /**
     * DAO behind every write; it stays null when the constructor's lookup throws, and each method
     * checks for that.
     */
    private Dao<ScoreSocialOption,Integer> mScoreSocialOptionQuery;

    ////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * ScoreSocialOptionsWriter constructor
     */
    public ScoreSocialOptionsWriter(){
        // A SQLException while getting the helper or the DAO is logged, and construction goes on.
        try {
            DBManager manager = new DBManager();
            mDataBase = manager.getHelper();
            mScoreSocialOptionQuery = mDataBase.getScoreSocialOptionDAO();
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ScoreSocialOptionsWriter (init from context)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Insert
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Insert all the ScoreSocialOption specify in the ScoreSocialOption list
     */
    public void insert(List<ScoreSocialOption> socialOptionsList) {
        // Ignores null or empty lists and null entries, and drops each item's boolean result.
        if(socialOptionsList!=null && socialOptionsList.size()>0) {
            for (ScoreSocialOption scoreSocialOption : socialOptionsList) {
                if(scoreSocialOption != null) {
                    insert(scoreSocialOption);
                }
            }
        }
    }
    
    /**
     * Insert a ScoreSocialOption specify in the table
     */
    public boolean insert(ScoreSocialOption socialOption) {
        // Returns false without a query when the DAO or the option is null.
        if (mScoreSocialOptionQuery!=null && socialOption!=null) {
            try {
                // Inserts when the id is new and updates the existing row otherwise, so repeating
                // an insert does not create duplicates.
                Dao.CreateOrUpdateStatus status = mScoreSocialOptionQuery.createOrUpdate(socialOption);
                return DaoManager.sqlRequestCreateStatus(status);
            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "ScoreSocialOptionsWriter (insert)",
                        ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        // Reached for a null DAO, a null argument, or a logged SQLException.
        return false;
    }
    
    ////////////////////////////////////////////////////////////////////////////////
    // Delete
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Clear the DB of all the social options
     */
    public boolean delete(){
        boolean isDeleted = false;
        // A new reader, with its own DBManager, supplies the rows to delete.
        ScoreSocialOptionsReader scoreSocialOptionsReader = new ScoreSocialOptionsReader();
        List<ScoreSocialOption> scoreSocialOptionList = scoreSocialOptionsReader.findAll();

        // False comes back both when nothing is stored and on error: a second delete right after a
        // successful one returns false.
        if (mScoreSocialOptionQuery!=null && scoreSocialOptionList!=null &&
                scoreSocialOptionList.size()>0){
            try {
                mScoreSocialOptionQuery.delete(scoreSocialOptionList);
                // Set once the batch delete returns without throwing; the count of removed rows is
                // not checked.
                isDeleted = true;
            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "ScoreSocialOptionsWriter (delete)",
                        ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        return isDeleted;
    }
}
