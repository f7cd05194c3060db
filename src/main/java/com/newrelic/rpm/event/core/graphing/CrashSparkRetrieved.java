/*
 * Carries the same pair as CrashDetailChartRetrievedEvent, a String-keyed CrashSpark map and a raw
 * Response, but as a separate type, so the two can be told apart by class.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.model.crash.CrashSpark;

import java.util.HashMap;

import retrofit2.Response;

/**
 * Event that contains the retrieved crash sparks
 */
public class CrashSparkRetrieved {
    private HashMap<String, CrashSpark> crashSpark;
    private Response response;

    public CrashSparkRetrieved(HashMap<String, CrashSpark> crashSpark, Response response) {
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
