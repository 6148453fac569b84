package com.fensavan.android.apis.internals.utils.image;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * Gives the application's Picasso image loader.
 */
public class PicassoUtils {

    /**
     * Return the application's Picasso instance
     *
     * @param context : Current context
     */
    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
