/*
 * Retrofit callback for loading one incident. On success it stores the incident on the fragment,
 * derives the event parameter list from the incident's events, and then calls loadEvents. On a
 * null or unsuccessful response, or a failed call, it posts a V2IncidentDetailFailedEvent carrying
 * the incident ID to the default EventBus.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.event.V2IncidentDetailFailedEvent;
import com.newrelic.rpm.model.core.IncidentModel;
import com.newrelic.rpm.util.NRStringUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IncidentDetailFragment$2 implements Callback<IncidentModel> {

    final IncidentDetailFragment fragment;

    IncidentDetailFragment$2(IncidentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<IncidentModel> call, Response<IncidentModel> response) {

        if (response == null || !response.isSuccessful()) {
            // The null throwable separates a bad or missing response from a network failure;
            // onFailure passes the exception instead.
            EventBus.getDefault().post(new V2IncidentDetailFailedEvent(null, String.valueOf(fragment.incidentId)));
            return;
        }

        fragment.mIncident = response.body();
        fragment.mEventParams = NRStringUtils.getEventsParamList(fragment.mIncident.getEvents());
        fragment.loadEvents();
    }

    @Override
    public void onFailure(Call<IncidentModel> call, Throwable t) {
        EventBus.getDefault().post(new V2IncidentDetailFailedEvent(t, String.valueOf(fragment.incidentId)));
    }
}
