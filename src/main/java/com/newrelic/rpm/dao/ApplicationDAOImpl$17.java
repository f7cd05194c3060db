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

class ApplicationDAOImpl$17 implements Callback<CdsResponse> {

    final ApplicationDAOImpl dao;
    final GraphName graphName;

    ApplicationDAOImpl$17(ApplicationDAOImpl dao, GraphName graphName) {
        this.dao = dao;
        this.graphName = graphName;
    }

    @Override
    public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
        // The body is passed without checking the status, so an error status yields an event with
        // a null body rather than a Throwable.
        this.dao.bus.post(new CdsResponseEvent(this.graphName, response.body()));
    }

    @Override
    public void onFailure(Call<CdsResponse> call, Throwable t) {
        // Transport failures use the Throwable constructor, so each event carries either a body or
        // an error.
        this.dao.bus.post(new CdsResponseEvent(this.graphName, t));
    }
}
