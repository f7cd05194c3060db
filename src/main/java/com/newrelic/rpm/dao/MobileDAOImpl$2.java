/*
 * Fetches the mobile summary with one retry. A 2xx reply posts MobileSummaryRetrievedEvent. A
 * non-2xx reply re-sends the same request through MobileDAOImpl$2$1. A transport failure posts
 * HttpFailedEvent at once.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.MobileSummaryRetrievedEvent;
import com.newrelic.rpm.model.core.MobileModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$2 implements Callback<MobileModel> {
    final MobileDAOImpl impl;

    MobileDAOImpl$2(MobileDAOImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<MobileModel> call, Response<MobileModel> response) {
        // In the else branch, clone() is needed because a Retrofit Call can be executed only once.
        // The copy has the same URL and parameters.
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new MobileSummaryRetrievedEvent(response.body(), response));
        } else {
            // Retry the request once before reporting the failure
            call.clone().enqueue(new MobileDAOImpl$2$1(this));
        }

    }

    @Override
    public void onFailure(Call<MobileModel> call, Throwable error) {
        // Only HTTP status failures are retried. A network error on the first attempt is reported
        // immediately, without a second try.
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
