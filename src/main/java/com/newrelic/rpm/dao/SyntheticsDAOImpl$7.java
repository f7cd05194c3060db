/*
 * Posts a fetched monitor to EventBus subscribers. Before posting, it calls the DAO's location
 * lookup for the current account, which runs on every response, whatever the status. A transport
 * failure posts only a generic HTTP-failure event and triggers no location lookup.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.synthetics.SyntheticsMonitorRetrievedEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MonitorCallback implements Callback<SyntheticsMonitor> {
        final SyntheticsDAOImpl dao;

        MonitorCallback(final SyntheticsDAOImpl dao) {
            this.dao = dao;
        }

        @Override
        public void onResponse(Call<SyntheticsMonitor> call, Response<SyntheticsMonitor> response) {
            // This call comes before the post, so the lookup is invoked before subscribers receive
            // the monitor event.
            dao.getMonitorLocationsForCurrentAccount();
            EventBus.getDefault().post(new SyntheticsMonitorRetrievedEvent(response.body()));
        }

        @Override
        public void onFailure(Call<SyntheticsMonitor> call, Throwable throwable) {
            EventBus.getDefault().post(new HttpFailedEvent(throwable));
        }
    }
