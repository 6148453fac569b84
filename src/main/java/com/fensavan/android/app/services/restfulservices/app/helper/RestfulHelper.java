/*
 * Clears the locally stored data of the app's restful services, keyed by service name. resetAllDB
 * asks RestfulServiceBuilder for the list of application service names and passes each one to
 * resetDB. resetDB's switch maps a name to the provider or writer that holds that service's data
 * and clears it. AppSettingsService and ScoreSocialOptionsService call resetDB with their own name
 * when a request carries the reset flag.
 */
package com.fensavan.android.app.services.restfulservices.app.helper;

import android.text.TextUtils;

import com.fensavan.android.apis.internals.modules.app.analytics.services.repositories.providers.AnalyticsEventProvider;
import com.fensavan.android.app.services.repositories.providers.app.AppSettingsProvider;
import com.fensavan.android.app.services.repositories.providers.score.ScoreSocialOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.share.ShareActionTypeProvider;
import com.fensavan.android.app.services.repositories.providers.share.ShareOptionsProvider;
import com.fensavan.android.app.services.repositories.providers.socialoptions.SocialOptionsProvider;
import com.fensavan.android.app.services.repositories.writers.score.ScoreLevelWriter;
import com.fensavan.android.app.services.restfulservices.app.builders.RestfulServiceBuilder;

import java.util.ArrayList;

public class RestfulHelper {
    private static String TAG = "RestfulHelper";

    /**
     * A null or empty list from the builder means nothing is cleared.
     */
    public static void resetAllDB() {
        ArrayList<String> services = RestfulServiceBuilder.buildApplicationServices();
        if (services == null || services.isEmpty()) {
            return;
        }
        for (String service : services) {
            resetDB(service);
        }
    }

    /**
     * A name must match a case exactly. A null or empty name, or any name with no case, leaves
     * every store untouched. Cases are matched by string, so their order in the switch does not
     * matter.
     */
    public static void resetDB(String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            return;
        }
        switch (serviceName) {
            case "001.APP_SETTINGS_SERVICE":
                AppSettingsProvider.removeAppSettings();
                break;
            case "003.SHARE_OPTIONS_SERVICE":
                ShareOptionsProvider.getInstance().clear();
                break;
            case "002.SOCIAL_OPTIONS_SERVICE":
                SocialOptionsProvider.getInstance().clear();
                break;
            case "008.SCORE_SOCIAL_OPTIONS_SERVICE":
                ScoreSocialOptionsProvider.getInstance().clear();
                break;
            case "009.SCORE_LEVELS_SERVICE":
                // Score levels are cleared through the delete of a new writer, not through a
                // shared provider instance.
                ScoreLevelWriter scoreLevelWriter = new ScoreLevelWriter();
                scoreLevelWriter.delete();
                break;
            case "007.SHARE_ACTION_TYPE_SERVICE":
                ShareActionTypeProvider.getInstance().clear();
                break;
            case "010.EVENTS_TRACKING_SERVICE":
                AnalyticsEventProvider.getInstance().clear();
                break;
        }
    }
}
