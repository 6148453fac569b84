/*
 * Helpers for fonts, HTML text and menu-icon tinting. The action-bar title gets a SpannableString
 * carrying a CustomTypefaceSpan built from the asset font named by R.string.navbar_title_font.
 * copyFontFile copies a font from FileManager's font asset folder into the app's private files
 * directory. webContentFromHtmlString rewrites font URLs to point at that same getFilesDir() path.
 * The two tint methods parse a color string through RessourcesUtils and apply it to the item's
 * icon.
 */
package com.fensavan.android.apis.internals.utils.fonts;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.MenuItem;

import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.ui.views.CustomTypefaceSpan;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FontUtils {

    /**
     * Log tag for copyFontFile's messages.
     */
    private static String TAG = "FontUtils";

    /**
     * Set Action Bar title font
     *
     * @param context  : Current context
     * @param actionBar : Current Action bar
     * @param title    : Navbar title to set
     */
    public static void setActionBarTitleFont(Context context, ActionBar actionBar, CharSequence title) {
        // A missing context or bar, or an empty title, leaves the action bar untouched.
        if (context != null && actionBar != null && !TextUtils.isEmpty(title)) {
            try {
                Typeface font = Typeface.createFromAsset(context.getAssets(), context.getString(R.string.navbar_title_font));
                SpannableString mSpannableString = new SpannableString(title);
                CustomTypefaceSpan mTypefaceSpan = new CustomTypefaceSpan("", font);
                // The span runs from 0 to length, so the whole title takes the font;
                // EXCLUSIVE_EXCLUSIVE leaves text inserted later at either edge unstyled.
                mSpannableString.setSpan(mTypefaceSpan, 0, mSpannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                actionBar.setTitle(mSpannableString);
            } catch (Exception exp) {
                // If the font asset cannot be loaded and createFromAsset throws, the plain title
                // is set so the bar still shows text.
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * Return Spanned string value for the given html string
     *
     * @param context    : Current Context
     * @param htmlString : String represent HTML
     */
    public static Spanned txtFromHtmlString(Context context, String htmlString) {
        if (!TextUtils.isEmpty(htmlString)) {
            return Html.fromHtml(htmlString);
        } else {
            // Empty or null input gives an empty SpannableString, so the result is not null.
            return new SpannableString("");
        }
    }

    /**
     * Return the html string wrapped in html tags, with font urls pointing to the app files folder
     *
     * @param context    : Current context
     * @param htmlString : HTML String
     */
    public static String webContentFromHtmlString(Context context, String htmlString) {
        // Stays null for empty input, unlike txtFromHtmlString, which returns an empty value.
        String htmlContent = null;
        if (!TextUtils.isEmpty(htmlString)) {
            String assetPath = ";src: url('file://";
            String absPath = assetPath + context.getFilesDir().getAbsolutePath();
            htmlContent = htmlString.replace(assetPath, absPath);
            // Wrapped only in an html element, with no head or body.
            htmlContent = "<html>" + htmlContent + "</html>";
        }

        return htmlContent;
    }

    /**
     * Copy font file to android file folder
     *
     * @return true if its ok : false otherwise
     */

    public static boolean copyFontFile(Context context, String fontFileName) {

        boolean cpySuccess = false;

        if (!TextUtils.isEmpty(fontFileName)) {

            File f = new File(fontFileName);
            // When a file at this path already exists, the copy is skipped and true is returned.
            if (f.exists()) {
                cpySuccess = true;
            } else {

                FileOutputStream outputStream = null;
                InputStream is = null;
                try {

                    int readBytes = 0;

                    // MODE_PRIVATE creates the file in the app's files directory, or truncates an
                    // existing one of that name.
                    outputStream = context.openFileOutput(fontFileName, Context.MODE_PRIVATE);

                    is = FileManager.inputStreamFromAsset(context,FileManager.fontPath()  + fontFileName);

                    // The copy runs in 1 KB chunks; a 2500-byte font takes writes of 1024, 1024
                    // and 452 bytes.
                    byte[] buffer = new byte[1024];

                    // read returns -1 at end of stream; the loop also stops on a zero-byte read.
                    while ((readBytes = is.read(buffer)) > 0) {
                        outputStream.write(buffer, 0, readBytes);
                    }

                    outputStream.close();
                    is.close();

                    // Reached only after both streams closed without error.
                    cpySuccess = true;

                    Logger.i(TAG, "copyFile copy font end");


                } catch (Exception exp) {
                    LogUtils.errorMessage(TAG, "copyFile", "Exception", exp.getMessage());
                    // Any failure, such as a missing asset or a write error, makes the method
                    // return false.
                    cpySuccess = false;
                } finally {
                    // Closed again here, so a failure part-way still releases both streams.
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            //Ignore
                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            //Ignore
                        }
                    }
                }

            }
        }

        return cpySuccess;
    }

    /**
     * Apply color tint on the given menu item icon
     */
    public static void customizeIconTint(Context context, MenuItem menuItem, String tintColor) {
        // This needs a non-null item with an icon and a non-empty color string; otherwise nothing
        // changes.
        if (menuItem != null && menuItem.getIcon() != null && !TextUtils.isEmpty(tintColor)) {
            Drawable menuIconDrawable = menuItem.getIcon();
            // A color string that cannot be parsed comes back as Color.GRAY from parseColor.
            int menuColor = RessourcesUtils.parseColor(tintColor);
            // tintImageWithColor sets an SRC_ATOP color filter on this same drawable and returns
            // it, so the icon is tinted in place before setIcon.
            menuIconDrawable = RessourcesUtils.tintImageWithColor(context, menuIconDrawable, menuColor);
            if (menuIconDrawable != null) {
                menuItem.setIcon(menuIconDrawable);
            }
        }
    }

    /**
     * Apply color tint on the given menu item icon
     */
    public static void customizeMenuIconTint(Context context, MenuItem menuItem, String tintColor) {
        // Takes the same guard, parse and tint steps as customizeIconTint.
        if (menuItem != null && menuItem.getIcon() != null && !TextUtils.isEmpty(tintColor)) {
            Drawable menuIconDrawable = menuItem.getIcon();
            int menuColor = RessourcesUtils.parseColor(tintColor);
            menuIconDrawable = RessourcesUtils.tintImageWithColor(context, menuIconDrawable, menuColor);
            if (menuIconDrawable != null) {
                menuItem.setIcon(menuIconDrawable);
            }
        }
    }
}
