/*
 * Wires country-code spinners to their text fields. Each configured spinner and edit-text pair
 * gets its own CountryAdapter, which is set on the spinner and then asked to initialise its first
 * item. The constructors only store references; nothing is bound until adaptLayouts is called. The
 * top pair is required, and the bottom pair is optional and is handled only after the top pair.
 */
package com.fensavan.android.apis.internals.modules.app.phone.services.managers;

import android.content.Context;
import android.widget.Spinner;

import com.fensavan.android.apis.internals.modules.app.phone.ui.CountryAdapter;
import com.fensavan.android.apis.internals.ui.views.CustomEditText;

public class VCardCountryCodeManager {

    /**
     * All view and context fields stay null when the matching constructor argument is not given,
     * and adaptLayouts checks for that before using them.
     */
    private Context mContext;

    private Spinner mTopSpinner;

    private Spinner mBottomSpinner;

    private CustomEditText mCustomTopEditText;

    private CustomEditText mCustomBottomEditText;

    /**
     * Adapters are created inside adaptLayouts, so both stay null until it runs, and the bottom
     * one can stay null afterwards.
     */
    private CountryAdapter mTopSpinnerAdapter;

    private CountryAdapter mBottomSpinnerAdapter;

    /**
     * Default Constructor
     */
    public VCardCountryCodeManager() {
    }

    /**
     * Constructor
     *
     * @param context
     * @param topSpinner
     * @param topCusomEditText
     * @param bottomSpinner
     * @param bottomCustomEditText
     */
    public VCardCountryCodeManager(Context context, Spinner topSpinner, CustomEditText topCusomEditText, Spinner bottomSpinner, CustomEditText bottomCustomEditText) {
        this.mContext = context;
        this.mTopSpinner = topSpinner;
        this.mBottomSpinner = bottomSpinner;
        this.mCustomTopEditText = topCusomEditText;
        this.mCustomBottomEditText = bottomCustomEditText;
    }

    /**
     * Constructor
     *
     * @param context
     * @param topSpinner
     * @param topCusomEditText
     */
    public VCardCountryCodeManager(Context context, Spinner topSpinner, CustomEditText topCusomEditText) {
        // This form leaves the bottom spinner and edit text null, so adaptLayouts binds only the
        // top pair.
        this.mContext = context;
        this.mTopSpinner = topSpinner;
        this.mCustomTopEditText = topCusomEditText;
    }

    /**
     * To adapt the layout
     */
    public void adaptLayouts() {
        // If any top reference is missing, nothing is bound at all, including a fully supplied
        // bottom pair; the default constructor therefore makes this method a no-op.
        if (mContext != null && mTopSpinner != null && mCustomTopEditText != null) {
            mTopSpinnerAdapter =
                    new CountryAdapter(
                            mContext, mCustomTopEditText, mTopSpinner);
            mTopSpinner.setAdapter(mTopSpinnerAdapter);
            // The adapter is attached to the spinner before its first item is set, so the first
            // item is initialised on a spinner that already uses it.
            mTopSpinnerAdapter.initSpinnerFirstItem();

            // The bottom pair gets a separate adapter tied to its own edit text, so choices in one
            // spinner don't share an adapter with the other.
            if (mBottomSpinner != null && mCustomBottomEditText != null) {
                mBottomSpinnerAdapter =
                        new CountryAdapter(
                                mContext, mCustomBottomEditText, mBottomSpinner);
                mBottomSpinner.setAdapter(mBottomSpinnerAdapter);
                mBottomSpinnerAdapter.initSpinnerFirstItem();
            }
        }
    }
}
