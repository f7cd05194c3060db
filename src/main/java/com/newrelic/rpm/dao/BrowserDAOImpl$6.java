/*
 * Posts the browser metric map as a V3DetailMetricsRetrievedEvent tagged
 * GraphName.BrowserAjaxTime, with the captured browserId and duration, the endTime as a long, the
 * response and its body. A transport failure posts an HttpFailedEvent holding only the throwable.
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

class BrowserDAOImpl$6 implements Callback<HashMap<String, V3MetricHolder>> {
    final BrowserDAOImpl this$0;
    /**
     * Captured per request, so each event is tied to the browser and window that was asked for.
     */
    final long val$browserId;
    final String val$duration;
    final String val$endTime;

    BrowserDAOImpl$6(BrowserDAOImpl browserDAOImpl, long browserId, String duration, String endTime) {
        this.this$0 = browserDAOImpl;
        this.val$browserId = browserId;
        this.val$duration = duration;
        this.val$endTime = endTime;
    }

    @Override
    public void onResponse(Call<HashMap<String, V3MetricHolder>> call, Response<HashMap<String, V3MetricHolder>> response) {
        // The event class is shared with the other browser charts, and only the BrowserAjaxTime
        // tag marks this data as the Ajax series.
        EventBus.getDefault().post(new V3DetailMetricsRetrievedEvent(this.val$browserId, this.val$duration, NRDateUtils.getEndTimeLong(this.val$endTime), response, response.body(), GraphName.BrowserAjaxTime));
    }

    @Override
    public void onFailure(Call<HashMap<String, V3MetricHolder>> call, Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
