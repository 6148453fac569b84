/*
 * Shows the country list from CountryCodesProvider in a Spinner and keeps it in step with a phone
 * edit field in both directions. The edit field gets a PhoneFormattingTxtWatcher built with this
 * adapter as its PhoneChangedListener. onPhoneChanged records the text, parses it, and selects the
 * priority-0 country for the parsed calling code. Picking a country in the spinner rewrites the
 * field with that country's code, unless the last recorded phone already starts with its code
 * string. mLastEnteredPhone is the state both paths share. initSpinnerFirstItem preselects a
 * country from the device region and needs the spinner already built.
 */
package com.fensavan.android.apis.internals.modules.app.phone.ui;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.fensavan.android.R;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.phone.observers.PhoneChangedListener;
import com.fensavan.android.apis.internals.modules.app.phone.services.managers.PhoneFormattingTxtWatcher;
import com.fensavan.android.apis.internals.modules.app.phone.services.model.Country;
import com.fensavan.android.apis.internals.modules.app.phone.services.provider.CountryCodesProvider;
import com.fensavan.android.apis.internals.modules.app.phone.services.utils.PhoneUtils;
import com.fensavan.android.apis.internals.ui.views.CustomEditText;

import java.util.ArrayList;

public class CountryAdapter extends ArrayAdapter<Country> implements AdapterView.OnItemSelectedListener, PhoneChangedListener {

    private String TAG = "CountryAdapter";

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private Spinner mSpinner;
    private CustomEditText mCustomEditText;
    /**
     * Keyed by country calling code, such as 44, with every country sharing that code in one list.
     * The entry whose priority is 0 is the one both lookups select.
     */
    private SparseArray<ArrayList<Country>> mCountriesMap = new SparseArray<>();
    private ArrayList<Country> mCountryData = new ArrayList<>();
    /**
     * Holds the text last passed to onPhoneChanged. onItemSelected compares against it so a
     * selection made by typing does not overwrite the typed number.
     */
    private String mLastEnteredPhone;
    /**
     * Field initializers run before the constructor body, so this reference is already set when
     * the constructor reads it.
     */
    private CountryAdapter mCoutryAdapter = this;

    private PhoneNumberUtil mPhoneNumberUtil = PhoneNumberUtil.getInstance();
    /**
     * Stays -1 until initSpinnerFirstItem finds a country. It is never reset, so a later call that
     * finds nothing reselects the earlier position.
     */
    private int mSpinnerPosition = -1;

    /**
     * Listeners are attached before the data is loaded. Spinner positions are later taken from
     * Country.getNum(), so selection is correct only while that number equals the item's index in
     * getArrayCountryData().
     */
    public CountryAdapter(Context context, CustomEditText customEditText, Spinner spinner) {
        super(context, 0);
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mSpinner = spinner;
        this.mCustomEditText = customEditText;
        if (mSpinner != null) {
            mSpinner.setOnItemSelectedListener(this);
        }
        if (mCustomEditText != null) {
            mCustomEditText.addTextChangedListener(new PhoneFormattingTxtWatcher(this));
        }

        mCountriesMap = CountryCodesProvider.getInstance().getCountrycodesMap();
        mCountryData = CountryCodesProvider.getInstance().getArrayCountryData();

        if (mCoutryAdapter != null) {
            mCoutryAdapter.addAll(mCountryData);
        }
    }


    /**
     * Maps the device region to a calling code through libphonenumber, then to the priority-0
     * country with that code. For example, region "FR" gives 33, then the list for 33, then that
     * entry's num. An unknown region gives code 0, which normally has no list, and nothing is
     * selected.
     */
    public void initSpinnerFirstItem() {
        if (mPhoneNumberUtil != null && mCountriesMap != null && mSpinner != null && mContext != null) {
            String countryRegion = PhoneUtils.getCountryRegionFromPhone(mContext);
            int code = mPhoneNumberUtil.getCountryCodeForRegion(countryRegion);
            ArrayList<Country> listCountry = mCountriesMap.get(code);
            if (listCountry != null) {
                for (Country countryTemp : listCountry) {
                    if (countryTemp.getPriority() == 0) {
                        mSpinnerPosition = countryTemp.getNum();
                        break;
                    }
                }
            }
            // The check skips both the not-found value -1 and position 0.
            if (mSpinnerPosition > 0) {
                mSpinner.setSelection(mSpinnerPosition);
            }
        }
    }


    /**
     * Each dropdown row shows flag, name and code string. Rows are recycled through the ViewHolder
     * stored as the view's tag, so findViewById runs only once per inflated row.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (mLayoutInflater == null && mContext != null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.share_sms_item_country_drop, parent, false);
            holder = new ViewHolder();
            holder.mImageView = convertView.findViewById(R.id.image);
            holder.mNameView = convertView.findViewById(R.id.country_name);
            holder.mCodeView = convertView.findViewById(R.id.country_code);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Country country = getItem(position);
        if (country != null
                && holder.mNameView != null
                && holder.mCodeView != null
                && holder.mImageView != null) {

            holder.mNameView.setText(country.getName());
            holder.mCodeView.setText(country.getCountryCodeStr());
            holder.mImageView.setImageResource(country.getResId());
        }
        return convertView;
    }


    /**
     * The closed spinner shows only the selected country's flag. No holder is used, so the image
     * view is looked up on every call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Country country = getItem(position);
        if (mLayoutInflater == null && mContext != null) {
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.share_sms_dialog_item_country, null);
        }

        ImageView imageView = convertView.findViewById(R.id.image);

        imageView.setImageResource(country.getResId());

        return convertView;
    }

    /**
     * Suppose the field holds a number recorded by onPhoneChanged that starts with the selected
     * country's code string. The selection came from typing, so the text is kept. Otherwise the
     * field is cleared and the numeric calling code is inserted, with the cursor moved to the end.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (mSpinner != null) {
            Country countryTemp = (Country) mSpinner.getItemAtPosition(position);
            if ((mLastEnteredPhone == null
                    || !mLastEnteredPhone.startsWith(countryTemp.getCountryCodeStr())) && mCustomEditText != null) {
                mCustomEditText.getText().clear();
                mCustomEditText.getText().insert(mCustomEditText.getText().length() > 0 ? 1 : 0, String.valueOf(countryTemp.getCountryCode()));
                mCustomEditText.setSelection(mCustomEditText.length());
                // With the record cleared, the next selection rewrites the field again until
                // onPhoneChanged records new text.
                mLastEnteredPhone = null;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onPhoneChanged(String phone) {
        try {
            if (mPhoneNumberUtil != null
                    && mCountriesMap != null
                    && mSpinner != null) {

                // The text is stored before parsing. Even text that fails to parse still stops
                // onItemSelected from rewriting the field, as long as it begins with the selected
                // code string.
                mLastEnteredPhone = phone;
                // With a null region, only numbers in international "+" form parse. Anything else
                // throws NumberParseException, which is logged, and the spinner is left unchanged.
                // So does a calling code that no country of the list has.
                Phonenumber.PhoneNumber phoneNumber = mPhoneNumberUtil.parse(phone, null);
                ArrayList<Country> listCountry = mCountriesMap.get(phoneNumber.getCountryCode());
                Country country = null;
                if (listCountry != null) {
                    for (Country countryTemp : listCountry) {
                        if (countryTemp != null && countryTemp.getPriority() == 0) {
                            country = countryTemp;
                            break;
                        }
                    }
                }
                if (country != null) {
                    final int position = country.getNum();
                    // Posting defers the selection until after the current text-change callback
                    // has returned. The onItemSelected that follows then sees the just-recorded
                    // phone and keeps the typed text whenever it begins with the country's code
                    // string.
                    mSpinner.post(new Runnable() {
                        @Override
                        public void run() {
                            mSpinner.setSelection(position);
                        }
                    });
                }
            }
        } catch (NumberParseException ignore) {
            Logger.e(TAG, "onPhoneChanged " + ignore.getMessage());
        }
    }


    /**
     * Caches the three child views of a dropdown row so that recycled rows skip the lookups.
     */
    private class ViewHolder {
        public TextView mNameView;
        public TextView mCodeView;
        public ImageView mImageView;
    }

}
