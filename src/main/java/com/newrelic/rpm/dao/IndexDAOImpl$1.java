/*
 * Retrofit callback that turns one page of a paged API response into a sticky
 * PaginatedCoreItemsRetrieved event. The event carries the caller's type code, the pagination
 * parsed from the "link" header and that page's items; an HTTP error or a transport failure posts
 * HttpFailedEvent instead.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.PaginatedCoreItemsRetrieved;
import com.newrelic.rpm.model.papi.PapiPagination;
import com.newrelic.rpm.model.papi.PapiResponse;
import com.newrelic.rpm.util.NRStringUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$1 implements Callback<PapiResponse> {
    /**
     * Type code supplied by the creator and copied unchanged into each success event.
     */
    final int type;

    @Override
    public void onResponse(final Call<PapiResponse> call, final Response<PapiResponse> Response) {
        if (Response.isSuccessful()) {
            final PapiPagination coreRollups = NRStringUtils.getPageFromLink(Response.headers().get("link"));
            // postSticky keeps this event in EventBus, so subscribers that register later still
            // receive the latest page.
            EventBus.getDefault().postSticky(new PaginatedCoreItemsRetrieved(this.type, coreRollups, Response.body().getItems()));
            return;
        }
        EventBus.getDefault().post(new HttpFailedEvent(null, Response));
    }
    
    public void onFailure(final Call<PapiResponse> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }

    IndexDAOImpl$1(final IndexDAOImpl index, final int type) {
        this.type = type;
    }
}
