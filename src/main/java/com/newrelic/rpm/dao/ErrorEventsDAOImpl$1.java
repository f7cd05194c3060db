/*
 * Handles an error-detail reply on the owner's bus. A success posts ErrorDetailRetrived with the
 * body. An error status posts an HttpFailedEvent with a throwable from NRUtils.getThrowable and
 * the response. A transport failure posts an HttpFailedEvent with only the throwable.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.ErrorDetailRetrived;
import com.newrelic.rpm.model.core.ErrorModel;
import com.newrelic.rpm.util.NRUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorEventsDAOImpl$1 implements Callback<ErrorModel> {
    /**
     * Used to reach the owner's package-visible bus field.
     */
    final ErrorEventsDAOImpl this$0;

    ErrorEventsDAOImpl$1(ErrorEventsDAOImpl errorEventsDAOImpl) {
        this.this$0 = errorEventsDAOImpl;
    }

    @Override
    public void onResponse(Call<ErrorModel> call, Response<ErrorModel> response) {
        if (response.isSuccessful()) {
            this.this$0.bus.post(new ErrorDetailRetrived(response.body()));
        } else {
            this.this$0.bus.post(new HttpFailedEvent(NRUtils.getThrowable(response), response));
        }
    }

    @Override
    public void onFailure(Call<ErrorModel> call, Throwable t) {
        this.this$0.bus.post(new HttpFailedEvent(t));
    }
}
