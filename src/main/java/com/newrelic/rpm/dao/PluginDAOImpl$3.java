/*
 * Delivers a plugin's event list as a ShowEventsEvent tagged with the captured pluginName, and
 * clears impl.isRetrievingEvents on both outcomes.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.ShowEventsEvent;
import com.newrelic.rpm.model.core.NREventModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PluginDAOImpl$3 implements Callback<List<NREventModel>> {
    final PluginDAOImpl impl;
    final String pluginName;

    PluginDAOImpl$3(PluginDAOImpl impl, String pluginName) {
        this.impl = impl;
        this.pluginName = pluginName;
    }

    @Override
    public void onResponse(Call<List<NREventModel>> call, Response<List<NREventModel>> response) {
        // The flag is cleared before posting on both paths, so it is never left set. This is the
        // same event type MobileDAOImpl$7 uses, with a pluginName in the name slot.
        impl.isRetrievingEvents = false;
        EventBus.getDefault().post(new ShowEventsEvent(response.body(), response, pluginName, null));
    }

    @Override
    public void onFailure(Call<List<NREventModel>> call, Throwable error) {
        impl.isRetrievingEvents = false;
        // On failure, list and response are null and the Throwable is carried in the last slot.
        EventBus.getDefault().post(new ShowEventsEvent(null, null, pluginName, error));
    }
}
