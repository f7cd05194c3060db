/*
 * Forwards a CDS response for one graph to the DAO's bus as CdsResponseEvent, tagged with the
 * GraphName given at construction.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.cds.CdsResponseEvent;
import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.graphing.GraphName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$18 implements Callback<CdsResponse> {

    final ApplicationDAOImpl dao;
    final GraphName graphName;

    ApplicationDAOImpl$18(ApplicationDAOImpl dao, GraphName graphName) {
        this.dao = dao;
        this.graphName = graphName;
    }

    @Override
    public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
        // No status check is made, so an error status posts an event whose body is null instead of
        // one built from a Throwable.
        this.dao.bus.post(new CdsResponseEvent(this.graphName, response.body()));
    }

    @Override
    public void onFailure(Call<CdsResponse> call, Throwable t) {
        // A transport failure posts the event built from the Throwable, keeping the same graph
        // tag.
        this.dao.bus.post(new CdsResponseEvent(this.graphName, t));
    }
}
