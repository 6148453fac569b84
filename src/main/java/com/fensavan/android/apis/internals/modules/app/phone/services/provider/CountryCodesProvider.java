/*
 * Process-wide singleton that stores the parsed country data in two forms: a flat list and a
 * SparseArray of lists keyed by country code. Loaders such as CountryCodeService replace both
 * through the add methods, and readers get them back through the getters. Both containers start
 * empty, so reads made before any load return empty collections rather than null. Access is not
 * synchronised apart from creation of the instance.
 */
package com.fensavan.android.apis.internals.modules.app.phone.services.provider;

import android.content.Context;
import android.util.SparseArray;

import com.fensavan.android.apis.internals.modules.app.phone.services.model.Country;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;

import java.util.ArrayList;

public class CountryCodesProvider {

    private static String TAG = "CountryCodesProvider";

    /**
     * Volatile is needed for the double-checked locking in getInstance, so a thread can't see a
     * reference to a half-built instance.
     */
    private static volatile CountryCodesProvider mInstance;

    private SparseArray<ArrayList<Country>> mCountryCodesMap = null;

    private ArrayList<Country> mCountryData = null;

    private Context mContext = ApplicationManager.getAppContext();

    /**
     * Starting with empty containers means a caller that reads before any data is loaded sees no
     * countries instead of a null reference.
     */
    private CountryCodesProvider() {
        resetCountryCodeStack();
        resetCountryDataStack();
    }

    public static CountryCodesProvider getInstance() {
        if (mInstance == null) {
            synchronized (CountryCodesProvider.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new CountryCodesProvider();
                }
            }
        }
        return (mInstance);
    }

    /**
     * To reset the country codes map stack
     */
    private void resetCountryCodeStack() {
        mCountryCodesMap = new SparseArray<ArrayList<Country>>();
    }

    /**
     * To reset the country data stack
     */
    private void resetCountryDataStack() {
        mCountryData = new ArrayList<Country>();
    }

    /**
     * To set the array of the country
     *
     * @param countryData
     */
    public void addArrayCountry(ArrayList<Country> countryData) {
        // A null argument is ignored and the current list is kept. Otherwise the given list
        // replaces the stored one entirely rather than being merged into it, and the caller's list
        // object is the one stored.
        if (countryData != null) {
            if (mCountryData == null) {
                resetCountryDataStack();
            }

            if (mCountryData != null) {
                mCountryData = countryData;
            }
        }
    }

    /**
     * To add the sparse array country codes
     *
     * @param countries
     */
    public void addSparseArrayCountryCodes(SparseArray<ArrayList<Country>> countries) {
        // Works like addArrayCountry: null keeps the current map, and any other map replaces it as
        // a whole, including its per-code lists.
        if (countries != null) {
            if (mCountryCodesMap == null) {
                resetCountryCodeStack();
            }

            if (mCountryCodesMap != null) {
                mCountryCodesMap = countries;
            }
        }
    }

    /**
     * To get the array country data
     *
     * @return
     */
    public ArrayList<Country> getArrayCountryData() {
        // The stored list itself is returned rather than a copy, so changes a caller makes to it
        // are seen by every other reader.
        if (mCountryData != null) {
            return mCountryData;
        } else {
            return null;
        }
    }

    /**
     * To get the Countrycodes map
     *
     * @return
     */
    public SparseArray<ArrayList<Country>> getCountrycodesMap() {
        // As with the list getter, the live map is returned, so callers share its per-code lists.
        if (mCountryCodesMap != null) {
            return mCountryCodesMap;
        } else {
            return null;
        }
    }
}
