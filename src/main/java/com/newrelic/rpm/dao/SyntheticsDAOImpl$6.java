/*
 * Delivers the job details fetched for a check result to EventBus subscribers as a job-retrieved
 * event. A request that fails in transport posts a generic HTTP-failure event instead. The body is
 * forwarded without checking the status, so subscribers receive null for an error response.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.synthetics.SyntheticsResultJobRetrievedEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsJob;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultJobCallback implements Callback<SyntheticsJob> {
        final SyntheticsDAOImpl dao;

        ResultJobCallback(final SyntheticsDAOImpl dao) {
            this.dao = dao;
        }

        @Override
        public void onResponse(Call<SyntheticsJob> call, Response<SyntheticsJob> response) {
            EventBus.getDefault().post(new SyntheticsResultJobRetrievedEvent(response.body()));
        }

        @Override
        public void onFailure(Call<SyntheticsJob> call, Throwable throwable) {
            EventBus.getDefault().post(new HttpFailedEvent(throwable));
        }
    }
