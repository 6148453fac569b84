package com.fensavan.android.apis.internals.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view whose typeface is loaded from an asset font named by the CustomTextFont styleable
 * attributes, the same way as CustomCheckView.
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
        CustomCheckView.init(this, context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current Context
     * @param attrs   : Attrs
     */
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomCheckView.init(this, context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current context
     */
    public CustomTextView(Context context) {
        super(context);
        CustomCheckView.init(this, context, null);
    }
}
