/*
 * Shares the current user's vCard by MMS, email or Bluetooth and reports the outcome to the
 * activity it was configured with. shareVCard picks a channel from the options type. MMS and
 * Bluetooth build a vCard file through VCardHelper and hand it to another app with an ACTION_SEND
 * intent, while email stores the options and launches a REST service, which can read them back
 * through getVCardOptions and getShareAction. configure must run first with an activity that
 * implements VCardSendCallBack; the singleton keeps that activity and the latest share state
 * across calls.
 */
package com.fensavan.android.apis.internals.modules.app.vcards.services.managers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.modules.app.vcards.observers.VCardSendCallBack;
import com.fensavan.android.apis.internals.modules.app.vcards.services.helpers.VCardHelper;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardmodels.VCardOptions;
import com.fensavan.android.apis.internals.modules.app.vcards.services.models.vcardshare.VCardFileShare;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.app.services.models.appmodels.share.ShareAction;
import com.fensavan.android.app.services.models.appmodels.user.User;
import com.fensavan.android.app.services.repositories.providers.user.UserDataProvider;
import com.fensavan.android.app.services.restfulservices.apis.provider.RestFulProvider;

import java.io.File;

public class VCardManager
{
    // TAG
    private static String TAG = "VCardManager";

    // Instance
    private static VCardManager mInstance;

    // Members Variables
    private Activity mCurrentActivity;
    /**
     * Points to the same object as mCurrentActivity; it is null until configure runs, and until
     * then outcomes are dropped.
     */
    private VCardSendCallBack mVCardSendCallBack;
    /**
     * Set by each shareVCard call that passes the type check, and read when the file content is
     * built.
     */
    private ShareAction mShareAction;
    /**
     * Set only on the email path, for the send service to read.
     */
    private VCardOptions vCardOptions;

    /**
     * Creates the single instance lazily; the lock is taken only while no instance exists yet.
     */
    public static VCardManager getInstance()
    {
        if(mInstance == null)
        {
            synchronized (VCardManager.class)
            {
                if(mInstance == null)
                {
                    mInstance = new VCardManager();
                }
            }
        }

        return mInstance;
    }

    private VCardManager()
    {

    }

    public void configure(BaseFragmentActivity activity)
    {
        if(activity != null)
        {
            mCurrentActivity = activity;
            // The cast throws ClassCastException when the activity does not implement
            // VCardSendCallBack; a null activity leaves the previous binding in place.
            mVCardSendCallBack = (VCardSendCallBack) activity;
        }
    }

    public void shareVCard(VCardOptions options, ShareAction shareAction)
    {
        // A null or empty type reports failure with the options exactly as given, which may be
        // null.
        if((options == null) || TextUtils.isEmpty(options.getVCardOptionsType()))
        {
            handleShareVCardFail(options);
            return;
        }

        // Stored before dispatch because the file builders and the email service read it from the
        // field.
        mShareAction = shareAction;

        // The type is compared against fixed strings; an unknown type matches no case, so nothing
        // is sent and no callback fires.
        switch (options.getVCardOptionsType())
        {
            case "VC_OPTIONS_MMS":
                shareVCardByMMS(options);
                break;

            case "VC_OPTIONS_MAIL":
                shareVCardViaEmail(options);
                break;

            case "VC_OPTIONS_BT":
                shareVCardByBluetooth(options);
                break;
        }
    }

    //Share VCard by bluetooth
    private void shareVCardByBluetooth(VCardOptions vCardOptions)
    {
        // Get current user
        User user = UserDataProvider.load();
        // Bluetooth needs no recipients, only a stored user.
        if((user == null) || (vCardOptions == null))
        {
            handleShareVCardFail(vCardOptions);
            return;
        }

        // Send VCard if the user can share it
        VCardFileShare vCardFileShare = new VCardFileShare(user, mShareAction);

        // create vcard file
        File vCardFile = VCardHelper.createVCardFile(vCardFileShare);
        if(vCardFile != null)
        {
            sendVCardByBluetooth(vCardFile, vCardOptions);
        }
        else
        {
            handleShareVCardFail(vCardOptions);
        }
    }

    // Share VCard by MMS
    private void shareVCardByMMS(VCardOptions vCardOptions)
    {
        // Get current user
        User user = UserDataProvider.load();
        // MMS also needs at least one phone number.
        if((user == null) || (vCardOptions == null) || (vCardOptions.getVCardOptionsPhones() == null) || vCardOptions.getVCardOptionsPhones().isEmpty())
        {
            handleShareVCardFail(vCardOptions);
            return;
        }

        // Send VCard if the user can share it
        VCardFileShare vCardFileShare = new VCardFileShare(user, mShareAction);

        // create vcard file
        File vCardFile = VCardHelper.createVCardFile(vCardFileShare);
        if(vCardFile != null)
        {
            sendVCardByMMS(vCardFile, vCardOptions);
        }
        else
        {
            handleShareVCardFail(vCardOptions);
        }
    }

    // Share VCard by Email
    private void shareVCardViaEmail(VCardOptions vCardOptions)
    {
        // Get current user
        User user = UserDataProvider.load();
        // Email needs at least one address; no file is created here because the sending is
        // delegated.
        if((user == null) || (vCardOptions == null) || (vCardOptions.getVCardOptionsEmails() == null) || vCardOptions.getVCardOptionsEmails().isEmpty())
        {
            handleShareVCardFail(vCardOptions);
            return;
        }

        // Send VCard if the user can share it
        sendVCardViaMail(vCardOptions);
    }

    // Send VCard By bluetooth
    private void sendVCardByBluetooth(File vCardFile, VCardOptions vCardOptions)
    {
        // Check vCard file, options and activity
        if((vCardFile == null) || (vCardOptions == null) || (mCurrentActivity == null))
        {
            handleShareVCardFail(vCardOptions);
            return;
        }

        // Send vCard by bluetooth
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // No recipient or target package is set, so the system chooses which app, such as a
        // Bluetooth sender, handles the intent.
        sendIntent.setType("text/x-vcard");
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(vCardFile));
        // The success callback that follows only means the intent was started, not that the card
        // was delivered.
        mCurrentActivity.startActivity(sendIntent);

        // handle share vCard success
        handleShareVCardSuccess(vCardOptions);
    }

    // Send VCard by MMS
    private void sendVCardByMMS(File vCardFile, VCardOptions vCardOptions)
    {
        // Check vCard file, phones and activity
        if((vCardFile == null) || (vCardOptions == null) || (vCardOptions.getVCardOptionsPhones() == null) || vCardOptions.getVCardOptionsPhones().isEmpty() || (mCurrentActivity == null))
        {
            handleShareVCardFail(vCardOptions);
            return;
        }

        // Phones are joined with commas; for example, ["0601", "0602"] becomes "0601,0602" for the
        // address extra.
        String phonesString = TextUtils.join(",", vCardOptions.getVCardOptionsPhones());

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // Lets the receiving app read the attached file.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(vCardFile));
        sendIntent.setType("text/x-vcard");

        // The address extra is added only up to API 21 (LOLLIPOP), so on later versions no
        // recipients are passed.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP)
        {
            sendIntent.putExtra("address", phonesString);
        }

        // From API 19 (KITKAT) the intent is pinned to the default SMS app when one is set, and
        // with no default the system picks a handler; between 19 and 21 both steps apply.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(mCurrentActivity);

            if (defaultSmsPackageName != null)
            {
                sendIntent.setPackage(defaultSmsPackageName);
            }
        }

        mCurrentActivity.startActivity(sendIntent);

        // handle share vCard success
        handleShareVCardSuccess(vCardOptions);
    }

    // Send VCard via mail
    private void sendVCardViaMail(VCardOptions options)
    {
        if((options == null) || (options.getVCardOptionsEmails() == null) || options.getVCardOptionsEmails().isEmpty() || (mCurrentActivity == null))
        {
            handleShareVCardFail(options);
            return;
        }

        // The options are kept on the singleton before the service is launched; this path never
        // calls the success callback itself.
        this.vCardOptions = options;
        RestFulProvider.launchService("005.VCARD_SEND_SERVICE", false);
    }

    // GETTERS
    public VCardOptions getVCardOptions()
    {
        // Non-null only after an email share was launched, and it keeps those options until
        // another email share replaces them.
        return vCardOptions;
    }

    //GETTERS
    public ShareAction getShareAction()
    {
        // Holds the action of the latest shareVCard call that passed the type check.
        return mShareAction;
    }

    // Share Fail
    private void handleShareVCardFail(VCardOptions options)
    {
        // Without a configured listener, failures are silently discarded.
        if(mVCardSendCallBack != null)
        {
            mVCardSendCallBack.onSendVCardFail(options);
        }
    }

    // Share success
    private void handleShareVCardSuccess(VCardOptions options)
    {
        // Reached only from the MMS and Bluetooth senders, right after their intent is started.
        if(mVCardSendCallBack != null)
        {
            mVCardSendCallBack.onSendVCardSuccess(options);
        }
    }

}
