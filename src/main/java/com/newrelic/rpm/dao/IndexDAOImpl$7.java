/*
 * Posts one page of server items as a sticky CoreItemsRetrievedEvent with code 1009 and pagination
 * from the "link" header. A null body yields an empty list, and errors post HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.CoreItemsRetrievedEvent;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.papi.PapiPagination;
import com.newrelic.rpm.model.papi.PapiResponse;
import com.newrelic.rpm.util.NRStringUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$7 implements Callback<PapiResponse> {

    @Override
    public void onResponse(final Call<PapiResponse> call, final Response<PapiResponse> Response) {
        if (!Response.isSuccessful()) {
            EventBus.getDefault().post(new HttpFailedEvent(null, Response));
            return;
        }
        // Headers.get returns null when there is no link header, and that null is handed to
        // getPageFromLink as is.
        final PapiPagination coreRollups = NRStringUtils.getPageFromLink(Response.headers().get("link"));
        // The null-body guard means a 2xx response without a body still posts an event, with an
        // empty list.
        EventBus.getDefault().postSticky(new CoreItemsRetrievedEvent((Response.body() != null) ? Response.body().getItems() : new ArrayList<CoreListItem>(), 1009, coreRollups));
    }
    
    public void onFailure(final Call<PapiResponse> call, final Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }

    IndexDAOImpl$7(final IndexDAOImpl index) {
    }
}
