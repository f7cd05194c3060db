/*
 * Handles a filtered application query. A successful page posts a sticky
 * FilteredCoreItemsRetrievedEvent with its items, code 1003 and pagination from the "link" header;
 * an HTTP error or a transport failure posts HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.labels_rollups.FilteredCoreItemsRetrievedEvent;
import com.newrelic.rpm.model.papi.PapiPagination;
import com.newrelic.rpm.model.papi.PapiResponse;
import com.newrelic.rpm.util.NRStringUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$15 implements Callback<PapiResponse> {

    @Override
    public void onResponse(final Call<PapiResponse> call, final Response<PapiResponse> Response) {
        if (!Response.isSuccessful()) {
            EventBus.getDefault().post(new HttpFailedEvent(null, Response));
            return;
        }
        if (Response.isSuccessful()) {
            // Headers.get returns null when the response has no link header, and that null goes
            // straight to getPageFromLink.
            final PapiPagination coreRollups = NRStringUtils.getPageFromLink(Response.headers().get("link"));
            EventBus.getDefault().postSticky(new FilteredCoreItemsRetrievedEvent(Response.body().getItems(), 1003, coreRollups));
        }
    }
    
    public void onFailure(final Call<PapiResponse> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
    
    IndexDAOImpl$15(final IndexDAOImpl index) {
    }
}
