/*
 * Reads score social options through an ORMLite Dao from the DaoManager, returning either the
 * whole table or the first row whose socialType column equals a given type. A failed query is
 * logged and yields null, and so does a null or empty type.
 */
package com.fensavan.android.app.services.repositories.readers.score;

import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.score.ScoreSocialOption;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ScoreSocialOptionsReader {

    //region Vars
    private static String TAG = "ScoreSocialOptionsReader";
    private DaoManager mDataBase;
    private Dao<ScoreSocialOption, Integer> mScoreSocialOptionQuery;
    //endregion

    //region Constructors
    public ScoreSocialOptionsReader(){
        // The helper lookup and the Dao fetch both sit in the try, but only SQLException is
        // caught; after one, the Dao field stays null.
        try {
            DBManager manager = new DBManager();
            mDataBase = manager.getHelper();
            mScoreSocialOptionQuery = mDataBase.getScoreSocialOptionDAO();
        } catch (SQLException ex) {
            LogUtils.errorMessage(TAG, "ScoreSocialOptionsReader (init from context)"
                    , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
        }
    }
    //endregion

    //region Controls Method
    public List<ScoreSocialOption> findAll(){
        List<ScoreSocialOption> options = null;
        try {
            // The builder has no where clause or ordering, so the prepared query selects every
            // row.
            QueryBuilder<ScoreSocialOption, Integer> builder = mScoreSocialOptionQuery.queryBuilder();
            options = mScoreSocialOptionQuery.query(builder.prepare());
        } catch (SQLException ex) {
            LogUtils.errorMessage(TAG, "ScoreSocialOptionsReader (findAll)"
                    , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
        }

        return options;
    }

    /**
     * The type is matched exactly against the socialType column. When several rows share a type,
     * the first in the result list is returned, and with no ordering set the database decides
     * which row that is.
     */
    public ScoreSocialOption findScoreForType(String type){
        if(!TextUtils.isEmpty(type)){
            try {
                QueryBuilder<ScoreSocialOption, Integer> builder = mScoreSocialOptionQuery.queryBuilder();
                builder.where().eq("socialType", type);
                List<ScoreSocialOption> options = mScoreSocialOptionQuery.query(builder.prepare());
                // An empty result falls through to the null below, the same value a failed query
                // gives.
                if(options != null && !options.isEmpty())
                    return options.get(0);
            } catch (SQLException ex) {
                LogUtils.errorMessage(TAG, "ScoreSocialOptionsReader (findAll)"
                        , ExceptionConstants.SQL_EXCEPTION, ex.getMessage());
            }
        }

        return null;
    }

    //endregion
}
