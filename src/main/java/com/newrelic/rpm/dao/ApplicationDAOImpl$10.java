/*
 * Completes an incident list request by clearing the DAO's isRetrievingIncidents flag and posting
 * the result on its bus.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.ShowIncidentsEvent;
import com.newrelic.rpm.model.core.IncidentModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$10 implements Callback<List<IncidentModel>> {

    final ApplicationDAOImpl dao;

    ApplicationDAOImpl$10(ApplicationDAOImpl dao) {
        this.dao = dao;
    }

    @Override
    public void onResponse(Call<List<IncidentModel>> call, Response<List<IncidentModel>> response) {
        // The flag is cleared on both paths, so it never stays set once the request ends.
        this.dao.isRetrievingIncidents = false;
        // Posted for any HTTP status, error responses included; Retrofit leaves body() null for
        // those, so the subscriber must check the response.
        this.dao.bus.post(new ShowIncidentsEvent(response.body(), response));
    }

    @Override
    public void onFailure(Call<List<IncidentModel>> call, Throwable t) {
        this.dao.isRetrievingIncidents = false;
        this.dao.bus.post(new HttpFailedEvent(t));
    }
}
