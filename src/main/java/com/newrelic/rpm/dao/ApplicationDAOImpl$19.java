/*
 * Completes a CDS metric request for one graph and posts CdsResponseEvent. On success it copies
 * the HTTP status code, and the request body it was built with, onto the CdsResponse before
 * posting. An error status or a transport failure instead posts the event built from a Throwable.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.cds.CdsResponseEvent;
import com.newrelic.rpm.model.cds.CdsMetricRequestBody;
import com.newrelic.rpm.model.cds.CdsResponse;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ApplicationDAOImpl$19 implements Callback<CdsResponse> {

    final CdsMetricRequestBody body;
    final ApplicationDAOImpl dao;
    final GraphName graphName;

    ApplicationDAOImpl$19(ApplicationDAOImpl dao, CdsMetricRequestBody body, GraphName graphName) {
        this.dao = dao;
        this.body = body;
        this.graphName = graphName;
    }

    @Override
    public void onResponse(Call<CdsResponse> call, Response<CdsResponse> response) {
        if(response.isSuccessful()) {
            // Both setters run before the post, so subscribers read a response that already names
            // its status and its request.
            response.body().setStatusCode(response.code());
            response.body().setRequestBody(this.body);
            this.dao.bus.post(new CdsResponseEvent(this.graphName, response.body()));
        } else {
            // NRUtils.getThrowable turns the error response into a Throwable, so error statuses
            // reach subscribers the same way transport failures do.
            this.dao.bus.post(new CdsResponseEvent(this.graphName, NRUtils.getThrowable(response)));
        }

    }

    @Override
    public void onFailure(Call<CdsResponse> call, Throwable t) {
        this.dao.bus.post(new CdsResponseEvent(this.graphName, t));
    }
}
