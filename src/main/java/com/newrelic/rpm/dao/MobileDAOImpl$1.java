/*
 * Relays the outcome of a MobileModel request onto the default EventBus. Any HTTP response,
 * successful or not, becomes a MobileRetrievedEvent, and a transport failure becomes an
 * HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.MobileRetrievedEvent;
import com.newrelic.rpm.model.core.MobileModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$1 implements Callback<MobileModel> {
    final MobileDAOImpl impl;

    MobileDAOImpl$1(MobileDAOImpl impl) {
        this.impl = impl;
    }

    @Override
    public void onResponse(Call<MobileModel> call, Response<MobileModel> response) {
        // The status is not checked here, so a non-2xx reply still posts MobileRetrievedEvent,
        // with a null body next to the raw response.
        EventBus.getDefault().post(new MobileRetrievedEvent(response.body(), response));
    }

    @Override
    public void onFailure(Call<MobileModel> call, Throwable error) {
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
