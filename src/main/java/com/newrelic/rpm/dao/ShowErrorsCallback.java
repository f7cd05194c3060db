/*
 * Ends one fetch of a transaction's error list: it clears the DAO's isRetrievingErrors flag and
 * posts a ShowErrorsEvent carrying the transaction name.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowErrorsEvent;
import com.newrelic.rpm.model.core.ErrorResponse;
import com.newrelic.rpm.util.NRUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ShowErrorsCallback implements Callback<ErrorResponse> {

    // Parent DAO Implementation
    private final TransactionDAOImpl dao;
    private final String transName;

    /**
     * Constructor
     *
     * @param dao impl
     */
    ShowErrorsCallback( final TransactionDAOImpl dao, final String transName ) {
        this.dao = dao;
        this.transName = transName;
    }

    @Override
    public void onResponse( final Call<ErrorResponse> call, final Response<ErrorResponse> response ) {
        // Cleared on every outcome, including HTTP errors and transport failures, so the DAO flag
        // never stays set after the request finishes.
        dao.isRetrievingErrors = false;
        if (response.isSuccessful()) {
            // On success the event carries the errors, the response, no throwable and true. An
            // error status instead sends null data, a throwable built from the response and false.
            EventBus.getDefault().post(new ShowErrorsEvent(response.body().getErrors(), response, transName, null, true));
        } else {
            EventBus.getDefault().post(new ShowErrorsEvent(null, null, transName, NRUtils.getThrowable(response), false));
        }
    }

    @Override
    public void onFailure( final Call<ErrorResponse> call, final Throwable t ) {
        dao.isRetrievingErrors = false;
        EventBus.getDefault().post(new ShowErrorsEvent(null, null, transName, t, false));
    }
}
