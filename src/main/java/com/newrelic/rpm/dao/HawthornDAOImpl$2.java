/*
 * Delivers an incident index result to the owning HawthornDAOImpl's bus as a list event chosen by
 * val$type. "open" gives HawthornOpenListRetrievedEvent, and any other value gives
 * HawthornAllListRetrievedEvent. A failure posts no HttpFailedEvent, so only the list listeners
 * learn of it.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.hawthorne.HawthornAllListRetrievedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornOpenListRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$2 implements Callback<HawthornIndexResponse> {
   final HawthornDAOImpl this$0;
   final String val$type;

   HawthornDAOImpl$2(HawthornDAOImpl impl, String type) {
      this.this$0 = impl;
      this.val$type = type;
   }

   @Override
   public void onFailure(Call<HawthornIndexResponse> call, Throwable e) {
      // A transport failure has no response, so the event carries a null body and the throwable.
      if(this.val$type.equals("open")) {
         this.this$0.bus.post(new HawthornOpenListRetrievedEvent(null, "open", e));
      } else {
         this.this$0.bus.post(new HawthornAllListRetrievedEvent(null, "all", e));
      }
   }

   /**
    * Error statuses are not filtered out: a non-2xx reply posts a list event whose body is null,
    * with the response attached for inspection.
    */
   @Override
   public void onResponse(Call<HawthornIndexResponse> call, Response<HawthornIndexResponse> response) {
      // val$type must be non-null; the comparison is case-sensitive, so "OPEN" falls into the
      // all-list branch.
      if(this.val$type.equals("open")) {
         this.this$0.bus.post(new HawthornOpenListRetrievedEvent(response.body(), "open", response));
      } else {
         this.this$0.bus.post(new HawthornAllListRetrievedEvent(response.body(), "all", response));
      }

   }
}
