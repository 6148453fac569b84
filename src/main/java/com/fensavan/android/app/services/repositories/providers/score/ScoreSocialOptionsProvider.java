/*
 * Gives one shared, lazily created access point for storing and finding ScoreSocialOption records.
 * Writes go to a ScoreSocialOptionsWriter and reads to a ScoreSocialOptionsReader, both built once
 * by configure() in the private constructor. Callers reach it through getInstance().
 * UserScoreProvider uses scoreForType to get the points for a social option type. The lookup
 * methods return null when their guards fail, so callers must check for null.
 */
package com.fensavan.android.app.services.repositories.providers.score;

import android.text.TextUtils;

import com.fensavan.android.app.services.models.appmodels.score.ScoreSocialOption;
import com.fensavan.android.app.services.repositories.readers.score.ScoreSocialOptionsReader;
import com.fensavan.android.app.services.repositories.writers.score.ScoreSocialOptionsWriter;

import java.util.List;

/*
ScoreSocialOptons Provider
 */
public class ScoreSocialOptionsProvider {

    /*******************
     * Attributes
     *******************/

    private static String TAG = "ScoreSocialOptionsProvider";

    /**
     * volatile lets the unsynchronized first null check in getInstance see a fully built instance
     * once another thread has published it.
     */
    private static volatile ScoreSocialOptionsProvider mInstance;

    private ScoreSocialOptionsWriter mScoreSocialOptionsWriter;

    private ScoreSocialOptionsReader mScoreSocialOptionsReader;


    /*******************
     * Constructors
     *******************/

    public static ScoreSocialOptionsProvider getInstance() {
        // Double-checked locking: the outer check avoids taking the lock after creation, and the
        // inner check stops two threads that both saw null from building two instances.
        if (mInstance == null) {
            synchronized (ScoreSocialOptionsProvider.class) {
                if (mInstance == null) {
                    mInstance = new ScoreSocialOptionsProvider();
                }
            }
        }
        return mInstance;
    }

    private ScoreSocialOptionsProvider() {
        configure();
    }

    private void configure() {
        mScoreSocialOptionsWriter = new ScoreSocialOptionsWriter();
        mScoreSocialOptionsReader = new ScoreSocialOptionsReader();

    }

    /*******************
     * Methods
     *******************/

    public void clear() {
        mScoreSocialOptionsWriter.delete();
    }

    public void addScoreSocialOptions(List<ScoreSocialOption> scoreSocialOptions) {
        // A null or empty list does nothing at all, so the writer is never called with nothing to
        // insert.
        if (scoreSocialOptions != null && !scoreSocialOptions.isEmpty() && mScoreSocialOptionsWriter != null) {
            mScoreSocialOptionsWriter.insert(scoreSocialOptions);
        }
    }

    public ScoreSocialOption scoreForType(String scoreSocialOptionsType) {
        ScoreSocialOption scoreSocialOption = null;
        // A null or empty type returns null without querying the reader, the same result as a type
        // that has no stored score.
        if (mScoreSocialOptionsReader != null && !TextUtils.isEmpty(scoreSocialOptionsType)) {
            scoreSocialOption = mScoreSocialOptionsReader.findScoreForType(scoreSocialOptionsType);
        }
        return scoreSocialOption;
    }

    public List<ScoreSocialOption> getScoreSocialOptions() {
        List<ScoreSocialOption> scoreSocialOptions = null;
        if (mScoreSocialOptionsReader != null) {
            scoreSocialOptions = mScoreSocialOptionsReader.findAll();
        }
        return scoreSocialOptions;
    }





}
