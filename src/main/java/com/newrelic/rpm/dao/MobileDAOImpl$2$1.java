/*
 * Second-attempt callback for the mobile summary retry started in MobileDAOImpl$2. A 2xx reply
 * posts MobileSummaryRetrievedEvent, while a further non-2xx reply or a transport failure posts
 * HttpFailedEvent instead of retrying again.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.graphing.MobileSummaryRetrievedEvent;
import com.newrelic.rpm.model.core.MobileModel;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class MobileDAOImpl$2$1 implements Callback<MobileModel> {
    final MobileDAOImpl$2 parent;

    MobileDAOImpl$2$1(MobileDAOImpl$2 parent) {
        this.parent = parent;
    }

    @Override
    public void onResponse(Call<MobileModel> call, Response<MobileModel> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new MobileSummaryRetrievedEvent(response.body(), response));
        } else {
            // This ends the retry chain: no further clone is made, so a request is sent at most
            // twice. The event carries the failing response with a null Throwable.
            EventBus.getDefault().post(new HttpFailedEvent(null, response));
        }

    }

    @Override
    public void onFailure(Call<MobileModel> call, Throwable error) {
        EventBus.getDefault().post(new HttpFailedEvent(error));
    }
}
