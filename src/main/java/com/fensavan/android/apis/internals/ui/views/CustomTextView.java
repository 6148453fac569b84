package com.fensavan.android.apis.internals.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fensavan.android.R;

/**
 * Text view whose typeface is loaded from an asset font named by the CustomTextFont styleable
 * attributes.
 */
public class CustomTextView extends AppCompatTextView {

    /**
     * Public constructor of the class
     *
     * @param context  : Current Context
     * @param attrs    : Attrs
     * @param defStyle : Style
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(this, context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current Context
     * @param attrs   : Attrs
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(this, context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current context
     */
    public CustomTextView(Context context) {
        super(context);
        applyCustomFont(this, context, null);
    }

    /**
     * Setup the custom font of a text view (also used by CustomEditText), as CustomCheckView does
     */
    static void applyCustomFont(TextView textView, Context context, AttributeSet attrs) {
        // Without attributes, as with the context-only constructor, nothing is set and the default
        // typeface stays.
        if (attrs != null) {

            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTextFont);
            // This default asset is used when fontName is not set in XML.
            String fontName = context.getString(R.string.default_app_font);
            int fontStyle = Typeface.NORMAL;

            if (styledAttributes != null) {
                int size = styledAttributes.getIndexCount();
                // Only attributes actually present are visited, so unset ones keep the defaults.
                for (int i = 0; i < size; i++) {
                    int styableId = styledAttributes.getIndex(i);
                    if (styableId == R.styleable.CustomTextFont_fontName) {
                        fontName = styledAttributes.getString(styableId);
                    } else if (R.styleable.CustomTextFont_fontStyle == styableId) {
                        fontStyle = styledAttributes.getInt(styableId, Typeface.NORMAL);
                    }
                }
                styledAttributes.recycle();
            }

            // A fontName that names no asset makes createFromAsset throw out of the constructor.
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontName);
            if (fontStyle != Typeface.NORMAL) {
                textView.setTypeface(font, fontStyle);
            } else {
                textView.setTypeface(font);
            }
        }
    }
}
