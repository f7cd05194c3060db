/*
 * Handles an error-list reply and always posts a ShowErrorsEvent carrying the captured app name,
 * using the default EventBus rather than the owner's bus. A success sorts the errors with
 * ErrorDateComparator, then posts them with the response and a true flag. An error status posts a
 * null list with the response and false. A transport failure posts the throwable with no list and
 * no response.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowErrorsEvent;
import com.newrelic.rpm.model.core.ErrorResponse;
import com.newrelic.rpm.util.comparator.ErrorDateComparator;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ErrorEventsDAOImpl$2 implements Callback<ErrorResponse> {
    final ErrorEventsDAOImpl this$0;
    final String val$appName;

    ErrorEventsDAOImpl$2(ErrorEventsDAOImpl errorEventsDAOImpl, String appName) {
        this.this$0 = errorEventsDAOImpl;
        this.val$appName = appName;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        if (response.isSuccessful()) {
            try {
                // Any exception from sorting, including one from a null error list, is caught, so
                // the success event below is still posted.
                Collections.sort(response.body().getErrors(), new ErrorDateComparator());
            } catch (Exception e) {
            }
            EventBus.getDefault().post(new ShowErrorsEvent(response.body().getErrors(), response, this.val$appName, null, true));
            return;
        }
        EventBus.getDefault().post(new ShowErrorsEvent(null, response, this.val$appName, null, false));
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        EventBus.getDefault().post(new ShowErrorsEvent(null, null, this.val$appName, t, false));
    }
}
