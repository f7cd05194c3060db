/*
 * Forwards the load-size metrics response body onto the default EventBus, tagged with the
 * load-size graph name so subscribers can tell it apart from other metrics events of the same
 * type. A transport failure instead posts a generic HTTP-failure event with the throwable.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.synthetics.SyntheticsMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.synthetics.SyntheticsMetricsResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoadSizeCallback implements Callback<SyntheticsMetricsResponse> {
        final SyntheticsDAOImpl dao;

        LoadSizeCallback(final SyntheticsDAOImpl dao) {
            this.dao = dao;
        }

        @Override
        public void onResponse(Call<SyntheticsMetricsResponse> call, Response<SyntheticsMetricsResponse> response) {
            // No scatter-chart flag is set, unlike the load-times path, and no follow-up request
            // is made.
            EventBus.getDefault().post(new SyntheticsMetricsRetrievedEvent(response.body(), GraphName.SYNTHETICS_LOAD_SIZE));
        }

        @Override
        public void onFailure(Call<SyntheticsMetricsResponse> call, Throwable throwable) {
            EventBus.getDefault().post(new HttpFailedEvent(throwable));
        }
    }
