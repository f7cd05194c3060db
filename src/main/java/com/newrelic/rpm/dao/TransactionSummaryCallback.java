/*
 * Forwards the result of one transaction summary request to the default EventBus: any response
 * becomes a TransactionSummaryRetrievedEvent, and a transport failure becomes an HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.TransactionSummaryRetrievedEvent;
import com.newrelic.rpm.model.graphing.TransactionSummary;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class TransactionSummaryCallback implements Callback<TransactionSummary> {

    // Parent DAO implementation
    private final TransactionDAOImpl dao;

    /**
     * Constructor
     *
     * @param dao impl
     */
    TransactionSummaryCallback( final TransactionDAOImpl dao ) {
        this.dao = dao;
    }

    @Override
    public void onResponse( final Call<TransactionSummary> call, final Response<TransactionSummary> response ) {
        // The status is not checked; on an unsuccessful response the body is null and the raw
        // response carries the status.
        EventBus.getDefault().post(new TransactionSummaryRetrievedEvent(response.body(), response));
    }

    @Override
    public void onFailure( final Call<TransactionSummary> call, final Throwable t ) {
        // Only the throwable is forwarded.
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
