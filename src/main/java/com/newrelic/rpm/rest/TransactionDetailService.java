/*
 * Declares Retrofit GET endpoints for one account's named transactions. These cover a summary,
 * several v3 metric-chart series, the transaction record, its events and errors, and the account's
 * key-transaction list. Each per-transaction method binds accId and transId into the path and
 * passes duration and end_time as query strings, so passing the same values gives the same window
 * across summary, charts, events and errors. The chart methods return string-keyed maps of
 * V3MetricHolder and differ only in the chart file requested. Each method only builds a Call that
 * the caller must execute or enqueue.
 */
package com.newrelic.rpm.rest;

import com.newrelic.rpm.model.core.ErrorResponse;
import com.newrelic.rpm.model.core.NREventModel;
import com.newrelic.rpm.model.core.TransactionModel;
import com.newrelic.rpm.model.core.TransactionV2Model;
import com.newrelic.rpm.model.graphing.TransactionSummary;
import com.newrelic.rpm.model.graphing.V3MetricHolder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TransactionDetailService {

    /**
     * The summary uses the v1 path while the charts below use v3; both take the same four
     * arguments in the same order.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/summary.json")
    Call<TransactionSummary> getSummaryForTransactionIdWithDuration(@Path("accId") String accId,
                                                                    @Path("transId") String id,
                                                                    @Query("duration") String duration,
                                                                    @Query("end_time") String endtime);

    /**
     * Fetches the app-server chart for one transaction. A null duration or end_time leaves that
     * parameter out of the URL rather than sending an empty value.
     */
    @GET("/api/ios/v3/accounts/{accId}/named_transactions/{transId}/metric_charts/kt_app_server.json")
    Call<HashMap<String, V3MetricHolder>> getAppServerForNamedTransactionIdWithDuration(@Path("accId") String accId,
                                                                                        @Path("transId") String id,
                                                                                        @Query("duration") String duration,
                                                                                        @Query("end_time") String endtime);

    /**
     * Fetches the throughput chart from the same app-server family for the same window.
     */
    @GET("/api/ios/v3/accounts/{accId}/named_transactions/{transId}/metric_charts/kt_app_server_throughput.json")
    Call<HashMap<String, V3MetricHolder>> getAppServerThroughputForNamedTransactionIdWithDuration(@Path("accId") String accId,
                                                                                                  @Path("transId") String id,
                                                                                                  @Query("duration") String duration,
                                                                                                  @Query("end_time") String endtime);

    /**
     * Fetches the error-rate chart. Its response shape matches the other charts, so the same
     * handling code can read any of them.
     */
    @GET("/api/ios/v3/accounts/{accId}/named_transactions/{transId}/metric_charts/kt_error_rate.json")
    Call<HashMap<String, V3MetricHolder>> getErrorRateForNamedTransactionIdWithDuration(@Path("accId") String accId,
                                                                                        @Path("transId") String id,
                                                                                        @Query("duration") String duration,
                                                                                        @Query("end_time") String endtime);

    @GET("/api/ios/v3/accounts/{accId}/named_transactions/{transId}/metric_charts/kt_apdex.json")
    Call<HashMap<String, V3MetricHolder>> getApdexForNamedTransactionIdWithDuration(@Path("accId") String accId,
                                                                                    @Path("transId") String id,
                                                                                    @Query("duration") String duration,
                                                                                    @Query("end_time") String endtime);

    /**
     * Fetches the browser throughput chart, using the same path and query pattern as the
     * app-server charts.
     */
    @GET("/api/ios/v3/accounts/{accId}/named_transactions/{transId}/metric_charts/kt_browser_throughput.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserThroughputForNamedTransactionIdWithDuration(@Path("accId") String accId,
                                                                                                @Path("transId") String id,
                                                                                                @Query("duration") String duration,
                                                                                                @Query("end_time") String endtime);

    /**
     * Fetches the browser load-time chart with the same four arguments.
     */
    @GET("/api/ios/v3/accounts/{accId}/named_transactions/{transId}/metric_charts/kt_browser_load_time.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserLoadTimeForNamedTransactionIdWithDuration(@Path("accId") String accId,
                                                                                              @Path("transId") String id,
                                                                                              @Query("duration") String duration,
                                                                                              @Query("end_time") String endtime);


    @GET("/api/ios/v3/accounts/{accId}/named_transactions/{transId}/metric_charts/kt_apdex.json")
    Call<HashMap<String, V3MetricHolder>> getBrowserApdexForNamedTransactionIdWithDuration(@Path("accId") String accId,
                                                                                           @Path("transId") String id,
                                                                                           @Query("duration") String duration,
                                                                                           @Query("end_time") String endtime);

    /**
     * Unlike the v1 summary, this returns the transaction record itself, still scoped by duration
     * and end_time.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}.json")
    Call<TransactionModel> getTransactionById(@Path("accId") String accId,
                                              @Path("transId") String id,
                                              @Query ("duration") String duration,
                                              @Query ("end_time") String endtime);
    /**
     * Marked deprecated, so the compiler warns at each call site; the request is built the same
     * way as the other v1 calls.
     */
    @Deprecated
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/events.json")
    Call<List<NREventModel>>getEventsForTransactionIdWithDuration(@Path("accId") String accId,
                                                                  @Path("transId") String id,
                                                                  @Query ("duration") String duration,
                                                                  @Query ("end_time") String endtime);

    /**
     * The errors come back wrapped in an ErrorResponse object rather than as a bare list like the
     * events call.
     */
    @GET("/api/ios/v1/accounts/{accId}/named_transactions/{transId}/errors.json")
    Call<ErrorResponse> getErrorsForTransactionIdWithDuration(@Path("accId") String accId,
                                                              @Path("transId") String id,
                                                              @Query ("duration") String duration,
                                                              @Query("end_time") String endtime);

    /**
     * Lists transactions for the whole account from the v2 path, with no transaction id. A null
     * endTime drops end_time from the URL, while the primitive hawthorne flag is always sent, as
     * "true" or "false".
     */
    @GET("/api/ios/v2/accounts/{accId}/key_transactions.json")
    Call<List<TransactionV2Model>> getTransactionForAccountId(@Path("accId") String accId,
                                                              @Query("end_time") String endTime,
                                                              @Query("hawthorne_enabled") boolean hawthorne);
}
