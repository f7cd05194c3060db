/*
 * Bundles a crash detail with a mobile name string and the raw Retrofit response, all stored as
 * given. A receiver can inspect the response status alongside the parsed detail.
 */
package com.newrelic.rpm.event.crash;

import com.newrelic.rpm.model.crash.CrashDetail;

import retrofit2.Response;

public class CrashDetailRetrievedEvent {
    private String mobileName;
    private CrashDetail crashDetail;
    /**
     * Raw, untyped Retrofit response kept next to the parsed detail; its body type is not fixed
     * here.
     */
    private Response response;

    public CrashDetailRetrievedEvent(String mobileName, CrashDetail crashDetail, Response response) {
        this.mobileName = mobileName;
        this.crashDetail = crashDetail;
        this.response = response;
    }

    public String getMobileName() {
        return mobileName;
    }

    public CrashDetail getCrashDetail() {
        return crashDetail;
    }

    public Response getResponse() {
        return response;
    }
}
