/*
 * A HideProgressEvent subclass that carries an error list, a raw retrofit Response, an app name, a
 * Throwable and a success flag. All five are stored exactly as passed in.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.core.ErrorModel;

import java.util.List;

import retrofit2.Response;

public class ShowErrorsEvent extends HideProgressEvent {

    private List<ErrorModel> errorModels;
    private Response response;
    private String appName;
    private Throwable error;
    /**
     * The success flag is set by the caller and is never derived from error, so the two can
     * disagree.
     */
    private boolean isSuccess;


    public ShowErrorsEvent(List<ErrorModel> errorModels, Response response, String appName, Throwable error, boolean success) {
        this.errorModels = errorModels;
        this.response = response;
        this.appName = appName;
        this.error = error;
        this.isSuccess = success;
    }

    public List<ErrorModel> getErrorModels() {
        return errorModels;
    }

    public Response getResponse() {
        return response;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Despite its name, this returns the same Throwable field that the constructor stored as
     * error.
     */
    public Throwable getRetrofitError() {
        return error;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
