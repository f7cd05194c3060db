/*
 * Handles the second attempt of a count request that HawthornDAOImpl$8 cloned. On success it reads
 * the result size from the body's search pagination and posts HawthornOpenCountRetrievedEvent. An
 * error status or a transport failure posts HttpFailedEvent, and no further attempt follows.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornOpenCountRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.HawthornIndexResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$8$1 implements Callback<HawthornIndexResponse> {
   final HawthornDAOImpl$8 this$1;

   HawthornDAOImpl$8$1(HawthornDAOImpl$8 outer) {
      this.this$1 = outer;
   }

   @Override
   public void onFailure(Call<HawthornIndexResponse> call, Throwable e) {
      // The bus is reached through the outer callback this$1 and then its this$0.
      this.this$1.this$0.bus.post(new HttpFailedEvent(e));
   }

   @Override
   public void onResponse(Call<HawthornIndexResponse> call, Response<HawthornIndexResponse> response) {
      if(response.isSuccessful()) {
         int resultSize = response.body().getSearch().getPagination().getResultSize();
         this.this$1.this$0.bus.post(new HawthornOpenCountRetrievedEvent(resultSize));
      } else {
         this.this$1.this$0.bus.post(new HttpFailedEvent(null, response));
      }

   }
}
