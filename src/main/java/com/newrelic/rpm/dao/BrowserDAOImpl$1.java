/*
 * Posts the browser summary to the default EventBus as a BrowserSummaryRetrievedEvent when the
 * response is successful. A non-successful response gets exactly one more attempt through
 * call.clone(), because a Retrofit Call can be executed only once. That second attempt posts
 * either the summary or an HttpFailedEvent built from its response. A transport failure on either
 * attempt posts an HttpFailedEvent carrying the throwable.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.core.BrowserSummaryRetrievedEvent;
import com.newrelic.rpm.model.core.BrowserModel;
import com.newrelic.rpm.util.NRUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BrowserDAOImpl$1 implements Callback<BrowserModel> {
    /**
     * The owning BrowserDAOImpl. No method in this class reads it.
     */
    final BrowserDAOImpl this$0;

    BrowserDAOImpl$1(BrowserDAOImpl browserDAOImpl) {
        this.this$0 = browserDAOImpl;
    }

    @Override
    public void onResponse(Call<BrowserModel> call, Response<BrowserModel> response) {
        if (response.isSuccessful()) {
            EventBus.getDefault().post(new BrowserSummaryRetrievedEvent(response.body()));
            // Returning here stops the retry below from running after a success.
            return;
        }
        // retry the request once before reporting the failure
        call.clone().enqueue(new Callback<BrowserModel>() {
            @Override
            public void onResponse(Call<BrowserModel> call2, Response<BrowserModel> response2) {
                if (response2.isSuccessful()) {
                    EventBus.getDefault().post(new BrowserSummaryRetrievedEvent(response2.body()));
                } else {
                    // NRUtils.getThrowable builds the failure's throwable from the second error
                    // response, so the first error response is never reported.
                    EventBus.getDefault().post(new HttpFailedEvent(NRUtils.getThrowable(response2)));
                }
            }

            @Override
            public void onFailure(Call<BrowserModel> call2, Throwable t) {
                EventBus.getDefault().post(new HttpFailedEvent(t));
            }
        });
    }

    @Override
    public void onFailure(Call<BrowserModel> call, Throwable t) {
        EventBus.getDefault().post(new HttpFailedEvent(t));
    }
}
