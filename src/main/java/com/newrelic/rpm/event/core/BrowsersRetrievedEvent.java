/*
 * Pairs a list of BrowserModel objects with a raw retrofit Response. The constructor parameter
 * browserModels is stored in the field browsersModels.
 */
package com.newrelic.rpm.event.core;

import com.newrelic.rpm.model.core.BrowserModel;

import java.util.List;

import retrofit2.Response;

public class BrowsersRetrievedEvent {

    private List<BrowserModel> browsersModels;
    private Response response;

    public BrowsersRetrievedEvent(List<BrowserModel> browserModels, Response response) {
        this.browsersModels = browserModels;
        this.response = response;
    }

    public List<BrowserModel> getBrowsersModels() {
        return browsersModels;
    }

    public Response getResponse() {
        return response;
    }

    /**
     * Null counts as empty. Null gives true, an empty list gives true, and a one-element list
     * gives false.
     */
    public boolean getIsEmpty() {
        return browsersModels == null ? true : browsersModels.isEmpty();
    }
}
