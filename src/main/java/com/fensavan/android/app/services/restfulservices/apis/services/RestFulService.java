package com.fensavan.android.app.services.restfulservices.apis.services;

import android.content.Context;
import android.os.Handler;

import com.fensavan.android.apis.internals.logs.Logger;
import com.fensavan.android.app.services.managers.app.ui.application.ApplicationManager;
import com.fensavan.android.app.services.restfulservices.apis.client.RestFulClient;
import com.fensavan.android.app.services.restfulservices.apis.client.RestfulAsyncHttpClient;
import com.fensavan.android.app.services.restfulservices.apis.manager.RestFulServiceObserver;
import com.fensavan.android.app.services.restfulservices.apis.request.RestFulRequest;
import com.fensavan.android.app.services.restfulservices.app.builders.RestFulParamsBuilder;
import com.fensavan.android.app.services.restfulservices.app.settings.RestfulConstants;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.apache.http.entity.StringEntity;

public abstract class RestFulService {


    /*PRIVATE MEMBERS*/

    private RestfulAsyncHttpClient mClient;
    private RestfulServiceResponseHandler mResponseHandler;
    private Context mContext;
    private RestFulServiceObserver mRestFulServiceObserver;
    private RestFulRequest mRequestService;
    private boolean mHasNext = false;
    private Handler mHandler;


    /*PUBLIC MEMBERS*/

    /**
     * Method to determine if next set of entities are available on server
     *
     * @return
     */
    public boolean isHasNext() {
        return mHasNext;
    }

    /**
     * Method to set if next set of entities are available on server
     *
     * @param hasNext
     */
    public void setHasNext(boolean hasNext) {
        this.mHasNext = hasNext;
    }

    /**
     * Method to get the service request
     *
     * @return
     */
    public RestFulRequest getRequestService() {
        return mRequestService;
    }

    /**
     * Method to set the service request
     *
     * @param requestService
     */
    public void setRequestService(RestFulRequest requestService) {
        this.mRequestService = requestService;
    }

    /**
     * Method to return the async http client
     *
     * @return
     */
    public AsyncHttpClient getClient() {
        return mClient;
    }

    /**
     * Method to set the async http client
     *
     * @param client
     */
    public void setClient(RestfulAsyncHttpClient client) {
        this.mClient = client;
    }

    /**
     * Method to get the handler for handling callback async client response
     *
     * @return
     */
    public RestfulServiceResponseHandler getResponseHandler() {
        return mResponseHandler;
    }

    /**
     * Method to set the handler for handling callback async client response
     *
     * @param responseHandler
     */
    public void setResponseHandler(RestfulServiceResponseHandler responseHandler) {
        this.mResponseHandler = responseHandler;
    }

    /**
     * Method to get the context of the application
     *
     * @return
     */
    public Context getContext() {
        return mContext;
    }

    /**
     * Method to set the context of the application
     *
     * @param context
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    /**
     * Method to get the service observer
     *
     * @return
     */
    public RestFulServiceObserver getRestFulServiceObserver() {
        return mRestFulServiceObserver;
    }

    /**
     * Method to set the service observer
     *
     * @param restFulServiceObserver
     */
    public void setRestFulServiceObserver(RestFulServiceObserver restFulServiceObserver) {
        this.mRestFulServiceObserver = restFulServiceObserver;
    }

    /**
     * Method to initialize the response handler
     */
    private void initResponseHandler() {

        mResponseHandler = new RestfulServiceResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                printHeaders(headers);
                if(statusCode == HttpStatus.SC_OK){
                    handleSuccessRequest(statusCode,headers,responseBody);
                }else{
                    handleFailRequest(statusCode,null);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                printHeaders(headers);
                handleFailRequest(statusCode,error);
            }
        };
    }
    /**
     * Method to print headers
     *
     * @param headers
     */
    private void printHeaders(Header[] headers) {

        if (headers != null && headers.length > 0) {
            for (Header header : headers) {
                Logger.i("RestFulService", "RestFulService header name: " + header.getName());
                Logger.i("RestFulService", "RestFulService header value: " + header.getValue());
            }
        }
    }

    /**
     * Method to load locally saved entities
     */
    public abstract void loadFromLocal();

    /**
     * Method to load from remote
     */
    public abstract void loadFromRemote();

    /**
     * Method to handle the fail requests
     */
    public void handleFailRequest(int statusCode, Throwable error) {

        if(mRestFulServiceObserver != null && mHandler != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRestFulServiceObserver.onRestFulServiceFail(mRequestService,false,error);
                }
            });
        }

    }

    /**
     * Method to parse entities if recieved from server
     *
     * @param statusCode
     * @param headers
     * @param responseBody
     */
    public abstract void parseRemoteRunnable(int statusCode, Header[] headers, byte[] responseBody);

    /**
     * Method to parse entities if fetched locally
     */
    public abstract void parseLocalRunnable();

    /**
     * Method to execute service
     */
    public abstract void execute();

    public void handleSuccessRequest(int statusCode, Header[] headers, byte[] responseBody){

        if(mRestFulServiceObserver != null && mHandler != null){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRestFulServiceObserver.onRestFulServiceSucess(mRequestService,mHasNext);
                }
            });
        }

    }


    /*CONSTRUCTOR*/

    public RestFulService(Context context, RestFulServiceObserver restFulServiceObserver, RestFulRequest requestService) {

        this.mContext = context;
        this.mRequestService = requestService;
        this.mRestFulServiceObserver = restFulServiceObserver;
        this.mClient = RestFulClient.getInstance(context).getClient();
        this.mClient.setTimeout(RestfulConstants.TIMEOUT);
        this.mClient.setMaxRetriesAndTimeout(RestfulConstants.MAX_NUMBER_RETRIES, RestfulConstants.TIMEOUT);
        mHandler = ApplicationManager.getMainThreadHandler();
        initResponseHandler();
    }

    /**
     * Method to execute request with params and entity
     *
     * @param params
     * @param entity
     */
    public void executeRequest(RequestParams params, StringEntity entity) {

        Logger.i("RestFulService", "executeRequest params : " + params);
        Logger.i("RestFulService", "executeRequest entity : " + entity);
        Logger.i("RestFulService", "executeRequest mRequestService : " + mRequestService);

        if (mRequestService != null) {

            RestFulParamsBuilder.buildHeaders(mClient, mRequestService);

            switch (mRequestService.getRestFulServiceType()) {

                case "get":
                    Logger.i("RestFulService", "REQUEST_GET");
                    if (params != null) {
                        mClient.get(mContext, mRequestService.getRestFulServicePath(), params, mResponseHandler);
                    } else if (entity != null) {
                        mClient.get(mContext, mRequestService.getRestFulServicePath(), entity, "application/json", mResponseHandler);
                    } else {
                        mClient.get(mContext, mRequestService.getRestFulServicePath(), null, mResponseHandler);
                    }
                    break;
                case "post":
                    Logger.i("RestFulService", "REQUEST_POST");
                    if (params != null) {
                        mClient.post(mContext, mRequestService.getRestFulServicePath(), params, mResponseHandler);
                    } else if (entity != null) {
                        mClient.post(mContext, mRequestService.getRestFulServicePath(), entity, "application/json", mResponseHandler);
                    } else {
                        mClient.post(mContext, mRequestService.getRestFulServicePath(), null, mResponseHandler);
                    }
                    break;
                case "put":
                    Logger.i("RestFulService", "REQUEST_PUT");
                    if (params != null) {
                        mClient.put(mContext, mRequestService.getRestFulServicePath(), params, mResponseHandler);
                    } else if (entity != null) {
                        mClient.put(mContext, mRequestService.getRestFulServicePath(), entity, "application/json", mResponseHandler);
                    } else {
                        mClient.put(mContext, mRequestService.getRestFulServicePath(), null, "application/json", mResponseHandler);
                    }
                    break;
                default:
                    break;
            }
        }


    }

    @Override
    public String toString() {
        return "RestFulService{" +
                "mRequestService=" + mRequestService +
                ", mClient=" + mClient +
                ", mResponseHandler=" + mResponseHandler +
                ", mContext=" + mContext +
                ", mRestFulServiceObserver=" + mRestFulServiceObserver +
                ", mHasNext=" + mHasNext +
                '}';
    }
}
