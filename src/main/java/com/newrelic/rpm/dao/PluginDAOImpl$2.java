/*
 * Posts detail metrics for one metric summary as a DetailMetricRetrievedEvent. The captured
 * metricSummaryId is attached on both outcomes so subscribers can match the result to its request.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.core.graphing.DetailMetricRetrievedEvent;
import com.newrelic.rpm.model.graphing.NRMetricModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PluginDAOImpl$2 implements Callback<List<NRMetricModel>> {
    final PluginDAOImpl impl;
    final int metricSummaryId;

    PluginDAOImpl$2(PluginDAOImpl impl, int metricSummaryId) {
        this.impl = impl;
        this.metricSummaryId = metricSummaryId;
    }

    @Override
    public void onResponse(Call<List<NRMetricModel>> call, Response<List<NRMetricModel>> response) {
        // The body is null on a non-2xx status. The response is included so subscribers can tell
        // an empty result from an HTTP error.
        EventBus.getDefault().post(new DetailMetricRetrievedEvent(response.body(), response, metricSummaryId));
    }

    @Override
    public void onFailure(Call<List<NRMetricModel>> call, Throwable error) {
        // The Throwable is not forwarded. On failure, subscribers see only a null body and a null
        // response with the metricSummaryId.
        EventBus.getDefault().post(new DetailMetricRetrievedEvent(null, null, metricSummaryId));
    }
}
