/*
 * Reads a user's fixtures with fixed JSON, API-version and client-type headers, plus account,
 * access-token and X-Dest headers supplied per call.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.meatballz.MeatballzFixtureResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Path;

public interface MBUserService {

    String ACCOUNT_ID_HEADER = "Nr-Account-Id";

    @GET("/v1/users/{userId}/fixtures")
    @Headers({
            "Content-Type:application/json",
            "NR-API-VERSION:v1",
            "NR-CLIENT-TYPE:mobile"

    })
    Call<MeatballzFixtureResponse> shouldShowInfrastructure(@Header(value = MBUserService.ACCOUNT_ID_HEADER) String accId,
                                                            @Header("X-Access-Token") String token,
                                                            @Path("userId") long userId,
                                                            @Header("X-Dest") String xdest);
}
