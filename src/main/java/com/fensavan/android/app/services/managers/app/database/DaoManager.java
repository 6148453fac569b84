/*
 * Opens the app's SQLite database through OrmLite and owns its schema and data-access objects for
 * seven model classes. The framework calls onCreate for a new database, which creates every table,
 * and onUpgrade on a version change, which drops all the tables and recreates them. Each model has
 * a plain Dao and a RuntimeExceptionDao; both are fetched lazily on first use and cached in fields
 * until close clears them. A static helper turns the result of a createOrUpdate call into a
 * success flag.
 */
package com.fensavan.android.app.services.managers.app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.analytics.services.model.AnalyticsEvent;
import com.fensavan.android.app.services.models.appmodels.score.ScoreLevel;
import com.fensavan.android.app.services.models.appmodels.score.ScoreSocialOption;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.share.ShareActionType;
import com.fensavan.android.app.services.models.appmodels.share.ShareOption;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.settings.apis.DBConstants;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DaoManager extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "DaoManager";

    /**
     * Each entity pairs a Dao field, whose calls throw the checked SQLException, with a
     * RuntimeExceptionDao field that throws unchecked exceptions instead. Every field starts null
     * and is filled by its getter. The ShareAction pair is held in the mActivity fields.
     */
    private Dao<ShareAction, Integer> mActivityQuery = null;
    private RuntimeExceptionDao<ShareAction, Integer> mActivityExp = null;

    private Dao<ScoreLevel, Integer> mScoreLevelQuery = null;
    private RuntimeExceptionDao<ScoreLevel, Integer> mScoreLevelExp = null;


    private Dao<SocialOption, Integer> mSocialOptionQuery = null;
    private RuntimeExceptionDao<SocialOption, Integer> mSocialOptionExp = null;

    private Dao<ShareOption, Integer> mShareOptionQuery = null;
    private RuntimeExceptionDao<ShareOption, Integer> mShareOptionExp = null;


    private Dao<ShareActionType, Integer> mShareActionTypeQuery = null;
    private RuntimeExceptionDao<ShareActionType, Integer> mShareActionTypeExp = null;

    private Dao<ScoreSocialOption, Integer> mScoreSocialOptionQuery = null;
    private RuntimeExceptionDao<ScoreSocialOption, Integer> mScoreSocialOptionExp = null;

    private Dao<AnalyticsEvent, Integer> mAnalyticsEventQuery = null;
    private RuntimeExceptionDao<AnalyticsEvent, Integer> mAnalyticsEventExp = null;

    /**
     * Name and version come from DBConstants. Raising the version is what makes the framework run
     * onUpgrade on an existing database, and the null factory keeps the default cursor factory.
     */
    public DaoManager(Context context) {
        super(context, DBConstants.DATABASE_NAME, null, DBConstants.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource cs) {
        onCreate();
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource cs, int oldVersion, int newVersion) {
        // Dropping must come first, because createTable as used here fails on a table that already
        // exists.
        onDrop();
        onCreate(database, cs);
    }

    /**
     * Uses the helper's connectionSource field rather than the ConnectionSource passed to the
     * public onCreate. A failure on any table stops the remaining creations, and the SQLException
     * is logged and rethrown unchecked, so the failure reaches whoever opened the database.
     */
    private void onCreate() {
        try {

            Logger.i(DaoManager.class.getName(), "onCreate(ShareAction)");
            TableUtils.createTable(connectionSource, ShareAction.class);

            Logger.i(DaoManager.class.getName(), "onCreate(ScoreLevel)");
            TableUtils.createTable(connectionSource, ScoreLevel.class);

            Logger.i(DaoManager.class.getName(), "onCreate(SocialOption)");
            TableUtils.createTable(connectionSource, SocialOption.class);

            Logger.i(DaoManager.class.getName(), "onCreate(ShareOption)");
            TableUtils.createTable(connectionSource, ShareOption.class);

            Logger.i(DaoManager.class.getName(), "onCreate(ShareActionType)");
            TableUtils.createTable(connectionSource, ShareActionType.class);

            Logger.i(DaoManager.class.getName(), "onCreate(ScoreSocialOption)");
            TableUtils.createTable(connectionSource, ScoreSocialOption.class);

            Logger.i(DaoManager.class.getName(), "onCreate(AnalyticsEvent)");
            TableUtils.createTable(connectionSource, AnalyticsEvent.class);

        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "DaoManager", "onCreate", e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Passing true asks TableUtils to ignore drop errors, so a table that is missing does not stop
     * the drops that follow. Any SQLException that still escapes is logged and rethrown unchecked.
     */
    private void onDrop() {
        try {

            Logger.i(DaoManager.class.getName(), "onDrop(ShareAction)");
            TableUtils.dropTable(connectionSource, ShareAction.class, true);

            Logger.i(DaoManager.class.getName(), "onDrop(ScoreLevel)");
            TableUtils.dropTable(connectionSource, ScoreLevel.class, true);

            Logger.i(DaoManager.class.getName(), "onDrop(SocialOption)");
            TableUtils.dropTable(connectionSource, SocialOption.class, true);

            Logger.i(DaoManager.class.getName(), "onDrop(ShareOption)");
            TableUtils.dropTable(connectionSource, ShareOption.class, true);

            Logger.i(DaoManager.class.getName(), "onDrop(ShareActionType)");
            TableUtils.dropTable(connectionSource, ShareActionType.class, true);

            Logger.i(DaoManager.class.getName(), "onDrop(ScoreSocialOption)");
            TableUtils.dropTable(connectionSource, ScoreSocialOption.class, true);

            Logger.i(DaoManager.class.getName(), "onDrop(AnalyticsEvent)");
            TableUtils.dropTable(connectionSource, AnalyticsEvent.class, true);

        } catch (SQLException e) {
            LogUtils.errorMessage(TAG, "DaoManager", "Drop", e.getMessage());
            throw new RuntimeException(e);
        }
    }

    /**
     * Each getter creates its DAO through getDao on the first call and returns the cached field
     * afterwards, until close resets the field to null.
     */
    public Dao<ShareAction, Integer> getActivityDAO() throws SQLException {
        if (mActivityQuery == null) {
            mActivityQuery = getDao(ShareAction.class);
        }
        return mActivityQuery;
    }

    public Dao<ScoreLevel, Integer> getScoreLevelDAO() throws SQLException {
        if (mScoreLevelQuery == null) {
            mScoreLevelQuery = getDao(ScoreLevel.class);
        }
        return mScoreLevelQuery;
    }

    public Dao<SocialOption, Integer> getSocialOptionDAO() throws SQLException {
        if (mSocialOptionQuery == null) {
            mSocialOptionQuery = getDao(SocialOption.class);
        }
        return mSocialOptionQuery;
    }

    public Dao<ShareOption, Integer> getShareOptionDAO() throws SQLException {
        if (mShareOptionQuery == null) {
            mShareOptionQuery = getDao(ShareOption.class);
        }
        return mShareOptionQuery;
    }


    public Dao<ShareActionType, Integer> getShareActionTypeDAO() throws SQLException {
        if (mShareActionTypeQuery == null) {
            mShareActionTypeQuery = getDao(ShareActionType.class);
        }
        return mShareActionTypeQuery;
    }


    public Dao<ScoreSocialOption, Integer> getScoreSocialOptionDAO() throws SQLException {
        if (mScoreSocialOptionQuery == null) {
            mScoreSocialOptionQuery = getDao(ScoreSocialOption.class);
        }
        return mScoreSocialOptionQuery;
    }


    public Dao<AnalyticsEvent, Integer> getAnalyticsEventDAO() throws SQLException {
        if (mAnalyticsEventQuery == null) {
            mAnalyticsEventQuery = getDao(AnalyticsEvent.class);
        }
        return mAnalyticsEventQuery;
    }
    /**
     * The runtime-exception variants use the same lazy cache, but in fields separate from the
     * checked Dao, so the two kinds are fetched independently.
     */
    public RuntimeExceptionDao<ShareAction, Integer> getShareActionRunTimeExceptionDao() {
        if (mActivityExp == null) {
            mActivityExp = getRuntimeExceptionDao(ShareAction.class);
        }
        return mActivityExp;
    }

    public RuntimeExceptionDao<ScoreLevel, Integer> getScoreLevelRunTimeExceptionDao() {
        if (mScoreLevelExp == null) {
            mScoreLevelExp = getRuntimeExceptionDao(ScoreLevel.class);
        }
        return mScoreLevelExp;
    }

    public RuntimeExceptionDao<SocialOption, Integer> getSocialOptionRunTimeExceptionDao() {
        if (mSocialOptionExp == null) {
            mSocialOptionExp = getRuntimeExceptionDao(SocialOption.class);
        }
        return mSocialOptionExp;
    }


    public RuntimeExceptionDao<ShareOption, Integer> getShareOptionRunTimeExceptionDao() {
        if (mShareOptionExp == null) {
            mShareOptionExp = getRuntimeExceptionDao(ShareOption.class);
        }
        return mShareOptionExp;
    }


    public RuntimeExceptionDao<ShareActionType, Integer> getShareActionTypeRunTimeExceptionDao() {
        if (mShareActionTypeExp == null) {
            mShareActionTypeExp = getRuntimeExceptionDao(ShareActionType.class);
        }
        return mShareActionTypeExp;
    }

    public RuntimeExceptionDao<ScoreSocialOption, Integer> getScoreSocialOptionRunTimeExceptionDao() {
        if (mScoreSocialOptionExp == null) {
            mScoreSocialOptionExp = getRuntimeExceptionDao(ScoreSocialOption.class);
        }
        return mScoreSocialOptionExp;
    }

    public RuntimeExceptionDao<AnalyticsEvent, Integer> getAnalyticsEventRunTimeExceptionDao() {
        if (mAnalyticsEventExp == null) {
            mAnalyticsEventExp = getRuntimeExceptionDao(AnalyticsEvent.class);
        }
        return mAnalyticsEventExp;
    }

    /**
     * Clears every cached DAO after the superclass closes. A getter called after close therefore
     * fetches a fresh DAO instead of returning one bound to the closed connection.
     */
    @Override
    public void close() {
        super.close();

        mScoreLevelQuery = null;
        mScoreLevelExp = null;

        mActivityQuery = null;
        mActivityExp = null;

        mSocialOptionQuery = null;
        mSocialOptionExp = null;

        mShareOptionQuery = null;
        mShareOptionExp = null;

        mShareActionTypeQuery = null;
        mShareActionTypeExp = null;

        mScoreSocialOptionQuery = null;
        mScoreSocialOptionExp = null;


        mAnalyticsEventQuery = null;
        mAnalyticsEventExp = null;
    }

    /**
     * True only for a non-null status that changed at least one row. Example: a createOrUpdate
     * that inserted or updated one row reports 1 and gives true; a null status, or one reporting
     * 0, gives false.
     */
    public static boolean sqlRequestCreateStatus(Dao.CreateOrUpdateStatus createOrUpdateStatus) {
        return createOrUpdateStatus != null && createOrUpdateStatus.getNumLinesChanged() > 0;
    }


}
