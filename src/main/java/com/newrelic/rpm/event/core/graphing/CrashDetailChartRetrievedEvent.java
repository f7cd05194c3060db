/*
 * Holds a String-keyed HashMap of CrashSpark values plus the raw Response for the crash detail
 * chart. Unlike several neighbouring events it does not extend HideProgressEvent, so it is a plain
 * object.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.model.crash.CrashSpark;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Event that contains the crash sparks retrieved for the crash detail chart
 */
public class CrashDetailChartRetrievedEvent {
    private HashMap<String, CrashSpark> crashSpark;
    private Response response;

    public CrashDetailChartRetrievedEvent(HashMap<String, CrashSpark> crashSpark, Response response) {
        this.crashSpark = crashSpark;
        this.response = response;
    }

    public HashMap<String, CrashSpark> getCrashSpark() {
        return crashSpark;
    }

    public Response getResponse() {
        return response;
    }
}
