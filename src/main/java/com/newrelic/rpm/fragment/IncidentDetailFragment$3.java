/*
 * Retrofit callback for an incident's event list. A successful body is turned into chart events
 * using the current account and the loaded incident, and the fragment's layout is then refreshed
 * on the UI thread. An unsuccessful status or a failed call is posted to the default EventBus as
 * an HttpFailedEvent.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.model.core.IncidentEvent;
import com.newrelic.rpm.util.IncidentEventUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IncidentDetailFragment$3 implements Callback<List<IncidentEvent>> {

    final IncidentDetailFragment fragment;

    IncidentDetailFragment$3(IncidentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<List<IncidentEvent>> call, Response<List<IncidentEvent>> response) {
        if (response.isSuccessful()) {
            fragment.mEvents = IncidentEventUtils.createdSingleChartEvents(fragment.currentAccount, response.body(), fragment.mIncident);

            // mEvents is stored even when the fragment has lost its activity; only the layout
            // refresh is skipped in that case.
            if (fragment.getActivity() == null) return;
            fragment.getActivity().runOnUiThread(() -> fragment.updateLayout());
        } else {
            // The response is attached so that subscribers can inspect its status.
            EventBus.getDefault().post(new HttpFailedEvent(new Throwable("the call was not successful"), response));
        }
    }

    @Override
    public void onFailure(Call<List<IncidentEvent>> call, Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
