/*
 * Read-only queries over the ScoreLevel table through an ORMLite Dao taken from the DaoManager.
 * Each query orders on the level column: ascending for the full list, the first level and the
 * levels up to a given one, and descending for the maximum and for the level matching a score. SQL
 * failures are logged and return null, so callers see the same null for a failed query as for no
 * match.
 */
package com.fensavan.android.app.services.repositories.readers.score;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.score.ScoreLevel;
import com.fensavan.android.app.services.models.appmodels.score.UserScore;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ScoreLevelReader {

    //region Vars
    private static String TAG = "ScoreLevelReader";
    private DaoManager mDataBase;
    private Dao<ScoreLevel, Integer> mScoreLevelQuery;
    //endregion

    //region Constructors
    public ScoreLevelReader(){
        DBManager manager = new DBManager();
        mDataBase = manager.getHelper();
        // If fetching the Dao throws, the error is only logged and mScoreLevelQuery stays null.
        try {
            mScoreLevelQuery = mDataBase.getScoreLevelDAO();
        } catch (SQLException ex) {
            LogUtils.errorMessage(TAG, "ScoreLevelReader (init from context)"
                    , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
        }
    }
    //endregion

    //region Controls Method
    public List<ScoreLevel> findAllScoreLevels(){
        List<ScoreLevel> levels = null;
        try{
            QueryBuilder<ScoreLevel, Integer> builder = mScoreLevelQuery.queryBuilder();
            // Ascending order returns levels from lowest to highest.
            builder.orderBy("level", true);
            levels = mScoreLevelQuery.query(builder.prepare());
        } catch (SQLException ex) {
            LogUtils.errorMessage(TAG, "ScoreLevelReader (findAllScoreLevels)"
                    , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
        }

        return levels;
    }

    /**
     * queryForFirst over the ascending order gives the row with the smallest level, or null when
     * the table is empty.
     */
    public ScoreLevel findFirstScoreLevel(){
        ScoreLevel level = null;
        try{
            QueryBuilder<ScoreLevel, Integer> builder = mScoreLevelQuery.queryBuilder();
            builder.orderBy("level", true);
            level = mScoreLevelQuery.queryForFirst(builder.prepare());
        } catch (SQLException ex) {
            LogUtils.errorMessage(TAG, "ScoreLevelReader (findAllScoreLevels)"
                    , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
        }

        return level;
    }

    /**
     * Same query as findFirstScoreLevel but descending, so the first row is the highest level.
     */
    public ScoreLevel findMaxScoreLevel(){
        ScoreLevel level = null;
        try{
            QueryBuilder<ScoreLevel, Integer> builder = mScoreLevelQuery.queryBuilder();
            builder.orderBy("level", false);
            level = mScoreLevelQuery.queryForFirst(builder.prepare());
        } catch (SQLException ex) {
            LogUtils.errorMessage(TAG, "ScoreLevelReader (findAllScoreLevels)"
                    , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
        }

        return level;
    }

    /**
     * Picks the highest level not above the user's score: the where clause keeps rows with level
     * <= score, and the descending order puts the largest of them first. With levels 0, 100 and
     * 250 and a score of 180, rows 0 and 100 remain and 100 is returned; a score below every level
     * returns null.
     */
    public ScoreLevel findLevelForScore(UserScore score){
        if(score != null){
            try {
                QueryBuilder<ScoreLevel, Integer> builder = mScoreLevelQuery.queryBuilder();
                builder.where().le("level", score.getScore());
                builder.orderBy("level", false);
                return mScoreLevelQuery.queryForFirst(builder.prepare());
            } catch (SQLException ex) {
                LogUtils.errorMessage(TAG, "ScoreLevelReader (findLevelByScore)"
                        , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
            }
        }
        return null;
    }

    /**
     * Returns every level up to and including the given level's value, lowest first. With levels
     * 0, 100 and 250 and a given level of 100, the result is [0, 100]. A null argument returns
     * null rather than an empty list.
     */
    public List<ScoreLevel> findLevelsForScore(ScoreLevel scoreLevel) {
        if(scoreLevel != null){
            try {
                QueryBuilder<ScoreLevel, Integer> builder = mScoreLevelQuery.queryBuilder();
                builder.where().le("level", scoreLevel.getLevel());
                builder.orderBy("level", true);
                return mScoreLevelQuery.query(builder.prepare());
            } catch (SQLException ex) {
                LogUtils.errorMessage(TAG, "ScoreLevelReader (findLevelByScore)"
                        , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
            }
        }
        return null;
    }

    //endregion
}
