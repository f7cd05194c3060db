/*
 * A HideProgressEvent subclass that carries one MobileModel and a raw retrofit Response. Both are
 * stored as given and only read back.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.event.HideProgressEvent;
import com.newrelic.rpm.model.core.MobileModel;

import retrofit2.Response;

public class MobileRetrievedEvent extends HideProgressEvent {

    private MobileModel mobileModel;
    private Response response;

    public MobileRetrievedEvent(MobileModel mobileModel, Response response) {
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
