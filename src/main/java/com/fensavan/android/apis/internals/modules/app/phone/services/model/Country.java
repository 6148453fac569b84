package com.fensavan.android.apis.internals.modules.app.phone.services.model;

import android.content.Context;

import com.fensavan.android.apis.internals.modules.app.phone.settings.PhoneConstants;
import com.fensavan.android.apis.internals.utils.ressources.RessourcesUtils;

/**
 * One country of the countries.dat asset. Each line holds five fields separated by ';':
 * name;ISO region;calling code;priority;flag image name, e.g. "France;FR;33;0;flag_fr".
 * Priority 0 marks the main country among those sharing a calling code. The flag is an image of
 * the PhoneConstants.IMAGE_FOLDER resource folder.
 */
public class Country {

    private String name;

    private String countryISO;

    private int countryCode;

    private int priority;

    private int resId;

    private int num;

    /**
     * Public constructor of the class
     *
     * @param context : Current context, to find the flag resource
     * @param line    : One line of the countries file
     * @param index   : Zero-based line number, which is also the adapter position
     */
    public Country(Context context, String line, int index) {
        String[] fields = line.split(";");
        this.name = fields[0].trim();
        this.countryISO = fields[1].trim();
        this.countryCode = Integer.parseInt(fields[2].trim());
        this.priority = Integer.parseInt(fields[3].trim());
        this.resId = RessourcesUtils.getResourseId(context, fields[4].trim(), PhoneConstants.IMAGE_FOLDER, context.getPackageName());
        this.num = index;
    }

    public String getName() {
        return name;
    }

    public int getCountryCode() {
        return countryCode;
    }

    /**
     * Return the calling code as the phone field starts with it, e.g. "+33"
     */
    public String getCountryCodeStr() {
        return "+" + countryCode;
    }

    public int getPriority() {
        return priority;
    }

    public int getResId() {
        return resId;
    }

    public int getNum() {
        return num;
    }

    @Override
    public String toString() {
        return "Country{" +
                "name='" + name + '\'' +
                ", countryISO='" + countryISO + '\'' +
                ", countryCode=" + countryCode +
                ", priority=" + priority +
                ", num=" + num +
                '}';
    }
}
