/*
 * Writes ScoreLevel rows: it upserts one or many, deletes one, or clears the table. The
 * constructor takes the ScoreLevel DAO from the DBManager helper, and every method goes through
 * that DAO. Clearing first reads all rows with a separate ScoreLevelReader and then deletes that
 * list in one DAO call. SQL errors are logged and reported as a false return instead of an
 * exception.
 */
package com.fensavan.android.app.services.repositories.writers.score;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.score.ScoreLevel;
import com.fensavan.android.app.services.repositories.readers.score.ScoreLevelReader;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * Writer to insert / delete a ScoreLevel object
 * into the database table
 */
public class ScoreLevelWriter {

    ////////////////////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////////////////////
    private static String TAG = "ScoreLevelWriter";

    private DaoManager mDataBase;

    /**
     * DAO used by every insert and delete; it is null if getScoreLevelDAO threw.
     */
    private Dao<ScoreLevel,Integer> mScoreLevelQuery;

    ////////////////////////////////////////////////////////////////////////////////
    // Constructor
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Default constructor
     */
    public ScoreLevelWriter(){
        // Only the DAO lookup sits in the try, since it is the only call here that can throw
        // SQLException.
        DBManager manager = new DBManager();
        mDataBase = manager.getHelper();
        try {
            mScoreLevelQuery = mDataBase.getScoreLevelDAO();
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ScoreLevelWriter (init)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Insert
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Insert a list of scoreslevels into the database
     */
    public void insert(List<ScoreLevel> scoreLevelList) {
        // Null or empty lists are ignored and null entries are skipped. Each element's boolean
        // result is discarded, so the caller learns nothing about individual failures.
        if(scoreLevelList!=null && scoreLevelList.size()>0) {
            for (ScoreLevel scoreLevel : scoreLevelList) {
                if(scoreLevel != null) {
                    insert(scoreLevel);
                }
            }
        }
    }

    /**
     * Insert a scoreLevel object into the database table
     */
    public boolean insert(ScoreLevel scoreLevel){
        // Stays false when createOrUpdate throws.
        boolean isScoreLevelInserted = false;
        try {
            // ORMLite's createOrUpdate inserts the row when its id is not yet stored and updates
            // the row otherwise, so inserting the same level again overwrites it instead of adding
            // a duplicate.
            Dao.CreateOrUpdateStatus status = mScoreLevelQuery.createOrUpdate(scoreLevel);
            // DaoManager.sqlRequestCreateStatus turns the create-or-update status into the boolean
            // returned here.
            isScoreLevelInserted = DaoManager.sqlRequestCreateStatus(status);
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "ScoreLevelWriter (insert)",
                    ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
        return isScoreLevelInserted;
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Delete
    ////////////////////////////////////////////////////////////////////////////////

    /**
     * Delete a scoreLevel object from the database
     */
    public boolean delete(ScoreLevel scoreLevel){
        boolean isDeleted = false;
        // A null DAO or a null argument returns false without touching the database.
        if (mScoreLevelQuery!=null && scoreLevel!=null) {
            try {
                mScoreLevelQuery.delete(scoreLevel);
                // True means only that the delete call did not throw. The count of removed rows is
                // not checked, so deleting a level that is no longer stored still returns true.
                isDeleted = true;

            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "ScoreLevelWriter (deleteAllEvents)",
                        ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        return isDeleted;
    }

    /**
     * Clear the DB of all the scores levels
     */
    public boolean delete(){
        boolean isDeleted = false;
        // The rows to remove are read through a separate reader with its own DBManager, so the
        // delete below acts on the rows as they were at read time.
        ScoreLevelReader reader = new ScoreLevelReader();
        List<ScoreLevel> scoreLevelList = reader.findAllScoreLevels();
        // An empty table returns false, the same as a failure: calling delete twice in a row
        // returns true and then false.
        if (scoreLevelList!=null && scoreLevelList.size()>0){
            try {
                // One DAO call removes the whole list by id.
                mScoreLevelQuery.delete(scoreLevelList);
                isDeleted = true;
            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "ScoreLevelWriter (deleteAllScoreLevels)",
                        ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        return isDeleted;
    }
}
