/*
 * Relays a violations request to the owning DAO's bus. A 2xx status posts
 * HawthornViolationsRetrievedEvent with the body and response; the body is not checked and may be
 * null. An error status or a transport failure posts a (null, null) violations event, then an
 * HttpFailedEvent with the response or the throwable.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornViolationsRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.ViolationsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$5 implements Callback<ViolationsResponse> {
   final HawthornDAOImpl this$0;

   HawthornDAOImpl$5(HawthornDAOImpl impl) {
      this.this$0 = impl;
   }

   @Override
   public void onFailure(Call<ViolationsResponse> call, Throwable e) {
      this.this$0.bus.post(new HawthornViolationsRetrievedEvent(null, null));
      this.this$0.bus.post(new HttpFailedEvent(e));
   }

   @Override
   public void onResponse(Call<ViolationsResponse> call, Response<ViolationsResponse> response) {
      if(response.isSuccessful()) {
         this.this$0.bus.post(new HawthornViolationsRetrievedEvent(response.body(), response));
      } else {
         this.this$0.bus.post(new HawthornViolationsRetrievedEvent(null, null));
         this.this$0.bus.post(new HttpFailedEvent(null, response));
      }

   }
}
