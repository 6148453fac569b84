/*
 * Reads analytics events from the local database through an ORMLite DAO that it obtains from the
 * app's database helper when the reader is constructed. findAll returns every row, and
 * tagForAnalyticsEvent looks up the tag stored for one key. Both log SQL errors and fall back to
 * an empty list or an empty string instead of throwing.
 */
package com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.readers;

import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.modules.app.analytics.services.model.AnalyticsEvent;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsEventReader {
    private static String TAG = "AnalyticsEventReader";
    /**
     * Set only in the constructor. If getting the DAO throws, the failure is logged and this field
     * stays null.
     */
    private Dao<AnalyticsEvent, Integer> mAnalyticsEventQuery;
    private DaoManager mDataBase = null;

    public AnalyticsEventReader() {
        try {
            DBManager dbManager = new DBManager();
            mDataBase = dbManager.getHelper();
            mAnalyticsEventQuery = mDataBase.getAnalyticsEventDAO();
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "AnalyticsEventReader (init)", ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
    }
    public List<AnalyticsEvent> findAll() {
        List<AnalyticsEvent> listAnalyticsEvent = new ArrayList<AnalyticsEvent>();
        try {
            QueryBuilder<AnalyticsEvent, Integer> queryBuilder = mAnalyticsEventQuery.queryBuilder();
            PreparedQuery<AnalyticsEvent> preparedQuery = queryBuilder.prepare();
            // The builder has no where clause, so the prepared query selects every row. On an
            // SQLException, the empty list created above is returned.
            listAnalyticsEvent = mAnalyticsEventQuery.query(preparedQuery);
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "AnalyticsEventReader (findAll)", ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
        return listAnalyticsEvent;
    }
    public String tagForAnalyticsEvent(String analyticsEventKey){
        String tag = "";
        // A null or empty key skips the query entirely and returns the initial empty string.
        if (!TextUtils.isEmpty(analyticsEventKey)){
            try {
                QueryBuilder<AnalyticsEvent, Integer> queryBuilder = mAnalyticsEventQuery.queryBuilder();
                Where<AnalyticsEvent, Integer> where = queryBuilder.where();
                where.eq("analyticsEventKey", analyticsEventKey);
                PreparedQuery<AnalyticsEvent> preparedQuery = queryBuilder.prepare();
                List<AnalyticsEvent> resultSearch = mAnalyticsEventQuery.query(preparedQuery);
                if (resultSearch != null && !resultSearch.isEmpty()) {
                    // Several rows can share a key, because the map insert adds a new row for each
                    // entry. The query sets no ordering, so the first row the database returns
                    // wins, and its tag may itself be null.
                    tag = resultSearch.get(0).getAnalyticsEventTag();
                }
            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "AnalyticsEventReader (findAll)", ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        return tag;
    }
}
