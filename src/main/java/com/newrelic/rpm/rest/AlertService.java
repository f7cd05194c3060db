/*
 * One Retrofit GET: the token goes in a header, each array element becomes its own account_ids[]
 * query pair, and the reply is parsed as a string-to-string map.
 */
package com.newrelic.rpm.rest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface AlertService {
    @GET("/mobile/v1/account_settings")
    Call<HashMap<String,String>> getIsAccountHawthornEnabled(@Header("X-ACCESS-TOKEN") String accessToken, @Query("account_ids[]") long[] accountId);
}
