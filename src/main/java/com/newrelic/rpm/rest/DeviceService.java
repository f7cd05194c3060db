/*
 * Two Retrofit PUTs to one update URL, told apart only by the fixed operation query value. Each
 * sends an access-token header and an NRDevice body and returns the raw ResponseBody.
 */
package com.newrelic.rpm.rest;

import com.newrelic.core.account.entity.NRDevice;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PUT;

public interface DeviceService {

    @PUT("/api/ios/v3/devices/update.json?operation=register")
    Call<ResponseBody> registerDevice(@Header("X-ACCESS-TOKEN") String accessToken, @Body NRDevice device);

    @PUT("/api/ios/v3/devices/update.json?operation=unregister")
    Call<ResponseBody> unregisterDevice(@Header("X-ACCESS-TOKEN") String accessToken, @Body NRDevice device);
}
