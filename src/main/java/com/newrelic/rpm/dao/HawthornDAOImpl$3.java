/*
 * Reports the fetch of the incident named by val$incidentId to the owning DAO's bus. A transport
 * failure posts HawthornIncidentDetailFailedEvent with the throwable and that id. Any HTTP reply
 * posts IncidentDetailRetrievedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.IncidentDetailRetrievedEvent;
import com.newrelic.rpm.event.hawthorne.HawthornIncidentDetailFailedEvent;
import com.newrelic.rpm.model.hawthorn.HawthornIncidentDetail;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$3 implements Callback<HawthornIncidentDetail> {
   final HawthornDAOImpl this$0;
   final String val$incidentId;

   HawthornDAOImpl$3(HawthornDAOImpl impl, String incidentId) {
      this.this$0 = impl;
      this.val$incidentId = incidentId;
   }

   @Override
   public void onFailure(Call<HawthornIncidentDetail> call, Throwable e) {
      this.this$0.bus.post(new HawthornIncidentDetailFailedEvent(e, this.val$incidentId));
   }

   @Override
   public void onResponse(Call<HawthornIncidentDetail> call, Response<HawthornIncidentDetail> response) {
      // The status is not checked, so on a non-2xx reply the event carries a null body alongside
      // the response.
      this.this$0.bus.post(new IncidentDetailRetrievedEvent(response.body(), response));
   }
}
