/*
 * Mutable description of one REST call: the service name keying the manager's maps, plus path,
 * page, user, token, language, app version, HTTP method, status and reset flag. The manager sets
 * status to PENDING when committing a request and COMPLETE on its callback. On that callback it
 * also adds one to the page number when more pages remain and clears the reset flag.
 */
package com.fensavan.android.app.services.restfulservices.apis.request;

public class RestFulRequest {

	private static String TAG = RestFulRequest.class.getSimpleName();

    /**
     * Starts at 0 and grows by one for each response that reports more pages.
     */
    private long mRestFulServicePageNumber = 0;

    private long mRestFulServiceUserId = 0;

    /**
     * Set true for every serial request and from the caller for single launches, then cleared
     * after any response, success or failure.
     */
    private boolean mRestFulServiceResetDB = false;

    /**
     * Defaults to empty. The manager neither stores a request with an empty name nor processes its
     * callback.
     */
    private String mRestFulServiceName = "";

    private String mRestFulServicePath = "";

    private String mRestFulServiceToken = "";

    private String mRestFulServiceLanguage = "";

    private String mRestFulServiceAppVersion = "";

    /**
     * Defaults to "get". GCM registration switches it to "post".
     */
    private String mRestFulServiceType = "get";

    /**
     * Defaults to COMPLETE. The manager writes only PENDING and COMPLETE, and a COMPLETE entry in
     * its global map lets a new request for the name be built.
     */
    private String mRestFulServiceStatus = "COMPLETE";

    public boolean isRestFulServiceResetDB() {
        return mRestFulServiceResetDB;
    }

    public void setRestFulServiceResetDB(boolean restFulServiceResetDB) {
        this.mRestFulServiceResetDB = restFulServiceResetDB;
    }

    public String getRestFulServiceType() {
        return mRestFulServiceType;
    }

    public void setRestFulServiceType(String restFulServiceType) {
        this.mRestFulServiceType = restFulServiceType;
    }

    public String getRestFulServiceStatus() {
        return mRestFulServiceStatus;
    }

    public void setRestFulServiceStatus(String restFulServiceStatus) {
        this.mRestFulServiceStatus = restFulServiceStatus;
    }

    public String getRestFulServiceName() {
		return mRestFulServiceName;
	}

	public void setRestFulServiceName(String restFulServiceName) {
		this.mRestFulServiceName = restFulServiceName;
	}

    public long getRestFulServicePageNumber() {
        return this.mRestFulServicePageNumber;
    }

    public void setRestFulServicePageNumber(long PageNumber) {
        this.mRestFulServicePageNumber = PageNumber;
    }

	public String getRestFulServicePath() {
		return mRestFulServicePath;
	}

	public void setRestFulServicePath(String restFulServicePath) {
		this.mRestFulServicePath = restFulServicePath;
	}

    public long getRestFulServiceUserId()
    {
        return mRestFulServiceUserId;
    }

    public void setRestFulServiceUserId(long restFulServiceUserId) {
        this.mRestFulServiceUserId = restFulServiceUserId;
    }

    public String getRestFulServiceToken() {
        return mRestFulServiceToken;
    }

    public void setRestFulServiceToken(String mRestFulServiceToken) {
        this.mRestFulServiceToken = mRestFulServiceToken;
    }

    public String getRestFulServiceLanguage() {
        return mRestFulServiceLanguage;
    }

    public void setRestFulServiceLanguage(String mRestFulServiceLanguage) {
        this.mRestFulServiceLanguage = mRestFulServiceLanguage;
    }

    public String getRestFulServiceAppVersion() {
        return mRestFulServiceAppVersion;
    }

    public void setRestFulServiceAppVersion(String mRestFulServiceAppVersion) {
        this.mRestFulServiceAppVersion = mRestFulServiceAppVersion;
    }

    /**
     * The manager logs requests and both maps on every launch and response. Here the token prints
     * as *** when set and as empty when null or empty.
     */
    @Override
    public String toString() {
        // The token is masked since requests are written to the log
        return "RestFulRequest{" +
                "mRestFulServicePageNumber=" + mRestFulServicePageNumber +
                ", mRestFulServiceUserId=" + mRestFulServiceUserId +
                ", mRestFulServiceResetDB=" + mRestFulServiceResetDB +
                ", mRestFulServiceName='" + mRestFulServiceName + '\'' +
                ", mRestFulServicePath='" + mRestFulServicePath + '\'' +
                ", mRestFulServiceToken='" + (mRestFulServiceToken == null || mRestFulServiceToken.isEmpty() ? "" : "***") + '\'' +
                ", mRestFulServiceLanguage='" + mRestFulServiceLanguage + '\'' +
                ", mRestFulServiceAppVersion='" + mRestFulServiceAppVersion + '\'' +
                ", mRestFulServiceType='" + mRestFulServiceType + '\'' +
                ", mRestFulServiceStatus='" + mRestFulServiceStatus + '\'' +
                '}';
    }
}
