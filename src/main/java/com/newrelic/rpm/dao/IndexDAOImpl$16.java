/*
 * Filtered query handler for server items. A successful page posts a sticky
 * FilteredCoreItemsRetrievedEvent with code 1009 and pagination from the "link" header; errors
 * post HttpFailedEvent.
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

class IndexDAOImpl$16 implements Callback<PapiResponse> {

    @Override
    public void onResponse(final Call<PapiResponse> call, final Response<PapiResponse> Response) {
        if (Response.isSuccessful()) {
            final PapiPagination coreRollups = NRStringUtils.getPageFromLink(Response.headers().get("link"));
            // Sticky, so a screen that subscribes after the response arrives still receives this
            // page.
            EventBus.getDefault().postSticky(new FilteredCoreItemsRetrievedEvent(Response.body().getItems(), 1009, coreRollups));
            return;
        }
        EventBus.getDefault().post(new HttpFailedEvent(null, Response));
    }
    
    public void onFailure(final Call<PapiResponse> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
    
    IndexDAOImpl$16(final IndexDAOImpl index) {
    }
}
