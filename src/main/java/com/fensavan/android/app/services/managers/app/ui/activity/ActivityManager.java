/*
 * Static helpers that open screens and system apps for a caller-supplied activity or context, and
 * that toggle loaders, keyboards, toasts and dialogs and add or remove fragments. Data for in-app
 * screens does not go on the Intent: a URL or loader flag is stored in the BundleManager singleton
 * under a string key just before the screen opens through BaseFragmentActivity.openActivity. The
 * loader and share-loader calls that take no activity work by sending string notifications through
 * UINotifier. Every method that takes an activity or context does nothing when it is null. Most
 * launch paths catch failures and log them through LogUtils, sometimes falling back to another
 * target, such as the default page or the market scheme.
 */
package com.fensavan.android.app.services.managers.app.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.apis.browser.ApplicationBrowser;
import com.fensavan.android.apis.internals.modules.apis.loader.LoaderActivity;
import com.fensavan.android.apis.internals.ui.activities.BaseFragmentActivity;
import com.fensavan.android.apis.internals.ui.fragments.BaseFragment;
import com.fensavan.android.apis.internals.utils.reachability.ReachabilityUtils;
import com.fensavan.android.app.services.managers.apis.services.bundlemanager.BundleManager;
import com.fensavan.android.app.services.managers.apis.ui.alertmanager.AlertManager;
import com.fensavan.android.app.services.managers.apis.ui.fragmentmanager.BaseFragmentManager;
import com.fensavan.android.app.services.managers.app.ui.uinotification.UINotifier;
import com.fensavan.android.app.settings.apis.AppConstants;
import com.fensavan.android.app.settings.apis.ExceptionConstants;

import java.util.Locale;

/**
 * This class will provide all the helper methods related to {@link android.app.Activity}
 *
 */
public class ActivityManager {

    /* Private constants */
    private static String TAG = "ActivityManager";

    /*
     * Private constructors
     */
    private ActivityManager() {
        // Throwing here, rather than only keeping the constructor private, also stops
        // instantiation through reflection; every member is static, so no instance is ever needed.
        throw new IllegalAccessError("ActivityManager is helper class, you cannot instantiate it !");
    }

    /**
     * configureAppLanguage
     * <p/>
     * This will configure the appLanguage with the default language
     *
     * @param ctx
     */
    public static void configureAppLanguage(final Context ctx) {

        // Passing null makes the two-argument overload fall back to AppConstants.DEFAULT_LANGUAGE.
        configureAppLanguage(ctx, null);
    }

    /**
     * configureAppLanguage
     * <p/>
     * This will configure the appLanguage for options
     *
     * @param ctx
     */
    public static void configureAppLanguage(final Context ctx, final String language) {

        String lang = language;
        // Null and empty both count as missing, so an empty string selects the default language
        // just as null does.
        if (TextUtils.isEmpty(lang)) {
            lang = AppConstants.DEFAULT_LANGUAGE;
        }
        // The lang check still guards the case where the default constant is itself empty; then,
        // as with a null context, the call changes nothing.
        if ((ctx != null) && (!TextUtils.isEmpty(lang))) {
            // The string is used as a bare language code, so "fr" gives a Locale with language fr
            // and no country.
            Locale locale = new Locale(lang);
            // Locale.setDefault also changes the process-wide default, so locale-sensitive
            // formatting elsewhere follows the app language, not only resource lookup.
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            // Applying the configuration to this context's Resources makes strings loaded after
            // this call resolve in the new language; text already on screen is not reloaded by
            // this call.
            ctx.getResources().updateConfiguration(config,
                    ctx.getResources().getDisplayMetrics());
        }
    }

    /**
     * openDefaultBrowser
     * <p/>
     * This will open default browser with given url
     *
     * @param activity
     * @param baseUrl
     */
    public static void openDefaultBrowser(BaseFragmentActivity activity, String baseUrl) {

        if (activity != null) {
            try {
                if (!TextUtils.isEmpty(baseUrl)) {
                    String url = baseUrl;
                    int assetUrl = baseUrl.indexOf("file:///android_asset/");
                    if (assetUrl >= 0) {
                        url = baseUrl.replace("file:///android_asset/", "");
                    }
                    url = url.replace("file:///", "");
                    int baseHttp = url.indexOf("http://");
                    int baseHttps = url.indexOf("https://");
                    if ((baseHttp < 0) && (baseHttps < 0)) {
                        url = "http://" + url;
                    }
                    Logger.i(TAG, "openDefaultBrowser url = " + url);
                    Intent browserIntent = new Intent(activity, ApplicationBrowser.class);
                    // The URL is not put on the Intent; it is stored in the BundleManager
                    // singleton under "urlBrowser" before openActivity runs, the same key
                    // openDefaultPage uses.
                    BundleManager.getInstance().putBundleData("urlBrowser", url);
                    activity.openActivity(browserIntent, false);
                } else {
                    // A null or empty URL is not treated as an error: it goes straight to the
                    // fixed default page.
                    openDefaultPage(activity);
                }
            } catch (ActivityNotFoundException exp) {
                LogUtils.errorMessage(TAG, "openDefaultBrowser", ExceptionConstants.ACTVITY_NOTFOUND_EXCEPTION, exp.getMessage());
                // Both catch branches fall back to openDefaultPage, which catches its own failures
                // and only logs them, so a failing fallback stops there without retrying.
                openDefaultPage(activity);
            } catch (Exception exp) {
                LogUtils.errorMessage(TAG, "openDefaultBrowser", ExceptionConstants.EXCEPTION, exp.getMessage());
                openDefaultPage(activity);
            }
        }
    }

    /**
     * openDefaultPage
     * <p/>
     * This will open a default page
     */
    private static void openDefaultPage(BaseFragmentActivity activity) {

        if (activity != null) {
            try {
                // This fixed page skips the normalization done in openDefaultBrowser, so it must
                // already carry its scheme.
                String openUrl = "http://www.defaultpage.example";
                Logger.i("BaseFragmentActivity", "openDefaultPage url = " + openUrl);
                if (!TextUtils.isEmpty(openUrl)) {
                    Intent browserIntent = new Intent(activity, ApplicationBrowser.class);
                    BundleManager.getInstance().putBundleData("urlBrowser", openUrl);
                    activity.openActivity(browserIntent, false);
                }
            } catch (ActivityNotFoundException exp) {
                LogUtils.errorMessage(TAG, "openDefaultPage", ExceptionConstants.ACTVITY_NOTFOUND_EXCEPTION, exp.getMessage());
            } catch (Exception exp) {
                LogUtils.errorMessage(TAG, "openDefaultPage", ExceptionConstants.EXCEPTION, exp.getMessage());
            }
        }
    }

    /**
     * openDeviceSettings
     * <p/>
     * This will open the device Settings
     */
    public static void openDeviceSettings(BaseFragmentActivity activity) {

        if (activity != null) {
            try {
                Intent intent = new Intent();
                // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this app's own
                // details page in system settings, not the general settings screen.
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                intent.setData(uri);
                // Unlike the browser helpers, this calls startActivity directly, bypassing
                // openActivity, and stores nothing in BundleManager.
                activity.startActivity(intent);
            } catch (ActivityNotFoundException exp) {
                LogUtils.errorMessage(TAG, ExceptionConstants.ACTVITY_NOTFOUND_EXCEPTION, "openDeviceSettings", exp.getMessage());
            } catch (Exception exp) {
                LogUtils.errorMessage(TAG, ExceptionConstants.EXCEPTION, "openDeviceSettings", exp.getMessage());
            }
        }
    }

    /**
     * openMailActivity
     * <p/>
     * This will open an application used to send mail.
     *
     * @param activity
     * @param receivers/Tos
     * @param subject
     * @param msg
     */
    public static void openMailActivity(final BaseFragmentActivity activity,
                                        String[] receivers,
                                        String subject,
                                        String msg,
                                        String title) {

        if (activity != null) {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The send intent is wrapped in a chooser whose heading is title, so the user
                // picks a sending app rather than one being fixed in advance.
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setType("text/plain");
                // EXTRA_EMAIL takes a String array of addresses, which is why receivers is an
                // array rather than a single string.
                emailIntent.putExtra(Intent.EXTRA_EMAIL, receivers);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, msg);
                activity.startActivity(Intent.createChooser(emailIntent, title));
            } catch (ActivityNotFoundException exp) {
                LogUtils.errorMessage(TAG, "openMailActivity", ExceptionConstants.ACTVITY_NOTFOUND_EXCEPTION, exp.getMessage());
            } catch (Exception exp) {
                LogUtils.errorMessage(TAG, "openMailActivity", ExceptionConstants.EXCEPTION, exp.getMessage());
            }
        }
    }

    /**
     * showLoader
     * <p/>
     * This will start a loader
     *
     * @param activity
     */
    public static void showLoader(BaseFragmentActivity activity) {
        if (activity != null) {
            Intent loaderIntent = new Intent(activity, LoaderActivity.class);
            // showLoader and onActionRefresh both open LoaderActivity and differ only in the flag
            // they store: "loading" here, "loaderrefresh" there.
            BundleManager.getInstance().putBundleData("loading", true);
            activity.openActivity(loaderIntent, false);
        }
    }

    /**
     * hideLoader
     * <p/>
     * This will hide a loader
     */
    public static void hideLoader() {
        // The loader is not closed directly. It ends when END_LOADING_NOTIFICATION is broadcast
        // through UINotifier, so no activity reference is needed, and the string must stay
        // identical to the one its listeners check. Removing "loading" lets a loader that starts
        // after this close itself.
        BundleManager.getInstance().removeBundleDataForKey("loading");
        UINotifier.notifyUI("END_LOADING_NOTIFICATION");
    }

    /**
     * showShareLoader
     * <p/>
     * This will show a loader for sharing/capturing screen
     */
    public static void showShareLoader() {
        // Share loaders keep no BundleManager state and need no activity; showing and hiding
        // consist only of sending these two notification strings through UINotifier.
        UINotifier.notifyUI("SHARE_SHOW_LOADER_NOTIFICATION");
    }

    /**
     * hideShareLoader
     * <p/>
     * This will hide a loader for sharing/capturing screen
     */
    public static void hideShareLoader() {
        UINotifier.notifyUI("SHARE_HIDE_LOADER_NOTIFICATION");
    }

    /**
     * showToast
     * <p/>
     * This will show a toast message
     *
     * @param activity
     * @param msg
     */
    public static void showToast(final BaseFragmentActivity activity, String msg) {

        if (activity != null) {
            // The activity is the toast's context, so a null activity skips the toast instead of
            // failing; LENGTH_SHORT keeps it on screen briefly.
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * onActionRefresh
     * <p/>
     * This will perform a strong refresh
     */
    public static void onActionRefresh(final BaseFragmentActivity activity) {

        if (activity != null) {
            Intent loaderIntent = new Intent(activity, LoaderActivity.class);
            // The refresh flag has its own key, so hideLoader, which removes only "loading",
            // leaves it in BundleManager.
            BundleManager.getInstance().putBundleData("loaderrefresh", true);
            activity.openActivity(loaderIntent, false);
        }
    }

    /**
     * showKeyboard
     * <p/>
     * This will show keyboard
     *
     * @param activity
     */
    public static void showKeyboard(AppCompatActivity activity) {
        if (activity != null) {
            // This records a preference on the whole window rather than targeting one field,
            // unlike the EditText overloads, which call InputMethodManager directly.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * hideKeyboard
     * <p/>
     * This will hide Keyboard
     *
     * @param activity
     */
    public static void hideKeyboard(AppCompatActivity activity) {
        if (activity != null) {
            // Mirrors showKeyboard(activity): the hidden state is set as the window's soft input
            // mode, not requested for a particular view.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    /**
     * showkeyboard
     * <p>
     * This will show a keyboard
     *
     * @param activity
     * @param editText
     */
    public static void showKeyboard(AppCompatActivity activity, EditText editText) {
        if ((activity != null) && (editText != null)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system
            // may decline it; showSoftInput acts only on a view that currently has input focus.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * hideKeyboard
     * <p>
     * This will hide keyboard
     *
     * @param activity
     * @param editText
     */
    public static void hideKeyboard(AppCompatActivity activity, EditText editText) {
        if ((activity != null) && (editText != null)) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hiding needs only the window token of the field's window, not focus; flag 0 places
            // no restriction on how the keyboard was originally shown.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * shareApplication
     * <p>
     * This will share application to others
     *
     * @param activity
     */
    public static void shareApplication(AppCompatActivity activity) {
        if (activity != null) {
            // The subject, message and link come from resources, so they follow the locale set by
            // configureAppLanguage; share then adds the network check and the chooser.
            String subject = activity.getResources().getString(R.string.share_application_subject);
            String message = activity.getResources().getString(R.string.share_application_message);
            String link = activity.getResources().getString(R.string.share_application_link);
            share(activity, subject, message, link);
        }
    }

    /**
     * share
     * <p>
     * This will share the given subject, message and link to others
     *
     * @param activity
     */
    public static void share(AppCompatActivity activity, String subject, String message, String link) {
        if (activity != null) {
            // firstly, check network state
            if (!ReachabilityUtils.isReachable(activity)) {
                showReachabilityError(activity);
            } else {
                // Null or empty parts become empty strings, so the text never reads "null". For
                // example, message "Try it" with link null gives "Try it" plus a trailing newline;
                // the newline is inserted even when both parts are empty.
                subject = TextUtils.isEmpty(subject) ? "" : subject;
                message = TextUtils.isEmpty(message) ? "" : message;
                link = TextUtils.isEmpty(link) ? "" : link;
                String title = activity.getResources().getString(R.string.share_chooser_title);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, message + "\n" + link);
                sendIntent.setType("text/plain");
                try {
                    // Only ActivityNotFoundException is caught here; other exceptions from
                    // startActivity reach the caller, unlike in the mail and browser helpers.
                    activity.startActivity(Intent.createChooser(sendIntent, title));
                } catch (ActivityNotFoundException exp) {
                    LogUtils.errorMessage(TAG, "share", "ActivityNotFoundException", exp.getMessage());
                }
            }
        }
    }

    /**
     * showReachabilityError
     * <p>
     * This will show reachability error
     *
     * @param activity
     */
    public static void showReachabilityError(final AppCompatActivity activity) {

        if (activity != null) {
            final String title = activity.getResources().getString(R.string.reachability_error_title);
            final String message = activity.getResources().getString(R.string.reachability_error_msg);
            // Title, message and color are resolved here and handed to AlertManager, which takes
            // no activity, so the activity serves only to read resources.
            final int color = activity.getResources().getColor(R.color.reachability_error_bg_color);
            AlertManager.showAlert(title, message, color);
        }
    }

    /**
     * rateApplication
     * <p>
     * This will show a dialog to rate Application on playstore
     *
     * @param activity
     */
    public static void rateApplication(final AppCompatActivity activity) {

        if (activity != null) {
            final String title = activity.getString(R.string.rate_app_title);
            final String message = activity.getString(R.string.rate_app_message);
            final String ok = activity.getString(R.string.rate_app_validate);
            final String cancel = activity.getString(R.string.rate_app_cancel);
            // Rating reuses the Play Store dialog for the app's own package name, but with
            // rating-specific texts; the six-argument overload is private, so outside code must go
            // through one of the two wrappers.
            openPlayStoreDialog(activity, activity.getPackageName(), title, message, ok, cancel);
        }
    }

    /**
     * openPlayStoreDialog
     * <p>
     * This will show a dialog to open the play store
     *
     * @param context
     */
    public static void openPlayStoreDialog(Context context, String packageName) {

        if ((context != null) && !TextUtils.isEmpty(packageName)) {
            final String title = context.getString(R.string.play_store_open_title);
            final String message = context.getString(R.string.play_store_open_message);
            final String ok = context.getString(R.string.play_store_open_validate);
            final String cancel = context.getString(R.string.play_store_open_cancel);
            // Any package can be targeted here; an empty packageName is rejected before any
            // strings are read.
            openPlayStoreDialog(context, packageName, title, message, ok, cancel);
        }
    }

    /**
     * openPlayStoreDialog
     * <p>
     * This will show a dialog to open the play store
     *
     * @param context
     */
    private static void openPlayStoreDialog(final Context context,
                                            final String packageName,
                                            final String title,
                                            final String message,
                                            final String ok,
                                            final String cancel) {

        if ((context != null) && !TextUtils.isEmpty(packageName)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            // Cancelable lets the back key close the dialog without either button; that path, like
            // Cancel, opens nothing.
            builder.setCancelable(true);
            builder.setPositiveButton(ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // Only the positive button leads to openPlayStore; context and packageName are
                    // final so that the anonymous listener can capture them.
                    openPlayStore(context, packageName);
                }
            });
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            builder.setIcon(R.mipmap.ic_launcher);
            AlertDialog alert = builder.create();
            // The dialog is built and shown at once, and no reference is kept, so nothing here can
            // dismiss it later.
            alert.show();
        }
    }

    /**
     * openPlayStore
     * <p>
     * This will show play store
     *
     * @param context
     */
    private static void openPlayStore(final Context context, final String packageName) {

        if ((context != null) && !TextUtils.isEmpty(packageName)) {

            // The web store link is tried first; for package a.b its id query parameter is a.b.
            // Any failure to launch it falls back to the market scheme in openMarket.
            final String appId = "http://play.google.com/store/apps/details?id=" + packageName;
            try {
                Uri appIdURI = Uri.parse(appId);
                context.startActivity(new Intent(Intent.ACTION_VIEW, appIdURI));
            } catch (ActivityNotFoundException exp) {
                LogUtils.errorMessage(TAG, "openPlayStore from id", ExceptionConstants.ACTVITY_NOTFOUND_EXCEPTION, exp.getMessage());
                openMarket(context, packageName);
            } catch (Exception exp) {
                LogUtils.errorMessage(TAG, "openPlayStore from id", ExceptionConstants.EXCEPTION, exp.getMessage());
                openMarket(context, packageName);
            }
        }
    }

    /**
     * openMarket
     * <p>
     * This will open market
     *
     * @param context
     */
    private static void openMarket(final Context context, final String packageName) {

        if ((context != null) && !TextUtils.isEmpty(packageName)) {

            // Last fallback: a failure here is only logged, so if neither the web link nor the
            // market scheme can be handled, the user sees nothing.
            final String appUrl = "market://details?id=" + packageName;
            try {
                Uri appUrlURI = Uri.parse(appUrl);
                context.startActivity(new Intent(Intent.ACTION_VIEW, appUrlURI));
            } catch (ActivityNotFoundException exp) {
                LogUtils.errorMessage(TAG, "openMarket from url", ExceptionConstants.ACTVITY_NOTFOUND_EXCEPTION, exp.getMessage());
            } catch (Exception exp) {
                LogUtils.errorMessage(TAG, "openMarket from url", ExceptionConstants.EXCEPTION, exp.getMessage());
            }
        }
    }

    /**
     * addFragment
     * <p/>
     * This will add a fragment to frameLayout with given key/tag
     *
     * @param activity
     * @param layout
     * @param tag
     * @param fragmentClass
     * @param <T>
     */
    @SuppressWarnings("unused")
    public static <T extends BaseFragment> void addFragment(AppCompatActivity activity, int layout, String tag, Class<T> fragmentClass) {
        // The tagged variant passes the fragment class, not an instance, to BaseFragmentManager
        // together with the tag; an empty tag or a negative layout id makes the call a no-op.
        if ((activity != null) && (fragmentClass != null) && (layout >= 0) && (!TextUtils.isEmpty(tag))) {
            BaseFragmentManager.getInstance().prepareCommitFragment(activity, layout, tag, fragmentClass);
        }
    }

    /**
     * addFragment
     * <p/>
     * This will add a fragment to frameLayout
     *
     * @param activity
     * @param layout
     * @param fragment
     */
    @SuppressWarnings("unused")
    public static void addFragment(AppCompatActivity activity, int layout, Fragment fragment) {
        if ((activity != null) && (fragment != null) && (layout >= 0)) {
            // This variant takes a ready fragment and no tag, while removeFragment accepts only a
            // tag to identify what to remove.
            BaseFragmentManager.getInstance().commitFragment(activity, fragment, layout);
        }
    }

    /**
     * removeFragment
     * <p/>
     * This will remove fragment using given tag/key
     *
     * @param activity
     * @param tag
     */
    public static void removeFragment(AppCompatActivity activity, String tag) {

        if ((activity != null) && (!TextUtils.isEmpty(tag))) {
            // Removal is delegated entirely to the BaseFragmentManager singleton; a null activity
            // or an empty tag returns without touching it.
            BaseFragmentManager.getInstance().removeBaseFragmentForTag(activity, tag);
        }
    }
}
