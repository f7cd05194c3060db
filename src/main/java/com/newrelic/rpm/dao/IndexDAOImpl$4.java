/*
 * Routes a health index response to one of two events by the captured type: "open" gives
 * HawthornOpenListRetrievedEvent, and any other value gives HawthornAllListRetrievedEvent. A
 * non-2xx response posts only HttpFailedEvent. A transport failure posts HttpFailedEvent and also
 * the matching list event, with a null body and the Throwable.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornAllListRetrievedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornOpenListRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$4 implements Callback<HawthornIndexResponse> {
    /**
     * Must be non-null, since both callbacks call equals on it.
     */
    final String type;

    @Override
    public void onResponse(final Call<HawthornIndexResponse> call, final Response<HawthornIndexResponse> Response) {
        if (Response.isSuccessful()) {
            if (this.type.equals("open")) {
                EventBus.getDefault().post(new HawthornOpenListRetrievedEvent(Response.body(), "open", Response));
            }
            else {
                EventBus.getDefault().post(new HawthornAllListRetrievedEvent(Response.body(), "all", Response));
            }
        }
        else {
            EventBus.getDefault().post(new HttpFailedEvent(null, Response));
        }
    }
    
    public void onFailure(final Call<HawthornIndexResponse> call, final Throwable t) {
        // On failure two events go out: the generic failure event, plus a list event with a null
        // result and the cause for list subscribers.
        EventBus.getDefault().post(new HttpFailedEvent(t));
        if (this.type.equals("open")) {
            EventBus.getDefault().post(new HawthornOpenListRetrievedEvent(null, "open", t));
        }
        else {
            EventBus.getDefault().post(new HawthornAllListRetrievedEvent(null, "all", t));
        }
    }
    
    IndexDAOImpl$4(final IndexDAOImpl index, final String type) {
        this.type = type;
    }
}
