/*
 * Delivers a single check result, fetched asynchronously, to EventBus subscribers as a
 * result-retrieved event. When the request itself fails, it posts a generic HTTP-failure event
 * carrying the throwable. No status code is checked, so an error response reaches subscribers as a
 * null body.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.synthetics.SyntheticsResultRetrievedEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsResult;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ResultCallback implements Callback<SyntheticsResult> {
        final SyntheticsDAOImpl dao;

        ResultCallback(final SyntheticsDAOImpl dao) {
            this.dao = dao;
        }

        @Override
        public void onResponse(Call<SyntheticsResult> call, Response<SyntheticsResult> response) {
            EventBus.getDefault().post(new SyntheticsResultRetrievedEvent(response.body()));
        }

        @Override
        public void onFailure(Call<SyntheticsResult> call, Throwable throwable) {
            EventBus.getDefault().post(new HttpFailedEvent(throwable));
        }
    }
