/*
 * Carries an AppTransModel and its retrofit Response along with the app id, app name, duration and
 * sort key. All six values are fixed at construction and exposed only through getters.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.AppTransModel;

import retrofit2.Response;

public class TransListRetrievedEvent {

    // Called when data is returned.

    private long appId;
    private String appName;
    /**
     * The duration is kept as a String rather than parsed, so its format is whatever the caller
     * passed.
     */
    private String duration;
    private String sortBy;
    private AppTransModel appTransModel;
    private Response response;

    /**
     * appName, duration and sortBy are three adjacent String parameters, so passing them in the
     * wrong order still compiles and silently swaps the values.
     */
    public TransListRetrievedEvent(
            long appId,
            String appName,
            String duration,
            String sortBy,
            AppTransModel appTransModel,
            Response response) {

        this.appId = appId;
        this.appName = appName;
        this.duration = duration;
        this.sortBy = sortBy;
        this.appTransModel = appTransModel;
        this.response = response;
    }


    public String getSortBy() {
        return sortBy;
    }

    public String getAppName() {
        return appName;
    }

    public AppTransModel getAppTransModel() {
        return appTransModel;
    }

    public Response getResponse() {
        return response;
    }

    public long getAppId() {
        return appId;
    }

    public String getDuration() {
        return duration;
    }
}
