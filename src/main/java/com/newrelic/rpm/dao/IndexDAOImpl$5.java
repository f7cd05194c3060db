/*
 * Posts the open or all list event for every HTTP response, successful or not, with the body
 * passed straight through; transport failures post nothing.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.hawthorne.HawthornAllListRetrievedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornOpenListRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class IndexDAOImpl$5 implements Callback<HawthornIndexResponse> {
    final String type;

    @Override
    public void onResponse(final Call<HawthornIndexResponse> call, final Response<HawthornIndexResponse> Response) {
        // Any type other than exactly "open" is treated as "all"; for a non-2xx response
        // Retrofit's body() is null, so the event carries null alongside the Response.
        if (this.type.equals("open")) {
            EventBus.getDefault().post(new HawthornOpenListRetrievedEvent(Response.body(), "open", Response));
        }
        else {
            EventBus.getDefault().post(new HawthornAllListRetrievedEvent(Response.body(), "all", Response));
        }
    }
    
    public void onFailure(final Call<HawthornIndexResponse> call, final Throwable t) {
    }
    
    IndexDAOImpl$5(final IndexDAOImpl index, final String type) {
        this.type = type;
    }
}
