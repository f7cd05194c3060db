/*
 * Reports the outcome of a monitor status change through a status-change event. On a response, the
 * event carries the whole Retrofit response plus its body, so subscribers can inspect the status
 * code. On failure, it carries the throwable and a null monitor; the generic HTTP-failure event is
 * never posted here.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.synthetics.ChangeMonitorStatusEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MonitorStatusCallback implements Callback<SyntheticsMonitor> {
        final SyntheticsDAOImpl dao;

        MonitorStatusCallback(final SyntheticsDAOImpl dao) {
            this.dao = dao;
        }

        @Override
        public void onResponse(Call<SyntheticsMonitor> call, Response<SyntheticsMonitor> response) {
            EventBus.getDefault().post(new ChangeMonitorStatusEvent(response, response.body()));
        }

        @Override
        public void onFailure(Call<SyntheticsMonitor> call, Throwable throwable) {
            EventBus.getDefault().post(new ChangeMonitorStatusEvent(throwable, null));
        }
    }
