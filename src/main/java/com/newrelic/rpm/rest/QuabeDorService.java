/*
 * Posts a NerdQuery body to a per-account graphql path, with a fixed API key header on each
 * request. The generic QuabeDorResponse is parsed with the holder type each method names.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.cds.NGHostsResponseHolder;
import com.newrelic.rpm.model.quabedor.NGUserHolder;
import com.newrelic.rpm.model.quabedor.QuabeDorResponse;
import com.newrelic.rpm.model.quabedor.NerdQuery;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuabeDorService {

    @Headers({"X-Api-Key:YOUR_API_KEY"})
    @POST("/accounts/{accId}/graphql")
    Call<QuabeDorResponse<NGUserHolder>> getProductsForAccountId(
            @Path("accId") String accountId, @Body NerdQuery query
    );

    /**
     * Same request as getProductsForAccountId, except the account id is a long and the reply holds
     * an NGHostsResponseHolder.
     */
    @Headers({"X-Api-Key:YOUR_API_KEY"})
    @POST("/accounts/{accId}/graphql")
    Call<QuabeDorResponse<NGHostsResponseHolder>> queryQuabeDorForHosts(
            @Path("accId") long accountId, @Body NerdQuery nerdQuery);


}
