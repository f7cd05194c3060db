/*
 * Carries a retrieved rollup model, the raw Retrofit response it came with and the integer product
 * id it belongs to.
 */
package com.newrelic.rpm.event.labels_rollups;

import com.newrelic.rpm.model.rollup.RollupModel;

import retrofit2.Response;

public class RollupsRetrievedEvent {

    private RollupModel rollupModel;
    /**
     * Raw Response type: body() on it yields Object, so a typed read needs a cast.
     */
    private Response response;
    private int prodId;

    public RollupsRetrievedEvent(RollupModel rollupModel, Response response, int prodId) {
        this.rollupModel = rollupModel;
        this.response = response;
        this.prodId = prodId;
    }

    public RollupModel getRollupModel() {
        return rollupModel;
    }

    public Response getResponse() {
        return response;
    }

    public int getProdId() {
        return prodId;
    }
}
