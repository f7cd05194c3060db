/*
 * Carries a list state string, a crash report, the raw Retrofit response, a mobile name and a
 * throwable, all set once by the constructor. Nothing here requires either the report or the error
 * to be present, so receivers should null-check each before use.
 */
package com.newrelic.rpm.event.crash;

import com.newrelic.rpm.model.crash.CrashReport;

import retrofit2.Response;

public class ShowCrashSummaryEvent {
    private String listState;
    private CrashReport crash;
    private Response response;
    private String mobileName;
    private Throwable error;

    public ShowCrashSummaryEvent(String listState, CrashReport crash, Response response, String mobileName, Throwable error) {
        this.listState = listState;
        this.crash = crash;
        this.response = response;
        this.mobileName = mobileName;
        this.error = error;
    }

    public String getListState() {
        return listState;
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
     * Returns the stored throwable; despite the getter name it may be any Throwable that was
     * passed in, or null.
     */
    public Throwable getRetrofitError() {
        return error;
    }
}
