/*
 * Process-wide singleton that owns one Bundle, lets callers fill it from single values or a map,
 * and lets them read, remove or clear entries. putBundleData picks the typed Bundle setter from
 * the value's runtime class, and putAll routes each map entry through it. getBundle returns the
 * live Bundle itself, so later writes and clears are visible to whoever holds it.
 */
package com.fensavan.android.app.services.managers.apis.services.bundlemanager;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BundleManager {
    private Bundle mBundleInstance;
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile BundleManager mBundleManagerInstance;

    public static BundleManager getInstance() {
        if (mBundleManagerInstance == null) {
            synchronized (BundleManager.class) {
                if (mBundleManagerInstance == null) {
                    mBundleManagerInstance = new BundleManager();
                }
            }
        }
        return mBundleManagerInstance;
    }

    private BundleManager() {
        mBundleInstance = new Bundle();
    }

    @SuppressWarnings("unchecked")
    public void putAll(HashMap<String, Object> dataMap) {
        if (dataMap != null && !dataMap.isEmpty()) {
            Iterator iterator = dataMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator.next();
                putBundleData((String) pair.getKey(), pair.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void putBundleData(final String dataKey, final Object object) {
        // Null or empty keys and null values are ignored, as is any value that matches none of the
        // branches below; nothing signals that it was dropped.
        if (mBundleInstance != null && !TextUtils.isEmpty(dataKey) && object != null) {
            // Order matters: Integer, Boolean and String are also Serializable, so they are tested
            // before the Serializable branch to get their typed setters.
            if (object instanceof Integer)
                mBundleInstance.putInt(dataKey, (Integer) object);
            else if (object instanceof Boolean)
                mBundleInstance.putBoolean(dataKey, (Boolean) object);
            else if (object instanceof String)
                mBundleInstance.putString(dataKey, (String) object);
            else if (object instanceof Serializable)
                mBundleInstance.putSerializable(dataKey, (Serializable) object);
            else if (object instanceof Parcelable)
                mBundleInstance.putParcelable(dataKey, (Parcelable) object);
            else if (object instanceof ArrayList && object != null && !((ArrayList) object).isEmpty()) {
                if (((ArrayList) object).get(0) instanceof String)
                    mBundleInstance.putStringArrayList(dataKey, (ArrayList) object);
                else if (((ArrayList) object).get(0) instanceof Integer)
                    mBundleInstance.putIntegerArrayList(dataKey, (ArrayList) object);
            }
        }
    }

    public Bundle getBundle() {
        return mBundleInstance;
    }

    public void removeBundleDataForKey(final String dataKey) {
        if (mBundleInstance != null && !TextUtils.isEmpty(dataKey)) {
            mBundleInstance.remove(dataKey);
        }
    }

    public void clearBundleData() {
        if (mBundleInstance != null) {
            mBundleInstance.clear();
        }
    }
}
