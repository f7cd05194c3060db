/*
 * Collects event log items from a response and posts them in one EventLogItemRetrieved event on
 * the owning DAO's bus. A transport failure posts the event with all three arguments null.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.EventLogItemRetrieved;
import com.newrelic.rpm.model.hawthorn.EventLogItem;
import com.newrelic.rpm.model.hawthorn.HawthornEventResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$4 implements Callback<HawthornEventResponse> {
   final HawthornDAOImpl this$0;

   HawthornDAOImpl$4(HawthornDAOImpl impl) {
      this.this$0 = impl;
   }

   @Override
   public void onFailure(Call<HawthornEventResponse> call, Throwable e) {
      this.this$0.bus.post(new EventLogItemRetrieved(null, null, null));
   }

   @Override
   public void onResponse(Call<HawthornEventResponse> call, Response<HawthornEventResponse> response) {
      // On the response path the list is never null: a missing body or events list leaves it
      // empty. For example, an error status yields an empty list with a null body.
      ArrayList<EventLogItem> items = new ArrayList<>();
      if(response.body() != null && response.body().getEvents() != null) {
         items.addAll(response.body().getEvents());
      }

      this.this$0.bus.post(new EventLogItemRetrieved(items, response.body(), response));
   }
}
