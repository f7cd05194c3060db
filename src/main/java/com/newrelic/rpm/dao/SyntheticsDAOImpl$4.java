/*
 * Posts the list of failure events returned by the request onto the default EventBus, tagged with
 * the failure graph name. A transport failure posts a generic HTTP-failure event instead. The body
 * is passed on without checking the status, so a non-successful response arrives as a null list.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.synthetics.SyntheticsFailuresEvent;
import com.newrelic.rpm.model.graphing.GraphName;
import com.newrelic.rpm.model.synthetics.SyntheticsEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class FailuresCallback implements Callback<List<SyntheticsEvent>> {
        final SyntheticsDAOImpl dao;

        FailuresCallback(final SyntheticsDAOImpl dao) {
            this.dao = dao;
        }

        @Override
        public void onResponse(Call<List<SyntheticsEvent>> call, Response<List<SyntheticsEvent>> response) {
            EventBus.getDefault().post(new SyntheticsFailuresEvent(response.body(), GraphName.SYNTHETICS_FAILURE));
        }

        @Override
        public void onFailure(Call<List<SyntheticsEvent>> call, Throwable throwable) {
            EventBus.getDefault().post(new HttpFailedEvent(throwable));
        }
    }
