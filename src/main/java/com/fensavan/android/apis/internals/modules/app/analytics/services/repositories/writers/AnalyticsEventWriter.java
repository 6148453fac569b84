/*
 * Writes analytics events to the local database through an ORMLite DAO fetched when the writer is
 * built. The list and map insert overloads both funnel into the single-event insert, which uses
 * createOrUpdate. delete clears the table by first loading every row through a new reader. SQL
 * errors are logged rather than thrown, and they surface only as a false return from the
 * single-event insert and from delete.
 */
package com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.writers;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.modules.app.analytics.services.model.AnalyticsEvent;
import com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.readers.AnalyticsEventReader;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

public class AnalyticsEventWriter {
    private static String TAG = "AnalyticsEventWriter";
    /**
     * Stays null when the helper throws during construction. The single-event insert then returns
     * false, and delete skips its delete call.
     */
    private Dao<AnalyticsEvent, Integer> mAnalyticsEventQuery;
    private DaoManager mDataBase = null;

    public AnalyticsEventWriter() {
        try {
            DBManager dbManager = new DBManager();
            mDataBase = dbManager.getHelper();
            mAnalyticsEventQuery = mDataBase.getAnalyticsEventDAO();
        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "AnalyticsEventWriter (init)", ExceptionConstants.SQL_EXCEPTION, e.getMessage());
        }
    }
    /**
     * Null elements are skipped and each per-event result is ignored, so one failed row does not
     * stop the rest.
     */
    public void insert(List<AnalyticsEvent> analyticsEvents) {
        if (analyticsEvents != null && !analyticsEvents.isEmpty()) {
            for (AnalyticsEvent analyticsEvent : analyticsEvents) {
                if (analyticsEvent != null) {
                    insert(analyticsEvent);
                }
            }
        }
    }
    public void insert(Map<String, String> analyticsEvents) {
        if (analyticsEvents != null && !analyticsEvents.isEmpty()) {
            for (Map.Entry<String, String> analyticsEntry : analyticsEvents.entrySet()) {
                // Each entry becomes a new event with a null id, so createOrUpdate creates a fresh
                // row. For example, entries a to x and b to y add two rows, and running the same
                // map again adds two more rather than replacing the first two.
                AnalyticsEvent analyticsEvent = new AnalyticsEvent(analyticsEntry.getKey(), analyticsEntry.getValue());
                insert(analyticsEvent);
            }
        }
    }

    public boolean insert(AnalyticsEvent analyticsEvent) {
        if (mAnalyticsEventQuery != null && analyticsEvent != null) {
            try {
                Dao.CreateOrUpdateStatus createOrUpdateStatus = mAnalyticsEventQuery.createOrUpdate(analyticsEvent);
                return DaoManager.sqlRequestCreateStatus(createOrUpdateStatus);
            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "AnalyticsEventWriter (insert)", ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        return false;
    }
    /**
     * Reads all rows through a fresh reader, then deletes them in one call, and returns true once
     * that call succeeds. An empty table or a missing DAO skips the delete and returns false.
     */
    public boolean delete() {
        AnalyticsEventReader analyticsEventReader = new AnalyticsEventReader();
        List<AnalyticsEvent> analyticsEvents = analyticsEventReader.findAll();
        if (mAnalyticsEventQuery != null && (analyticsEvents != null && !analyticsEvents.isEmpty())) {
            try {
                // ORMLite deletes the listed rows by their ids. Any row added between the read
                // above and this call therefore stays in the table.
                mAnalyticsEventQuery.delete(analyticsEvents);
                return true;
            } catch (SQLException e) {
                LogUtils.errorMessage(TAG, "AnalyticsEventWriter (delete)", ExceptionConstants.SQL_EXCEPTION, e.getMessage());
            }
        }
        return false;
    }
}
