package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.TransactionRetrievedEvent;
import com.newrelic.rpm.model.core.TransactionModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the Retrofit result of one transaction fetch into a TransactionRetrievedEvent, or into an
 * HttpFailedEvent on transport failure or an unsuccessful response.
 */
class TransactionRetrievedCallback implements Callback<TransactionModel> {

    // Parent DAO Implementation
    private final TransactionDAOImpl dao;

    /**
     * Constructor
     *
     * @param dao impl
     */
    TransactionRetrievedCallback( final TransactionDAOImpl dao ) {
        this.dao = dao;
    }

    @Override
    public void onResponse( final Call<TransactionModel> call, final Response<TransactionModel> response ) {
        // Retrofit's body() is null for unsuccessful responses, so this check keeps a null model
        // out of the event.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new TransactionRetrievedEvent(response.body(), response));
        } else {
            EventBus.getDefault().post(new HttpFailedEvent(new Exception("HTTP " + response.code())));
        }
    }

    @Override
    public void onFailure( final Call<TransactionModel> call, final Throwable t ) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
