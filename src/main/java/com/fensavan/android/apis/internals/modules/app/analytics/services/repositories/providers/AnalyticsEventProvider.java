/*
 * Gives the rest of the app one shared entry point to the stored analytics events. Writes go to
 * one writer and reads go to one reader, and both are built once when the instance is first
 * requested. Every public method tolerates a null collaborator by doing nothing or by returning an
 * empty result.
 */
package com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.providers;

import com.fensavan.android.apis.internals.modules.app.analytics.services.model.AnalyticsEvent;
import com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.readers.AnalyticsEventReader;
import com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.writers.AnalyticsEventWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AnalyticsEventProvider {
    /**
     * volatile lets the first, unlocked null check in getInstance see a provider that another
     * thread has already fully built.
     */
    private static volatile AnalyticsEventProvider mInstance = null;
    private AnalyticsEventWriter mAnalyticsEventWriter;
    private AnalyticsEventReader mAnalyticsEventReader;

    /*
	 * Lazily created singleton, double-checked under the class lock.
	 */
    public static AnalyticsEventProvider getInstance() {
        if (mInstance == null) {
            synchronized (AnalyticsEventProvider.class) {
                if (mInstance == null) {
                    mInstance = new AnalyticsEventProvider();
                }
            }
        }
        return mInstance;
    }

    /*
     * Constructor
	 */
    private AnalyticsEventProvider() {
        configure();
    }
    private void configure() {
        mAnalyticsEventWriter = new AnalyticsEventWriter();
        mAnalyticsEventReader = new AnalyticsEventReader();
    }
    /**
     * Delegates to the writer's delete but drops the boolean it returns, so callers cannot tell an
     * empty table from a failed delete.
     */
    public void clear() {
        if (mAnalyticsEventWriter != null) {
            mAnalyticsEventWriter.delete();
        }
    }
    /**
     * A null or empty map never reaches the writer; otherwise each entry becomes one new row.
     */
    public void addEvents(Map<String, String> analyticsEvents){
        if (analyticsEvents != null && !analyticsEvents.isEmpty()) {
            if (mAnalyticsEventWriter != null) {
                mAnalyticsEventWriter.insert(analyticsEvents);
            }
        }
    }
    public List<AnalyticsEvent> getAnalyticsEvents(){
        return mAnalyticsEventReader != null ? mAnalyticsEventReader.findAll() : new ArrayList<AnalyticsEvent>() ;
    }
    /**
     * Yields an empty string when no reader exists, which matches the reader's own result for an
     * empty or unmatched key.
     */
    public String tagForAnalyticsEvent(String analyticsEventKey){
        return mAnalyticsEventReader != null ? mAnalyticsEventReader.tagForAnalyticsEvent(analyticsEventKey) : "" ;
    }

}
