/*
 * Holds three values passed in together: a list of EventLogItem models, a HawthornEventResponse
 * and a Retrofit Response, each read back through its own getter. Fields are assigned only in the
 * constructor and have no setters.
 */
package com.newrelic.rpm.event;

import com.newrelic.rpm.model.hawthorn.EventLogItem;
import com.newrelic.rpm.model.hawthorn.HawthornEventResponse;

import java.util.List;

import retrofit2.Response;

public class EventLogItemRetrieved {

    /**
     * Stored by reference and not copied, so the caller and any reader of getNrEventModels share
     * one list instance.
     */
    private List<EventLogItem> nrEventModels;
    private HawthornEventResponse eventLogResponse;
    /**
     * Raw Retrofit Response type, so the body type is not checked at compile time.
     */
    private Response response;

    public EventLogItemRetrieved(List<EventLogItem> nrEventModels, HawthornEventResponse eventLogResponse, Response response) {
        this.nrEventModels = nrEventModels;
        this.eventLogResponse = eventLogResponse;
        this.response = response;
    }

    public List<EventLogItem> getNrEventModels() {
        return nrEventModels;
    }

    public HawthornEventResponse getEventLogResponse() {
        return eventLogResponse;
    }

    public Response getResponse() {
        return response;
    }

}
