/*
 * Declares list requests against the /v2 JSON endpoints and two rollup endpoints. The v2 calls
 * send the account id in the ACCOUNT_ID_HEADER header and their filters as a query map. Paging
 * uses the two Url-based methods, which fetch a full next-page URL with the same header. The
 * rollup calls put the account id in the path instead and take only end_time.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.papi.PapiMobileResponse;
import com.newrelic.rpm.model.papi.PapiPluginResponse;
import com.newrelic.rpm.model.papi.PapiResponse;
import com.newrelic.rpm.model.rollup.RollupModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface PapiService {

    String ACCOUNT_ID_HEADER = "Nr-Account-Id";

    /**
     * Each map entry becomes one query parameter. Retrofit throws when the map, a key or a value
     * is null, so pass an empty map for no filters.
     */
    @GET("/v2/applications.json")
    Call<PapiResponse> getApplicationsFromPublicAPI(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @QueryMap Map<String, String> params
    );

    @GET("/v2/key_transactions.json")
    Call<PapiResponse> getTransactionFromPublicAPI(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @QueryMap Map<String, String> params
    );

    /**
     * Takes no query map, so the first mobile page is unfiltered. Later pages go through
     * getNextPageMobileWithUrl.
     */
    @GET("/v2/mobile_applications.json")
    Call<PapiMobileResponse> getMobileFromPublicAPI(@Header(ACCOUNT_ID_HEADER) String accountId);

    @GET("/v2/servers.json")
    Call<PapiResponse> getServersFromPublicAPI(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @QueryMap Map<String, String> params
    );

    @GET("/v2/browser_applications.json")
    Call<PapiResponse> getBrowsersFromPublicAPI(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @QueryMap Map<String, String> params
    );

    @GET
    Call<PapiResponse> getNextPageWithUrl(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @Url String url
    );

    @GET
    Call<PapiMobileResponse> getNextPageMobileWithUrl(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @Url String url
    );

    @GET("/accounts/{accId}/servers/rollups.json") Call<RollupModel> getServerRollupsForAccId(
            @Path("accId") String accountId
            , @Query("end_time") String endTime
    );

    @GET("/v2/plugins.json") Call<PapiPluginResponse> getPluginMenuItemsForAccountId(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @QueryMap Map<String, String> params
    );

    @GET("/v2/plugins.json")
    Call<PapiResponse> getPluginsFromPublicAPI(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @QueryMap Map<String, String> params
    );

    @GET("/v2/components.json")
    Call<PapiResponse> getPluginComponentsFromPublicAPI(
            @Header(ACCOUNT_ID_HEADER) String accountId
            , @QueryMap Map<String, String> params
    );

    @GET("/accounts/{accId}/applications/rollups.json")
    Call<RollupModel> getApplicationRollupsForAccId(
            @Path("accId") String accountId
            , @Query("end_time") String endTime
    );
}
