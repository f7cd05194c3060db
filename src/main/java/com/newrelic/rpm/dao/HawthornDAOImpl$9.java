/*
 * Posts event log items from a response to the owning DAO's bus. Only a 2xx reply with a body and
 * a non-null events list posts EventLogItemRetrieved holding the items, body and response. Any
 * other reply, and a transport failure, post an all-null EventLogItemRetrieved followed by
 * HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.EventLogItemRetrieved;
import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.model.hawthorn.EventLogItem;
import com.newrelic.rpm.model.hawthorn.HawthornEventResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$9 implements Callback<HawthornEventResponse> {
   final HawthornDAOImpl this$0;

   HawthornDAOImpl$9(HawthornDAOImpl impl) {
      this.this$0 = impl;
   }

   @Override
   public void onFailure(Call<HawthornEventResponse> call, Throwable e) {
      this.this$0.bus.post(new EventLogItemRetrieved(null, null, null));
      this.this$0.bus.post(new HttpFailedEvent(e));
   }

   @Override
   public void onResponse(Call<HawthornEventResponse> call, Response<HawthornEventResponse> response) {
      ArrayList<EventLogItem> items = new ArrayList<>();
      // A 2xx reply whose body has no events list counts as a failure here. It posts the null
      // event and an HttpFailedEvent carrying that successful response.
      if(response.isSuccessful() && response.body() != null && response.body().getEvents() != null) {
         items.addAll(response.body().getEvents());
         this.this$0.bus.post(new EventLogItemRetrieved(items, response.body(), response));
      } else {
         this.this$0.bus.post(new EventLogItemRetrieved(null, null, null));
         this.this$0.bus.post(new HttpFailedEvent(null, response));
      }

   }
}
