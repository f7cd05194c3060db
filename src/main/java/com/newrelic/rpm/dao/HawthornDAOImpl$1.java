/*
 * Handles the asynchronous result of an incident index request and turns it into events on the bus
 * of the owning HawthornDAOImpl held in this$0. The val$type string picks the event class: exactly
 * "open" yields HawthornOpenListRetrievedEvent, and any other value yields
 * HawthornAllListRetrievedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornAllListRetrievedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornOpenListRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$1 implements Callback<HawthornIndexResponse> {
   final HawthornDAOImpl this$0;
   final String val$type;

   HawthornDAOImpl$1(HawthornDAOImpl impl, String type) {
      this.this$0 = impl;
      this.val$type = type;
   }

   @Override
   public void onFailure(Call<HawthornIndexResponse> call, Throwable e) {
      // The generic failure event is posted first, ahead of the list event that carries the same
      // throwable.
      this.this$0.bus.post(new HttpFailedEvent(e));
      // val$type must be non-null, or equals throws NullPointerException; the match is
      // case-sensitive, so "Open" takes the all-list branch.
      if(this.val$type.equals("open")) {
         this.this$0.bus.post(new HawthornOpenListRetrievedEvent(null, "open", e));
      } else {
         this.this$0.bus.post(new HawthornAllListRetrievedEvent(null, "all", e));
      }

   }

   @Override
   public void onResponse(Call<HawthornIndexResponse> call, Response<HawthornIndexResponse> response) {
      if(this.val$type.equals("open")) {
         this.this$0.bus.post(new HawthornOpenListRetrievedEvent(response.body(), "open", response));
      } else {
         this.this$0.bus.post(new HawthornAllListRetrievedEvent(response.body(), "all", response));
      }

   }
}
