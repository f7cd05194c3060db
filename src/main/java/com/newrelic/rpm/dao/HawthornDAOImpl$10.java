/*
 * Relays a violations request result to the owning DAO's bus. Success needs both a 2xx status and
 * a non-null body. Any other reply, and a transport failure, post an empty (null, null) violations
 * event and then an HttpFailedEvent, so violations listeners get a reply on every path.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornViolationsRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.ViolationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$10 implements Callback<ViolationsResponse> {
   final HawthornDAOImpl this$0;

   HawthornDAOImpl$10(HawthornDAOImpl impl) {
      this.this$0 = impl;
   }

   @Override
   public void onFailure(Call<ViolationsResponse> call, Throwable e) {
      this.this$0.bus.post(new HawthornViolationsRetrievedEvent(null, null));
      this.this$0.bus.post(new HttpFailedEvent(e));
   }

   @Override
   public void onResponse(Call<ViolationsResponse> call, Response<ViolationsResponse> response) {
      if(response.isSuccessful() && response.body() != null) {
         // A 2xx reply with an empty body lands in the else branch and is reported as a failure.
         this.this$0.bus.post(new HawthornViolationsRetrievedEvent(response.body(), response));
      } else {
         this.this$0.bus.post(new HawthornViolationsRetrievedEvent(null, null));
         this.this$0.bus.post(new HttpFailedEvent(null, response));
      }

   }
}
