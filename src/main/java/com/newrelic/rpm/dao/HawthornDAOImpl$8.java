/*
 * Reports the result size of an index request as HawthornOpenCountRetrievedEvent on the owning
 * DAO's bus. An error status gets exactly one more attempt, handled by HawthornDAOImpl$8$1, which
 * reports failure instead of retrying again. A transport failure is not retried.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornOpenCountRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$8 implements Callback<HawthornIndexResponse> {
   final HawthornDAOImpl this$0;

   HawthornDAOImpl$8(HawthornDAOImpl impl) {
      this.this$0 = impl;
   }

   @Override
   public void onFailure(Call<HawthornIndexResponse> call, Throwable e) {
      this.this$0.bus.post(new HttpFailedEvent(e));
   }

   @Override
   public void onResponse(Call<HawthornIndexResponse> call, Response<HawthornIndexResponse> response) {
      if(response.isSuccessful()) {
         // The count comes from body, then search, then pagination; for example, a result size of
         // 12 posts a count of 12.
         int resultSize = response.body().getSearch().getPagination().getResultSize();
         this.this$0.bus.post(new HawthornOpenCountRetrievedEvent(resultSize));
      } else {
         // retry the request once
         Call<HawthornIndexResponse> retry = call.clone();
         // Cloned because a Retrofit Call can be executed only once; the clone repeats the same
         // request.
         retry.enqueue(new HawthornDAOImpl$8$1(this));
      }

   }
}
