package com.fensavan.android.apis.internals.utils.ressources;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;

/**
 * Ressources utils class expose ressources util function
 * such as string color parser, image customization etc ...
 */
public class RessourcesUtils {

    private static String TAG = "RessourcesUtils";

    /**
     * Parser string value into color int value
     *
     * @return integer value
     */
    public static int parseColor(String htmlColor) {
        // Null, empty or unparseable input returns Color.GRAY. For example, "#FF0000" gives
        // 0xFFFF0000.
        if (!TextUtils.isEmpty(htmlColor)) {
            Logger.i(TAG, "parserColor hexColor : " + htmlColor);
            try {
                return Color.parseColor(htmlColor);
            } catch (Exception exp) {
                LogUtils.errorMessage(TAG, "parserColor", "Exception", exp.getMessage() + " color : " + htmlColor);
            }
        }

        Logger.i(TAG, "parserColor default color");

        // Returns gray
        return Color.GRAY;
    }

    /**
     * Apply color to the given drawable
     *
     * @param context : the current context
     * @param drawable:  the image to display
     * @param color:     the image is colored in this color
     */
    public static Drawable tintImageWithColor(Context context, Drawable drawable, int color) {
        if (drawable != null) {
            // SRC_ATOP keeps the drawable's alpha shape and replaces its colors. The drawable is
            // changed in place and returned; null input returns null.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
        return drawable;
    }

    /**
     * Returns a resource identifier for a resource identifier in the given
     * application package, or 0 on failure
     */
    public static int getResourseId(Context pContext, String pIconName, String pIconFolder, String pPackageName) {
        try {
            // getIdentifier returns 0 when no such resource exists. Exceptions also map to 0.
            return pContext.getResources().getIdentifier(pIconName, pIconFolder, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Return the drawable for the given resource id, or null on failure
     *
     * @param context    : the current context
     * @param resourceId : Resource Identifier to obtain the drawable object
     */
    @SuppressWarnings("deprecation")
    public static Drawable getDrawable(Context context, int resourceId) {
        try {
            // The deprecated overload ignores the theme. Failures such as an unknown id return
            // null.
            return context.getResources().getDrawable(resourceId);
        } catch (Exception exception) {
            LogUtils.errorMessage(TAG, "getDrawable", "Exception", exception.getMessage());
        }
        return null;
    }

    /**
     * Returns an argb color, colorized depending on the drawable interpolation.
     *
     * @param color the original color.
     * @param ratio the ratio of interpolation.
     * @return an argb color.
     */
    public static int colorizeDrawableWithAlpha(int color, final float ratio) {
        // Only alpha is scaled. For example, alpha 200 with ratio 0.5 gives 100 while RGB stays
        // unchanged. A ratio between 0 and 1 keeps alpha within 0..255.
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(alpha, r, g, b);
    }
}
