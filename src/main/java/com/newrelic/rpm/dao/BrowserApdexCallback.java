/*
 * Routes the result of one browser Apdex metrics request to EventBus subscribers. The transaction
 * id, duration and end time set in the constructor go with the response into a
 * V3DetailMetricsRetrievedEvent tagged TransBrowserApdex. Transport failures go out instead as an
 * HttpFailedEvent.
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

class BrowserApdexCallback implements Callback<HashMap<String, V3MetricHolder>> {

    // Parent DAO Implementation
    private final TransactionDAOImpl dao;
    private final long transId;
    private final String duration;
    private final String endTime;

    /**
     * Constructor
     *
     * @param dao impl
     */
    BrowserApdexCallback( final TransactionDAOImpl dao, final long transId, final String duration, final String endTime ) {
        this.dao = dao;
        this.transId = transId;
        this.duration = duration;
        this.endTime = endTime;
    }

    @Override
    public void onResponse( final Call<HashMap<String, V3MetricHolder>> call, final Response<HashMap<String, V3MetricHolder>> response ) {
        // Posted for any HTTP status, with a null body when unsuccessful; the end time is parsed
        // to a long here, when the response arrives.
        EventBus.getDefault().post(new V3DetailMetricsRetrievedEvent(transId, duration, NRDateUtils.getEndTimeLong(endTime), response, response.body(), GraphName.TransBrowserApdex));
    }

    @Override
    public void onFailure( final Call<HashMap<String, V3MetricHolder>> call, final Throwable t ) {
        // Only the throwable is passed on.
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
