/*
 * Completes a single application request by posting ApplicationRetrievedEvent with the body and
 * response, or HttpFailedEvent with the Throwable on a transport failure.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.ApplicationRetrievedEvent;
import com.newrelic.rpm.model.core.ApplicationModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$2 implements Callback<ApplicationModel> {

    final ApplicationDAOImpl dao;

    ApplicationDAOImpl$2(ApplicationDAOImpl dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<ApplicationModel> call, Response<ApplicationModel> response) {
        // Posted for every status; on an error status body() is null and the response holds the
        // status.
        this.dao.bus.post(new ApplicationRetrievedEvent(response.body(), response));
    }

    @Override
    public void onFailure(Call<ApplicationModel> call, Throwable t) {
        this.dao.bus.post(new HttpFailedEvent(t));
    }
}
