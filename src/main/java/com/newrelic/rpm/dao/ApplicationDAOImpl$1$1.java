/*
 * Handles the single retry of the app summary request started by ApplicationDAOImpl$1. A
 * successful reply posts AppSummaryRetrievedEvent with the body and response on the bus of the DAO
 * reached through the parent callback. An error status or a transport failure posts
 * HttpFailedEvent instead.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.AppSummaryRetrievedEvent;
import com.newrelic.rpm.model.graphing.AppSummary;
import com.newrelic.rpm.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$1$1 implements Callback<AppSummary> {

    final ApplicationDAOImpl$1 parent;

    ApplicationDAOImpl$1$1(ApplicationDAOImpl$1 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<AppSummary> call, Response<AppSummary> response) {
        if(response.isSuccessful()) {
            this.parent.dao.bus.post(new AppSummaryRetrievedEvent(response.body(), response));
        } else {
            // No further retry happens here; NRUtils.getThrowable turns the error response into a
            // Throwable, so both failure paths post the same event type.
            this.parent.dao.bus.post(new HttpFailedEvent(NRUtils.getThrowable(response)));
        }

    }

    @Override
    public void onFailure(Call<AppSummary> call, Throwable t) {
        this.parent.dao.bus.post(new HttpFailedEvent(t));
    }
}
