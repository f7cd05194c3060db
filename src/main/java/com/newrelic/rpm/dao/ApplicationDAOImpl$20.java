/*
 * Forwards a CDS response for one graph as CdsResponseAggregateEvent, a separate event type from
 * the CdsResponseEvent posted by ApplicationDAOImpl$17 and $18.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.cds.CdsResponseAggregateEvent;
import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.graphing.GraphName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$20 implements Callback<CdsResponse> {

    final ApplicationDAOImpl dao;
    final GraphName graphName;

    ApplicationDAOImpl$20(ApplicationDAOImpl dao, GraphName graphName) {
        this.dao = dao;
        this.graphName = graphName;
    }

    @Override
    public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
        // The body is passed whatever the status, so an error status gives an event with a null
        // body.
        this.dao.bus.post(new CdsResponseAggregateEvent(this.graphName, response.body()));
    }

    @Override
    public void onFailure(Call<CdsResponse> call, Throwable t) {
        this.dao.bus.post(new CdsResponseAggregateEvent(this.graphName, t));
    }
}
