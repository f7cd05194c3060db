/*
 * Fans one metrics response out to two graphs. The same map of String to V3MetricHolder is posted
 * twice as V3DetailMetricsRetrievedEvent, once tagged MobileNetworkFailure and once
 * MobileHTTPErrorRate. Each post carries the captured mobileId, duration and converted endTime. A
 * transport failure posts a single HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.V3DetailMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.graphing.V3MetricHolder;
import com.newrelic.rpm.util.NRDateUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$4 implements Callback<HashMap<String, V3MetricHolder>> {
    final MobileDAOImpl impl;
    final long mobileId;
    final String duration;
    final String endTime;

    MobileDAOImpl$4(MobileDAOImpl impl, long mobileId, String duration, String endTime) {
        this.impl = impl;
        this.mobileId = mobileId;
        this.duration = duration;
        this.endTime = endTime;
    }

    @Override
    public void onResponse(Call<HashMap<String, V3MetricHolder>> call, Response<HashMap<String, V3MetricHolder>> response) {
        // Both posts pass the same response and body, and getEndTimeLong runs once per event. The
        // GraphName tag is the only thing that distinguishes the two events for subscribers.
        EventBus.getDefault().post(new V3DetailMetricsRetrievedEvent(mobileId, duration, NRDateUtils.getEndTimeLong(endTime), response, response.body(), GraphName.MobileNetworkFailure));
        EventBus.getDefault().post(new V3DetailMetricsRetrievedEvent(mobileId, duration, NRDateUtils.getEndTimeLong(endTime), response, response.body(), GraphName.MobileHTTPErrorRate));
    }

    @Override
    public void onFailure(Call<HashMap<String, V3MetricHolder>> call, Throwable error) {
        // On failure, neither graph receives a metrics event, only the generic HttpFailedEvent.
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
