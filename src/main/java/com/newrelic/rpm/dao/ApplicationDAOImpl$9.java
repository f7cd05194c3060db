/*
 * Completes an event list request for the named app by clearing the DAO's isRetrievingEvents flag
 * and posting ShowEventsEvent. On a response the event carries the list and response; on a
 * transport failure both are null and it carries the Throwable instead.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowEventsEvent;
import com.newrelic.rpm.model.core.NREventModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$9 implements Callback<List<NREventModel>> {

    final String appName;
    final ApplicationDAOImpl dao;

    ApplicationDAOImpl$9(ApplicationDAOImpl dao, String appName) {
        this.dao = dao;
        this.appName = appName;
    }

    @Override
    public void onResponse(Call<List<NREventModel>> call, Response<List<NREventModel>> response) {
        // The flag is reset on both paths, so it does not stay set after the request ends; the
        // event is posted for any status.
        this.dao.isRetrievingEvents = false;
        this.dao.bus.post(new ShowEventsEvent(response.body(), response, this.appName, null));
    }

    @Override
    public void onFailure(Call<List<NREventModel>> call, Throwable t) {
        this.dao.isRetrievingEvents = false;
        this.dao.bus.post(new ShowEventsEvent(null, null, this.appName, t));
    }
}
