/*
 * Declares the mobile application requests: listing apps, summaries, errors, metric charts and
 * crash reports, plus changing a crash's state. App endpoints sit under /api/ios/v1, while metric
 * chart and crash endpoints sit under /api/ios/v3. Most calls take duration and end_time as text
 * the caller formats, and a null value leaves that parameter out. The mobile id is a String in
 * some methods and a long in others, and both are written into the path as text.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.core.ErrorResponse;
import com.newrelic.rpm.model.core.MobileModel;
import com.newrelic.rpm.model.core.NREventModel;
import com.newrelic.rpm.model.crash.CrashDetail;
import com.newrelic.rpm.model.crash.CrashReport;
import com.newrelic.rpm.model.crash.CrashSpark;
import com.newrelic.rpm.model.crash.ResolveBody;
import com.newrelic.rpm.model.graphing.V3MetricHolder;

import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MobileDetailService {

    @GET("/api/ios/v1/accounts/{accId}/mobiles.json") Call<List<MobileModel>> getMobileForAccountId(
            @Path("accId") String accountId
            , @Query("end_time") String endTime
    );

    /**
     * Sends no time window, unlike getMobileSummaryById on the summary path.
     */
    @GET("/api/ios/v1/accounts/{accId}/mobiles/{mobileId}.json") Call<MobileModel> getMobileById(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
    );

    @GET("/api/ios/v1/accounts/{accId}/mobiles/{mobileId}/summary.json") Call<MobileModel>
    getMobileSummaryById(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    @GET("/api/ios/v1/accounts/{accId}/mobiles/{mobileId}/errors.json") Call<ErrorResponse>
    getErrorsForMobileIdWithDuration(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    /**
     * Deprecated but still declared. Calling it still builds the same request, with a compile-time
     * warning.
     */
    @Deprecated   @GET("/api/ios/v1/accounts/{accId}/mobiles/{mobileId}/events.json") Call<List<NREventModel>>
    getEventsForMobileIdWithDuration(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    /**
     * The four v3 metric_charts methods share parameters and differ only in the chart file name.
     * Each reply is a map from a key to a V3MetricHolder.
     */
    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/metric_charts/mobile_requests_per_minute.json")
    Call<HashMap<String, V3MetricHolder>> getRequestsPerMinuteForMobileIdWithDuration(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/metric_charts/mobile_app_launches.json")
    Call<HashMap<String, V3MetricHolder>> getLaunchCountForMobileIdWithDuration(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/metric_charts/mobile_error_breakdown.json")
    Call<HashMap<String, V3MetricHolder>> getErrorBreakdownForMobileIdWithDuration(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/metric_charts/mobile_http_response_time.json")
    Call<HashMap<String, V3MetricHolder>> getResponseTimeForMobileIdWithDuration(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    /**
     * The page argument is sent under the query name offset, and state carries crashFilter. For
     * example, page 2 adds offset=2 after duration, end_time and state.
     */
    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/crash_reports.json") Call<CrashReport>
    getCrashesForMobileId(
            @Path("accId") String accountId
            , @Path("mobileId") long mobileId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
            , @Query("state") String crashFilter
            , @Query("offset") int page
    );

    /**
     * getCrashSparkChart and getCrashDetailChart hit the same metric_charts.json path. chart_name
     * picks the chart, and the detail form narrows it further with name and value queries.
     */
    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/metric_charts.json") Call<HashMap<String, CrashSpark>>
    getCrashSparkChart(
            @Path("accId") String accountId
            , @Path("mobileId") long mobileId
            , @Query("chart_name") String chartName
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/metric_charts.json") Call<HashMap<String, CrashSpark>>
    getCrashDetailChart(
            @Path("accId") String accountId
            , @Path("mobileId") long mobileId
            , @Query("chart_name") String chartName
            , @Query("name") String name
            , @Query("value") String value
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    /**
     * Same path as getMobileCrashWithOccurrenceId. This form sends a time window, while that one
     * picks a single occurrence instead.
     */
    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/crash_reports/{crashId}.json") Call<CrashDetail>
    getCrashDetailForCrashId(
            @Path("accId") String accountId
            , @Path("mobileId") long mobileId
            , @Path("crashId") String crashId
            , @Query("duration") String duration
            , @Query("end_time") String endTime
    );

    /**
     * The occurenceId argument goes out as the occurrence query, and the mobile id here is a
     * String.
     */
    @GET("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/crash_reports/{crashId}.json") Call<CrashDetail>
    getMobileCrashWithOccurrenceId(
            @Path("accId") String accountId
            , @Path("mobileId") String mobileId
            , @Path("crashId") String crashId
            , @Query("occurrence") String occurenceId
    );

    /**
     * PUTs the ResolveBody to the same path the crash detail is read from. The reply comes back as
     * an unparsed ResponseBody, which the caller must close to free the connection.
     */
    @PUT("/api/ios/v3/accounts/{accId}/mobiles/{mobileId}/crash_reports/{crashId}.json")
    Call<ResponseBody> resolveOrOpenCrashById(
            @Body ResolveBody body
            , @Path("accId") String accId
            , @Path("mobileId") long appId
            , @Path("crashId") String crashId
    );

}
