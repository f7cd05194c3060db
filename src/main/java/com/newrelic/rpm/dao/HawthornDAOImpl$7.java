/*
 * Forwards a list of violation chart metrics to the owning DAO's bus once the request succeeds. A
 * transport failure posts an HttpFailedEvent. An error status posts nothing at all, so listeners
 * waiting for ViolationChartMetricsRetrievedEvent get no reply.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.hawthorne.ViolationChartMetricsRetrievedEvent;
import com.newrelic.rpm.model.hawthorn.ViolationChartMetric;
import com.newrelic.rpm.util.NRConfig;

import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$7 implements Callback<List<ViolationChartMetric>> {
   final HawthornDAOImpl this$0;

   HawthornDAOImpl$7(HawthornDAOImpl impl) {
      this.this$0 = impl;
   }

   @Override
   public void onFailure(Call<List<ViolationChartMetric>> call, Throwable e) {
      this.this$0.bus.post(new HttpFailedEvent(e));
   }

   @Override
   public void onResponse(Call<List<ViolationChartMetric>> call, Response<List<ViolationChartMetric>> response) {
      if(response.isSuccessful()) {
         List<ViolationChartMetric> metrics = response.body();
         Iterator<ViolationChartMetric> iterator = metrics.iterator();

         // Logs one message per metric without changing the list; for example, three metrics give
         // three identical log lines before the event is posted.
         while(iterator.hasNext()) {
            iterator.next();
            NRConfig.logMsg("there are metrics");
         }

         this.this$0.bus.post(new ViolationChartMetricsRetrievedEvent(metrics));
      }

   }
}
