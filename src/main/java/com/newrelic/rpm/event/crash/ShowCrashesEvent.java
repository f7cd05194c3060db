/*
 * Holds the same five values as ShowCrashSummaryEvent, with the state string named state rather
 * than listState. None of the values are validated, so any of them may be null.
 */
package com.newrelic.rpm.event.crash;

import com.newrelic.rpm.model.crash.CrashReport;

import retrofit2.Response;

public class ShowCrashesEvent {

    private String state;
    private CrashReport crash;
    private Response response;
    private String mobileName;
    private Throwable error;

    public ShowCrashesEvent(String state, CrashReport crash, Response response, String mobileName, Throwable error) {
        this.state = state;
        this.crash = crash;
        this.response = response;
        this.mobileName = mobileName;
        this.error = error;
    }

    public String getState() {
        return state;
    }

    public CrashReport getCrash() {
        return crash;
    }

    public Response getResponse() {
        return response;
    }

    public String getMobileName() {
        return mobileName;
    }

    /**
     * Hands back whatever Throwable the constructor received, which may be null.
     */
    public Throwable getRetrofitError() {
        return error;
    }
}
