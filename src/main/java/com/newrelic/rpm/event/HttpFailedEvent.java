/*
 * Pairs a Throwable with an optional raw Retrofit Response, and by extending HideProgressEvent it
 * is also an instance of that type.
 */
package com.newrelic.rpm.event;

import retrofit2.Response;

public class HttpFailedEvent extends HideProgressEvent {

    private Throwable throwable;
    private Response response;

    public HttpFailedEvent(Throwable throwable, Response response) {
        this.throwable = throwable;
        this.response = response;
    }

    /**
     * The one-argument form leaves response null, so getResponse callers must allow for null.
     */
    public HttpFailedEvent(Throwable throwable) {
        this.throwable = throwable;
        this.response = null;
    }

    public Response getResponse() {
        return response;
    }

    public Throwable getError() {
        return throwable;
    }
}
