/*
 * Pairs a MobileModel with the raw retrofit2 Response it came from. Both are fixed in the
 * constructor and exposed only through getters, and the class can be handled as a
 * HideProgressEvent.
 */
package com.newrelic.rpm.event.core.graphing;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.core.MobileModel;

import retrofit2.Response;

/**
 * Event that contains the retrieved Mobile summary
 */
public class MobileSummaryRetrievedEvent extends HideProgressEvent {
    private MobileModel mobileModel;
    private Response response;

    public MobileSummaryRetrievedEvent(MobileModel mobileModel, Response response) {
        this.mobileModel = mobileModel;
        this.response = response;
    }

    public MobileModel getMobileModel() {
        return mobileModel;
    }

    public Response getResponse() {
        return response;
    }
}
