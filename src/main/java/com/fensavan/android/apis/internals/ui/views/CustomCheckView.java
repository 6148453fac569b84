package com.fensavan.android.apis.internals.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fensavan.android.R;

/**
 * Check box whose typeface is loaded from an asset font named by the CustomTextFont styleable
 * attributes.
 */
public class CustomCheckView extends AppCompatCheckBox {

    /**
     * Public constructor of the class
     *
     * @param context  : Current Context
     * @param attrs    : Attrs
     * @param defStyle : Style
     */
    public CustomCheckView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(this, context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current Context
     * @param attrs   : Attrs
     */
    public CustomCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(this, context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current context
     */
    public CustomCheckView(Context context) {
        super(context);
        init(this, context, null);
    }

    /**
     * Setup custom font for the check box (CustomTextView and CustomEditText use it too)
     */
    static void init(TextView view, Context context, AttributeSet attrs) {
        // Without attributes, as with the context-only constructor, nothing is set and the default
        // typeface stays.
        if (attrs != null) {

            TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CustomTextFont);
            // This default asset is used when fontName is not set in XML.
            String fontName = context.getString(R.string.default_app_font);
            int fontStyle = Typeface.NORMAL;

            if (styledAttributes != null) {
                int size = styledAttributes.getIndexCount();
                // This loop only visits attributes actually present, so unset ones keep the
                // defaults above.
                for (int i = 0; i < size; i++) {
                    int styableId = styledAttributes.getIndex(i);
                    if (styableId == R.styleable.CustomTextFont_fontName) {
                        fontName = styledAttributes.getString(styableId);
                    } else if (R.styleable.CustomTextFont_fontStyle == styableId) {
                        fontStyle = styledAttributes.getInt(styableId, Typeface.NORMAL);
                    }
                }
                // The TypedArray is recycled once all values are read; it must not be used after
                // this.
                styledAttributes.recycle();
            }

            // A fontName that names no asset makes createFromAsset throw out of the constructor.
            Typeface font = Typeface.createFromAsset(context.getAssets(), fontName);
            // NORMAL uses the single-argument setter; any other style value is passed so bold or
            // italic can be applied.
            if (fontStyle != Typeface.NORMAL) {
                view.setTypeface(font, fontStyle);
            } else {
                view.setTypeface(font);
            }
        }
    }
}
