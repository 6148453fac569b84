/*
 * Loads country data for the phone module as a RestFulService. execute picks a source from the
 * request: an empty service path means the bundled asset file, otherwise the remote service. The
 * local path reads the asset line by line in a TaskManager task, builds one Country per line,
 * groups them by country code, and stores both forms in CountryCodesProvider. The remote path
 * sends the request through the superclass and passes the response on without parsing it. Both
 * paths report hasNext as false, and failures are logged before being passed to the superclass.
 */
package com.fensavan.android.apis.internals.modules.app.phone.services.restfulservices;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.fensavan.android.apis.internals.logs.LogUtils;
import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.apis.internals.modules.app.phone.services.model.Country;
import com.fensavan.android.apis.internals.modules.app.phone.services.provider.CountryCodesProvider;
import com.fensavan.android.app.services.managers.apis.services.filemanager.FileManager;
import com.fensavan.android.app.services.managers.apis.services.tasksmanager.TaskManager;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceObserver;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.apis.services.RestFulService;
import com.fensavan.android.app.services.restfulservices.app.builders.RestFulParamsBuilder;
import com.fensavan.android.app.services.restfulservices.app.settings.RestfulConstants;
import com.fensavan.android.app.settings.apis.FileConstants;
import com.loopj.android.http.RequestParams;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

public class CountryCodeService extends RestFulService {

    private static String TAG = "CountryCodeService";

    /**
     * Constructor
     *
     * @param context
     * @param responder
     * @param requestService
     */
    public CountryCodeService(Context context, RestFulServiceObserver responder, RestFulRequest requestService) {
        super(context, responder, requestService);
    }

    @Override
    public void execute() {
        // With no request there is nothing to decide on, so the local failure code is reported and
        // no load starts.
        RestFulRequest request = this.getRequestService();
        if (request != null) {
            // TextUtils.isEmpty is true for both null and "", so a request without a path is
            // always served from the local file.
            if (TextUtils.isEmpty(request.getRestFulServicePath())) {
                loadFromLocal();
            } else {
                loadFromRemote();
            }
        } else {
            handleFailRequest(RestfulConstants.REQUEST_LOCAL_FAIL_CODE, null);
        }
    }

    @Override
    public void loadFromRemote() {
        // Parameters are built from the context and request; a null second argument goes to
        // executeRequest, and the response comes back through handleSuccessRequest or
        // handleFailRequest.
        RequestParams params = RestFulParamsBuilder.buildParams(
                this.getContext(), this.getRequestService());
        Logger.i(TAG, "CountryCodeService " + params);

        super.executeRequest(params, null);
    }

    @Override
    public void handleSuccessRequest(final int statusCode, final Header[] headers, final byte[] responseBody) {
        // The response is handled inside a TaskManager task rather than inline in the callback.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                parseRemoteRunnable(statusCode, headers, responseBody);
            }
        };
        TaskManager taskManager = new TaskManager(this.getContext(), runnable);
        taskManager.execute();
    }

    @Override
    public void parseRemoteRunnable(int statusCode, Header[] headers, byte[] responseBody) {

        // Country data is a single page, so paging is always reported as finished.
        boolean hasNext = false;

        super.setHasNext(hasNext);
        // The body is passed to the superclass as received; unlike the local path, nothing is
        // written to CountryCodesProvider here.
        super.handleSuccessRequest(statusCode, headers, responseBody);
    }

    @Override
    public void handleFailRequest(int statusCode, Throwable error) {
        // The error can be null, as in the null-request case in execute; the message is logged
        // only when an error exists, but the failure is always passed on.
        if (error != null) {
            LogUtils.errorMessage(TAG, "CountryCodeService handleFailRequest", "Fail", error.getMessage());
        }
        super.handleFailRequest(statusCode, error);
    }

    @Override
    public void loadFromLocal() {
        Logger.i(TAG, "CountryCodeService loadFromLocal");
        // Parsing the asset file runs through a TaskManager rather than on the calling thread.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                parseLocalRunnable();
            }
        };
        TaskManager taskManager = new TaskManager(this.getContext(), runnable);
        taskManager.execute();
    }

    @Override
    public void parseLocalRunnable() {
        Logger.i(TAG, "CountryCodeService parseLocalRunnable");
        boolean hasNext = false;
        try {
            // The path is built as data path, then file name, then extension, and is opened
            // relative to the app's assets below.
            String filePath = FileManager.datPath()
                    + FileConstants.COUNTRY_CODE_FILE_NAME
                    + FileConstants.COUNTRY_CODE_FILE_NAME_EXT;

            // Grouping by code lets several countries that share one dialling code sit in one
            // list; for example two lines whose code is 1 give map.get(1) a list of two, in file
            // order.
            SparseArray<ArrayList<Country>> countriesMap = new SparseArray<ArrayList<Country>>(); // keyed by country code
            ArrayList<Country> countryData = new ArrayList<Country>();

            String line;
            BufferedReader br = null;

            try {
                br = new BufferedReader(new InputStreamReader(this.getContext().getAssets().open(filePath), "UTF-8"));
                // Index counts lines from zero and is passed to each Country, so the third line of
                // the file is built with index 2.
                int index = 0;
                while ((line = br.readLine()) != null) {
                    Country countryTemp = new Country(getContext(), line, index);
                    countryData.add(countryTemp);
                    ArrayList<Country> countries = countriesMap.get(countryTemp.getCountryCode());
                    if (countries == null) {
                        countries = new ArrayList<Country>();
                        countriesMap.put(countryTemp.getCountryCode(), countries);
                    }
                    countries.add(countryTemp);
                    index++;
                }
            } catch (IOException e) {
                // keep whatever was read before the failure
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        //Ignore
                    }
                }
            }
            // Both stores are replaced with the newly built collections rather than merged with
            // earlier data.
            CountryCodesProvider.getInstance().addSparseArrayCountryCodes(countriesMap);
            CountryCodesProvider.getInstance().addArrayCountry(countryData);
        } catch (Exception e) {
            LogUtils.errorMessage(TAG, "Error ", "Exception", e.getMessage());
        }
        super.setHasNext(hasNext);
        // Success is reported with SC_OK and no headers or body on every run that reaches this
        // point, including runs where an exception was caught above.
        super.handleSuccessRequest(HttpStatus.SC_OK, null, null);
    }
}
