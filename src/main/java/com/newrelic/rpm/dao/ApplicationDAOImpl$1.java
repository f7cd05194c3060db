/*
 * Receives the first app summary response and posts AppSummaryRetrievedEvent on the DAO's bus when
 * it succeeds. An error status is not reported here: the call is cloned and enqueued with
 * ApplicationDAOImpl$1$1, which handles the second attempt.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.AppSummaryRetrievedEvent;
import com.newrelic.rpm.model.graphing.AppSummary;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$1 implements Callback<AppSummary> {

    final ApplicationDAOImpl dao;

    ApplicationDAOImpl$1(ApplicationDAOImpl dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<AppSummary> call, Response<AppSummary> response) {
        if(response.isSuccessful()) {
            this.dao.bus.post(new AppSummaryRetrievedEvent(response.body(), response));
        } else {
            // retry the request once before reporting the failure
            Call<AppSummary> cloned = call.clone();
            cloned.enqueue(new ApplicationDAOImpl$1$1(this));
        }

    }

    /**
     * A transport failure is reported at once, without the retry used for error statuses.
     */
    @Override
    public void onFailure(Call<AppSummary> call, Throwable t) {
        this.dao.bus.post(new HttpFailedEvent(t));
    }
}
