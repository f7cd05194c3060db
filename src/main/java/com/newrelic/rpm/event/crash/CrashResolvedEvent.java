package com.newrelic.rpm.event.crash;

import retrofit2.Response;

/**
 * Written from its callers in the older activities (MobileDAOImpl$14): posted when resolving or
 * re-opening a crash ends, with the response on success or the failure.
 */
public class CrashResolvedEvent {
    private final Throwable error;
    private final Response response;

    public CrashResolvedEvent(Throwable error, Response response) {
        this.error = error;
        this.response = response;
    }
}
