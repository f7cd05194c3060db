/*
 * Relays the outcome of an asynchronous availability request onto the default EventBus. A response
 * posts its string-keyed body in an availability event, and a transport failure posts the
 * throwable in a generic HTTP-failure event, so subscribers get the result rather than the caller.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.synthetics.SyntheticsAvailabilityEvent;
import com.newrelic.rpm.model.synthetics.SyntheticsAvailability;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AvailabilityCallback implements Callback<HashMap<String, SyntheticsAvailability>> {
        final SyntheticsDAOImpl dao;

        AvailabilityCallback(final SyntheticsDAOImpl dao) {
            this.dao = dao;
        }

        @Override
        public void onResponse(Call<HashMap<String, SyntheticsAvailability>> call, Response<HashMap<String, SyntheticsAvailability>> response) {
            // Retrofit's body() is null for a non-successful status, so subscribers can receive a
            // null map here.
            EventBus.getDefault().post(new SyntheticsAvailabilityEvent(response.body()));
        }

        @Override
        public void onFailure(Call<HashMap<String, SyntheticsAvailability>> call, Throwable throwable) {
            EventBus.getDefault().post(new HttpFailedEvent(throwable));
        }
    }
