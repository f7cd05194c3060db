/*
 * Turns an ErrorResponse request into a ShowErrorsEvent for the captured mobileName. The final
 * boolean is true only for a 2xx reply. impl.isRetrievingErrors is cleared on every path.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowErrorsEvent;
import com.newrelic.rpm.model.core.ErrorResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$8 implements Callback<ErrorResponse> {
    final MobileDAOImpl impl;
    final String mobileName;

    MobileDAOImpl$8(MobileDAOImpl impl, String mobileName) {
        this.impl = impl;
        this.mobileName = mobileName;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        // The flag is cleared once, ahead of the branch, so both the success and HTTP-error cases
        // reset it.
        impl.isRetrievingErrors = false;
        if (response.isSuccessful()) {
            // Only the list from getErrors is forwarded, not the whole ErrorResponse.
            EventBus.getDefault().post(new ShowErrorsEvent(response.body().getErrors(), response, mobileName, null, true));
        } else {
            // On a non-2xx reply the list and Throwable are null, and the response is kept so its
            // status can be read.
            EventBus.getDefault().post(new ShowErrorsEvent(null, response, mobileName, null, false));
        }

    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable error) {
        impl.isRetrievingErrors = false;
        EventBus.getDefault().post(new ShowErrorsEvent(null, null, mobileName, error, false));
    }
}
