/*
 * A HideProgressEvent subclass that carries a list of NREventModel objects, a raw retrofit
 * Response, an app name and a Throwable. All are stored as given.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.core.NREventModel;

import java.util.List;

import retrofit2.Response;

public class ShowEventsEvent extends HideProgressEvent {

    private List<NREventModel> events;
    private Response response;
    private String appName;
    private Throwable error;

    public ShowEventsEvent(List<NREventModel> events, Response response, String appName, Throwable error) {
        this.events = events;
        this.response = response;
        this.appName = appName;
        this.error = error;
    }

    public List<NREventModel> getEvents() {
        return events;
    }

    public Response getResponse() {
        return response;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * There is no success flag here, so callers must infer the outcome from whether this Throwable
     * and the events list are null.
     */
    public Throwable getError() {
        return error;
    }
}
