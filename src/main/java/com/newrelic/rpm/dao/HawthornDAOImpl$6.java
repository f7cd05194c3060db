/*
 * Turns the reply to a request with a raw ResponseBody into an IncidentAcknowledgedEvent on the
 * owning DAO's bus. A transport failure posts only HttpFailedEvent.
 */
package com.newrelic.rpm.dao;

import com.newrelic.rpm.event.HttpFailedEvent;
import com.newrelic.rpm.event.IncidentAcknowledgedEvent;
import com.newrelic.rpm.model.login.NRUser;
import com.newrelic.rpm.provider.ProviderHelper;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class HawthornDAOImpl$6 implements Callback<ResponseBody> {
   final HawthornDAOImpl this$0;

   HawthornDAOImpl$6(HawthornDAOImpl impl) {
      this.this$0 = impl;
   }

   @Override
   public void onFailure(Call<ResponseBody> call, Throwable e) {
      this.this$0.bus.post(new HttpFailedEvent(e));
   }

   @Override
   public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
      // Only a raw code of exactly 200 counts. A 204 passes isSuccessful but fails the code check,
      // so it posts the event with a null user.
      if(response.isSuccessful() && response != null && response.raw() != null && response.raw().code() == 200) {
         // The user is looked up through the owner's resolver and mCurrentAccount.
         NRUser currentUser = ProviderHelper.getCurrentUser(this.this$0.resolver, this.this$0.mCurrentAccount);
         this.this$0.bus.post(new IncidentAcknowledgedEvent(currentUser));
      } else {
         this.this$0.bus.post(new IncidentAcknowledgedEvent(null));
      }

   }
}
