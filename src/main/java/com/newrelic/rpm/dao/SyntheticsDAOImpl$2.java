/*
 * Handles the load-times metrics response by making a second, blocking request for duration data
 * points grouped by location, over the same monitor and time window. It then posts a metrics event
 * with the first response's body and a scatter-chart flag read from the data points. The
 * constructor captures the monitor id and range so that the follow-up query matches the original
 * request. The DAO supplies the service and the current account id. If the follow-up fails, the
 * exception is logged and the event is posted without the flag.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.synthetics.SyntheticsMetricsRetrievedEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.synthetics.SyntheticsDataPointResponse;
import com.newrelic.rpm.model.synthetics.SyntheticsMetricsResponse;
import com.newrelic.rpm.util.NRConfig;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class LoadTimesCallback implements Callback<SyntheticsMetricsResponse> {
        final SyntheticsDAOImpl dao;
        final String monitorId;
        final long sinceDate;
        final long untilDate;

        LoadTimesCallback(SyntheticsDAOImpl dao, final String monitorId, final long sinceDate, final long untilDate) {
            this.dao = dao;
            this.monitorId = monitorId;
            this.sinceDate = sinceDate;
            this.untilDate = untilDate;
        }

        @Override
        public void onResponse(Call<SyntheticsMetricsResponse> call, Response<SyntheticsMetricsResponse> response) {
            try {
                Response<SyntheticsDataPointResponse> dataPointsResponse = dao.mService.getDataPoints(dao.mCurrentAccountId, monitorId, "duration", "location", true, sinceDate, untilDate)
                        .execute();
                // If this body is null, the next line throws NullPointerException, and the catch
                // turns that into the event without the flag.
                SyntheticsDataPointResponse data = dataPointsResponse.body();
                EventBus.getDefault().post(new SyntheticsMetricsRetrievedEvent(response.body(), GraphName.SYNTHETICS_LOAD_TIMES, data.shouldUseScatterChart()));
            } catch(Exception ex) {
                NRConfig.logExceptionWithCollector(ex);
                // Fall back to the event without the scatter chart option
                EventBus.getDefault().post(new SyntheticsMetricsRetrievedEvent(response.body(), GraphName.SYNTHETICS_LOAD_TIMES));
            }
        }

        @Override
        public void onFailure(Call<SyntheticsMetricsResponse> call, Throwable throwable) {
            EventBus.getDefault().post(new HttpFailedEvent(throwable));
        }
    }
