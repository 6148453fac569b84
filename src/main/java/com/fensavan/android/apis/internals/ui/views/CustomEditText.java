package com.fensavan.android.apis.internals.ui.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit text whose typeface is loaded from an asset font named by the CustomTextFont styleable
 * attributes, the same way as CustomCheckView.
 */
public class CustomEditText extends AppCompatEditText {

    /**
     * Public constructor of the class
     *
     * @param context  : Current Context
     * @param attrs    : Attrs
     * @param defStyle : Style
     */
    public CustomEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        CustomCheckView.init(this, context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current Context
     * @param attrs   : Attrs
     */
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomCheckView.init(this, context, attrs);
    }

    /**
     * Public constructor of the class
     *
     * @param context : Current context
     */
    public CustomEditText(Context context) {
        super(context);
        CustomCheckView.init(this, context, null);
    }
}
