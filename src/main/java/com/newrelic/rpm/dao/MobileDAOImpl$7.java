/*
 * Delivers an event list for the captured mobileName as a ShowEventsEvent and clears
 * impl.isRetrievingEvents on both outcomes.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowEventsEvent;
import com.newrelic.rpm.model.core.NREventModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$7 implements Callback<List<NREventModel>> {
    final MobileDAOImpl impl;
    final String mobileName;

    MobileDAOImpl$7(MobileDAOImpl impl, String mobileName) {
        this.impl = impl;
        this.mobileName = mobileName;
    }

    @Override
    public void onResponse(Call<List<NREventModel>> call, Response<List<NREventModel>> response) {
        // The flag is reset before posting on both paths, so it is never left set after a reply or
        // a failure.
        impl.isRetrievingEvents = false;
        EventBus.getDefault().post(new ShowEventsEvent(response.body(), response, mobileName, null));
    }

    @Override
    public void onFailure(Call<List<NREventModel>> call, Throwable error) {
        impl.isRetrievingEvents = false;
        // On failure, list and response are null and the Throwable fills the last slot.
        // Subscribers tell the two outcomes apart by which slots are null.
        EventBus.getDefault().post(new ShowEventsEvent(null, null, mobileName, error));
    }
}
