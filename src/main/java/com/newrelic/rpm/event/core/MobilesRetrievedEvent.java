/*
 * Pairs a list of MobileModel objects with a raw retrofit Response, both stored as given.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.MobileModel;

import java.util.List;

import retrofit2.Response;

public class MobilesRetrievedEvent {

    private List<MobileModel> mobiles;
    private Response response;

    public MobilesRetrievedEvent(List<MobileModel> mobiles, Response response) {
        this.mobiles = mobiles;
        this.response = response;
    }

    public List<MobileModel> getMobiles() {
        return mobiles;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Null is treated as empty. Null gives true, an empty list gives true, and two mobiles give
     * false.
     */
    public boolean getIsEmpty() {
        return mobiles == null ? true : mobiles.isEmpty();
    }
}
