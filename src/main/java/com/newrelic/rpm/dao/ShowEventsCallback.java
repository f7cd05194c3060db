/*
 * Ends one fetch of a transaction's event list by clearing the DAO's isRetrievingEvents flag and
 * posting a ShowEventsEvent named for the transaction.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowEventsEvent;
import com.newrelic.rpm.model.core.NREventModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShowEventsCallback implements Callback<List<NREventModel>> {

    // Parent DAO Implementation
    private final TransactionDAOImpl dao;
    private final String transName;

    /**
     * Constructor
     *
     * @param dao impl
     */
    ShowEventsCallback( final TransactionDAOImpl dao, final String transName ) {
        this.dao = dao;
        this.transName = transName;
    }

    @Override
    public void onResponse( final Call<List<NREventModel>> call, final Response<List<NREventModel>> response ) {
        // Cleared before posting, on both paths.
        dao.isRetrievingEvents = false;
        // Posted for any HTTP status with a null throwable; on an error status Retrofit's body()
        // is null.
        EventBus.getDefault().post(new ShowEventsEvent(response.body(), response, transName, null));
    }

    @Override
    public void onFailure( final Call<List<NREventModel>> call, final Throwable t ) {
        dao.isRetrievingEvents = false;
        // On a transport failure the event has no data or response, only the throwable.
        EventBus.getDefault().post(new ShowEventsEvent(null, null, transName, t));
    }
}
