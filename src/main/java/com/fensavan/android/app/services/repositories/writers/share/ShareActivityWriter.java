/*
 * Records share events as ShareAction rows through an ORMLite DAO set up in the constructor. The
 * VCardOptions insert builds one row per target social option and hands the batch to the list
 * insert. The list insert then calls the single-record create-or-update for each row. Rows are
 * removed one at a time, or all at once after ShareActivityReader loads them. A null DAO turns
 * every write into a no-op.
 */
package com.fensavan.android.app.services.repositories.writers.share;

import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardEmail;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.app.services.managers.apis.services.dbmanager.DBManager;
import com.fensavan.android.app.services.managers.app.database.DaoManager;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.socialoptions.SocialOption;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.readers.share.ShareActivityReader;
import com.fensavan.android.app.settings.apis.ExceptionConstants;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShareActivityWriter {

    private static String TAG = ShareActivityWriter.class.getSimpleName();

    private DaoManager mDataBase;

    private Dao<ShareAction, Integer> mActivityQuery;

    /**
     * Only the DAO lookup is inside the try; an SQLException there is logged and leaves
     * mActivityQuery null.
     */
    public ShareActivityWriter() {

        DBManager manager = new DBManager();
        mDataBase = manager.getHelper();
        try {
            mActivityQuery = mDataBase.getActivityDAO();
        } catch (SQLException e) {
            String messageError = e.getMessage();
            LogUtils.errorMessage(TAG, "ShareActivityWriter (init from context)", ExceptionConstants.SQL_EXCEPTION, messageError);
        }
    }

    public void insert(List<ShareAction> shareActivities) {
        if (shareActivities != null && (shareActivities.size() > 0)) {
            for (ShareAction shareActivity : shareActivities) {
                if (shareActivity != null) {
                    insert(shareActivity);
                }
            }
        }
    }

    /**
     * An existing id is updated in place, and the boolean is DaoManager's reading of ORMLite's
     * create-or-update status.
     */
    public boolean insert(ShareAction shareActivity) {
        if (mActivityQuery != null && shareActivity != null) {

            try {
                Dao.CreateOrUpdateStatus created = mActivityQuery.createOrUpdate(shareActivity);

                return DaoManager.sqlRequestCreateStatus(created);
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "ShareActivityWriter (insert)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return false;
    }

    /**
     * True only means the DAO call finished without an SQLException; it says nothing about how
     * many rows matched.
     */
    public boolean delete(ShareAction shareActivity) {

        boolean deleteSuccess = false;
        if (mActivityQuery != null && shareActivity != null) {

            try {
                mActivityQuery.delete(shareActivity);
                deleteSuccess = true;
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "ShareActivityWriter (deleteAllEvents)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return deleteSuccess;
    }

    /**
     * Loads every row through the reader and deletes that list, so an empty table returns false
     * just as a failure does.
     */
    public boolean deleteAllActivities() {
        boolean deleteSuccess = false;
        ShareActivityReader shareActivityReader = new ShareActivityReader();
        List<ShareAction> activities = shareActivityReader.findAllShareActivities();
        if (mActivityQuery != null && activities != null && activities.size() > 0) {

            try {
                mActivityQuery.delete(activities);
                deleteSuccess = true;
            } catch (SQLException e) {
                String messageError = e.getMessage();
                LogUtils.errorMessage(TAG, "ShareActivityWriter (deleteAllActivities)", ExceptionConstants.SQL_EXCEPTION, messageError);
            }
        }

        return deleteSuccess;
    }

    /**
     * Nothing is stored when options is null or its type string is null or empty.
     */
    public void insert(VCardOptions options, ShareAction eventDestination) {
        if (options != null && !TextUtils.isEmpty(options.getVCardOptionsType())) {
            List<SocialOption> socialOptions = new ArrayList<>();
            // A destination with a type narrows the targets to that one social option; otherwise
            // every option currently checked in SocialOptionsProvider is used. A lookup that finds
            // nothing adds null, which the loop below skips.
            if (eventDestination != null && !TextUtils.isEmpty(eventDestination.getType())) {
                SocialOption eventDestinationSocialType = SocialOptionsProvider.getInstance().
                        socialOptionForType(eventDestination.getType());
                socialOptions.add(eventDestinationSocialType);
            } else {
                socialOptions = SocialOptionsProvider.getInstance().getCheckedSocialOptions();
            }

            List<ShareAction> sharedList = new ArrayList<>();
            ArrayList<String> receiversList = new ArrayList<>();

            // Recipients depend on the channel. Mail collects the address of each non-null
            // VCardEmail, MMS takes the options' own phone list object, and Bluetooth or any
            // unknown type leaves the list empty.
            if (options.getVCardOptionsType().equals("VC_OPTIONS_MAIL")) {
                if (options.getVCardOptionsEmails() != null) {
                    for (VCardEmail email : options.getVCardOptionsEmails()) {
                        if (email != null) {
                            receiversList.add(email.getMail());
                        }
                    }
                }
            } else if (options.getVCardOptionsType().equals("VC_OPTIONS_MMS")) {
                receiversList = options.getVCardOptionsPhones();
            } else if (options.getVCardOptionsType().equals("VC_OPTIONS_BT")) {
                // no receivers are collected for Bluetooth sharing
            }

            // If getCheckedSocialOptions returns null, no rows are built and nothing is inserted.
            if (socialOptions != null) {
                for (SocialOption socialOption : socialOptions) {
                    if (socialOption != null) {
                        String type = socialOption.getSocialType();

                        // Example: VC_OPTIONS_MAIL with two emails and three checked social
                        // options gives three rows. Each is labeled "Email", carries the same two
                        // addresses and has its own social type. A type other than the three known
                        // values leaves the label unset.
                        ShareAction item = new ShareAction();
                        if (options.getVCardOptionsType().equals("VC_OPTIONS_MAIL")) {
                            item.setOption("Email");
                        }
                        if (options.getVCardOptionsType().equals("VC_OPTIONS_MMS")) {
                            item.setOption("SMS ");
                        }
                        if (options.getVCardOptionsType().equals("VC_OPTIONS_BT")) {
                            item.setOption("Other ");
                        }

                        item.setType(type);
                        // Every item receives the same receiversList instance.
                        item.setReceivers(receiversList);
                        // Each item gets its own timestamp, stored as text in the default locale's
                        // date-time format.
                        item.setDate(DateFormat.getDateTimeInstance().format(new Date()));
                        sharedList.add(item);
                    }
                }
                insert(sharedList);
            }
        }
    }
}
