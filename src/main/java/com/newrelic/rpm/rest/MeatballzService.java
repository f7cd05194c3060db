/*
 * Declares per-account requests that take the account id in the path and a routing value in the
 * X-Dest header. Six methods post a MeatballzQuery to the same /v1/accounts/{accId}/ path and
 * differ only in the type the reply is parsed into, so the caller picks the method whose type fits
 * what the query asks for. Contexts and violation searches each have two overloads: one with a
 * model body and one with a String body. The fixtures path is read with GET and written with POST.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.meatballz.MBContextBody;
import com.newrelic.rpm.model.meatballz.MBSearchViolationBody;
import com.newrelic.rpm.model.meatballz.MeatballzChartResponse;
import com.newrelic.rpm.model.meatballz.MeatballzContextResponse;
import com.newrelic.rpm.model.meatballz.MeatballzEventsCountResponse;
import com.newrelic.rpm.model.meatballz.MeatballzEventsListResponse;
import com.newrelic.rpm.model.meatballz.MeatballzFilteredKeysResponse;
import com.newrelic.rpm.model.meatballz.MeatballzFixtureResponse;
import com.newrelic.rpm.model.meatballz.MeatballzKeysResponse;
import com.newrelic.rpm.model.meatballz.MeatballzProcessIdNameResponse;
import com.newrelic.rpm.model.meatballz.MeatballzQuery;
import com.newrelic.rpm.model.meatballz.MeatballzViolationResponse;
import com.newrelic.rpm.model.meatballz.SavedFilterResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MeatballzService {

    String ACCOUNT_ID_HEADER = "Nr-Account-Id";

    /**
     * Example: getEvents and getEventsCount can send the same query to the same URL. Only the
     * parse target differs, MeatballzEventsListResponse versus MeatballzEventsCountResponse.
     */
    @POST("/v1/accounts/{accId}/")
    Call<MeatballzEventsListResponse> getEvents(
            @Path("accId") String accId
            , @Body MeatballzQuery body
            , @Header("X-Dest") String xdest
    );

    @POST("/v1/accounts/{accId}/")
    Call<MeatballzEventsCountResponse> getEventsCount(
            @Path("accId") String accId
            , @Body MeatballzQuery body
            , @Header("X-Dest") String xdest
    );

    @POST("/v1/accounts/{accId}/")
    Call<MeatballzFilteredKeysResponse> getFilterKeysWithQuery(
            @Path("accId") String accId
            , @Body MeatballzQuery body
            , @Header("X-Dest") String xdest
    );

    @POST("/v1/accounts/{accId}/")
    Call<MeatballzKeysResponse> getFilterKeys(
            @Path("accId") String accId
            , @Body MeatballzQuery body
            , @Header("X-Dest") String xdest
    );

    @POST("/v1/accounts/{accId}/")
    Call<MeatballzChartResponse> getDataForCharts(
            @Path("accId") String accId
            , @Body MeatballzQuery body
            , @Header("X-Dest") String xdest
    );

    /**
     * Same request as getDataForCharts, with the parameters under different names.
     */
    @POST("/v1/accounts/{accId}/")
    Call<MeatballzChartResponse> getProcessCharts(
            @Path("accId") String accountId
            , @Body MeatballzQuery query
            , @Header("X-Dest") String destination);

    @POST("/v1/accounts/{accId}/contexts")
    Call<MeatballzContextResponse> getContext(
            @Path("accId") String accId
            , @Body MBContextBody body
            , @Header("X-Dest") String xdest
    );

    /**
     * String overload of getContext. How the String is written into the body depends on the
     * converter the Retrofit instance is built with.
     */
    @POST("/v1/accounts/{accId}/contexts")
    Call<MeatballzContextResponse> getContext(
            @Path("accId") String accId
            , @Body String query
            , @Header("X-Dest") String xdest
    );

    @POST("/v1/accounts/{accId}/")
    Call<MeatballzProcessIdNameResponse> getProcessIdsAndNames(
            @Path("accId") String accId
            , @Body MeatballzQuery body
            , @Header("X-Dest") String xdest
    );

    @POST("/v1/accounts/{accId}/alerts/searchViolations")
    Call<MeatballzViolationResponse> getViolations(
            @Path("accId") String accId
            , @Body MBSearchViolationBody body
            , @Header("X-Dest") String xdest
    );

    /**
     * String overload of getViolations, for callers whose search body is already built as text.
     */
    @POST("/v1/accounts/{accId}/alerts/searchViolations")
    Call<MeatballzViolationResponse> getViolations(
            @Path("accId") String accId
            , @Body String query
            , @Header("X-Dest") String xdest
    );

    @GET("/v1/users/{userId}/fixtures")
    Call<MeatballzFixtureResponse> getFavoritedSavedFilters(
            @Path("userId") long userId
            , @Header("X-Dest") String xdest
    );

    @GET("/v1/accounts/{accId}/savedFilters")
    Call<SavedFilterResponse> getsavedMeatBallzFilters(
            @Path("accId") String accId
            , @Header("X-Dest") String xdest

    );

    /**
     * A POST with no body to the fixtures path that getFavoritedSavedFilters reads. Void means the
     * reply body is dropped and only the status matters.
     */
    @POST("/v1/users/{userId}/fixtures")
    Call<Void> showInfrastructure(
            @Path("userId") long userId
            , @Header("X-Dest") String xdest
    );

}
