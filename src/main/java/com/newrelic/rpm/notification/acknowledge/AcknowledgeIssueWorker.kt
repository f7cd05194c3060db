/*
 * Runs as a WorkManager CoroutineWorker that acknowledges an alert issue for a stored user,
 * showing progress, success and failure notifications along the way. doWork shows progress, reads
 * userId, accountId and issueId from its input data, and pulls dependencies from the Hilt
 * AppComponent entry point. It then refreshes the session token, builds the query with
 * createAckQuery and runs it through acknowledgeIssue. Missing input or a missing login token end
 * the work at once with failure, while a failed refresh, a failed query or an exception goes
 * through retryOrFail. getForegroundInfo reuses the channel, id and builder of the progress
 * notification.
 */
package com.newrelic.rpm.notification.acknowledge

import notification.NotificationHelper.buildAcknowledgeNotification
import notification.NotificationHelper.createAcknowledgeChannel
import notification.NotificationHelper.recordAcknowledgeEvent
import notification.NotificationHelper.showFailedNotification
import notification.NotificationHelper.showSuccessNotification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.auth.interceptor.TokenRefreshAuthenticator
import com.newrelic.auth.query.RefreshTokenFetcher
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.Environment
import com.newrelic.core.account.provider.AccountProvider
import com.newrelic.core.cds.moshi.NRGsonConverterFactory
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.data.alert.query.NotificationIssueAckQuery
import com.newrelic.network.http.HttpResult
import com.squareup.moshi.Moshi
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts
import app.di5.AppComponent
import com.newrelic.auth.api.RefreshService
import preferences.LoginPreferences
import logging.HttpLogger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import auth.session.SessionToken

/**
 * This worker executes a graph query to acknowledge an issue within an account.
 */
class AcknowledgeIssueWorker(
    private val appContext: Context,
    parameters: WorkerParameters,
) : CoroutineWorker(appContext, parameters) {

    /**
     * Acknowledges an issue with a QuabeDor query.
     *
     * @return true if successful, false on an error
     */
    suspend fun acknowledgeIssue(
        refreshTokenData: AccountProvider.RefreshTokenData,
        accessToken: SessionToken,
        accountId: Long,
        issueId: String,
        acknowledgeIssueQuery: NotificationIssueAckQuery
    ): Boolean {
        // The result depends only on the HttpResult type: any Error gives false and any Success
        // gives true, whatever data it carries.
        return when (
            acknowledgeIssueQuery.getHttpResult(
                issueId = issueId,
                accessToken = accessToken.accessToken,
                tokenType = accessToken.tokenType,
                isStaging = refreshTokenData.environment.isStaging,
                accountId = accountId,
                regionCode = refreshTokenData.regionCode,
            )
        ) {
            is HttpResult.Error -> false
            is HttpResult.Success -> true
        }
    }

    /**
     * This function tries to fetch a new access token given the [refreshTokenData].
     */
    suspend fun getFreshAccessToken(
        refreshTokenData: AccountProvider.RefreshTokenData,
        refreshTokenFetcher: RefreshTokenFetcher,
    ): SessionToken? {
        // Only Environment.STAGING maps to the refresher's STAGING; every other environment is
        // sent to PRODUCTION.
        val environment = if (refreshTokenData.environment == Environment.STAGING) {
            TokenRefreshAuthenticator.TokenRefresher.Environment.STAGING
        } else {
            TokenRefreshAuthenticator.TokenRefresher.Environment.PRODUCTION
        }

        // A refresh Error becomes null, which doWork treats as a case for retryOrFail.
        return when (
            val result =
                refreshTokenFetcher.refreshToken(refreshTokenData.refreshToken, environment)
        ) {
            is HttpResult.Error -> null
            is HttpResult.Success -> result.data
        }
    }

    override suspend fun doWork(): Result {

        // Show a progress notification
        LogInstrumentation.d(applicationContext.TAG, "Showing progress notification")
        applicationContext.apply {
            // The channel must exist before notify, because on Android 8 and later a notification
            // posted to a missing channel is not shown.
            val notificationManager =
                this.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Create notification channel if it doesn't exist
            notificationManager.createNotificationChannel(
                createAcknowledgeChannel()
            )
            // Only show the notification if permission is granted
            if (ContextCompat.checkSelfPermission(
                    this.applicationContext,
                    android.Manifest.permission.POST_NOTIFICATIONS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // This id matches the one in getForegroundInfo, so the progress notification and
                // the foreground notification are the same entry.
                notificationManager.notify(
                    85202447,
                    buildAcknowledgeNotification(this)
                )
            }
        }

        val componentHolder = EntryPoints.get(
            Contexts.getApplication(applicationContext.applicationContext),
            AppComponent::class.java
        )

        // A missing userId fails the work without retry, because a rerun would read the same input
        // data.
        val userId = inputData.getString("userId")?.toLong()
            ?: return Result.failure()

        // toLongOrNull also fails the work when accountId is present but not a number.
        val accountId = inputData.getString("accountId")?.toLongOrNull()
            ?: return Result.failure()

        val incidentId = inputData.getString("issueId")
            ?: return Result.failure()

        try {
            val accountProvider = componentHolder.accountProvider.get() as AccountProvider
            val refreshTokenFetcher = RefreshTokenFetcher(
                componentHolder.mobileQueryProvider.get() as RefreshService,
                componentHolder.moshi.get() as Moshi,
                componentHolder.entityQueryProvider.get() as LoginPreferences
            )
            // With no stored login token for this user, no refresh is possible, so the work fails
            // outright instead of retrying.
            val refreshData = accountProvider.getLoginTokenForUserId(userId)
                ?: return Result.failure()

            // Get a fresh session token
            val accessToken = getFreshAccessToken(refreshData, refreshTokenFetcher)
                ?: return retryOrFail()

            // A new query object and logged client are built on each run, from the injected
            // insights client and Moshi.
            val acknowledgeIssueQuery = createAckQuery(
                componentHolder.insightsHttpClient.get() as OkHttpClient,
                componentHolder.moshi.get() as Moshi
            )

            // Acknowledge the issue
            val acknowledged = acknowledgeIssue(
                refreshData,
                accessToken,
                accountId,
                incidentId,
                acknowledgeIssueQuery
            )
            // Success records the event, replaces progress with a success notification and ends
            // the work for good.
            if (acknowledged) {
                // Acknowledged event
                recordAcknowledgeEvent(
                    applicationContext,
                    userId,
                    accountId,
                    "Acknowledge Issue Success",
                    null
                )
                showSuccessNotification(applicationContext)
                return Result.success()
            }

            // Failed acknowledge event
            recordAcknowledgeEvent(
                applicationContext,
                userId,
                accountId,
                "Acknowledge Issue Failure",
                null
            )
            showFailedNotification(applicationContext, "Acknowledge of issue failed.")
            // A failed acknowledge has already shown a failure notification here; retryOrFail may
            // show another one on the last attempt.
            return retryOrFail()
        } catch (e: Exception) {
            // Failed acknowledge event
            recordAcknowledgeEvent(
                applicationContext,
                userId,
                accountId,
                "Acknowledge Issue Exception",
                e
            )
            // The exception is recorded as an event and also logged, and the worker never rethrows
            // it, so WorkManager only sees the Result from retryOrFail.
            NRLogger.logError(TAG, e)
            showFailedNotification(applicationContext, "Acknowledge of issue failed.")
            return retryOrFail()
        }
    }

    /**
     * runAttemptCount starts at 0, so runs 0 and 1 ask for a retry and run 2 fails. That allows at
     * most three runs, with a final failure notification on the last.
     */
    fun retryOrFail(): Result {
        return if (runAttemptCount < 2) {
            Result.retry()
        } else {
            showFailedNotification(appContext, "Failed to acknowledge issue")
            Result.failure()
        }
    }

    /**
     * Creates the channel again because this can be called without doWork having run first, and
     * returns the same id and notification as the progress notification.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val context = appContext

        val notificationManager =
            context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            createAcknowledgeChannel(),
        )

        return ForegroundInfo(
            85202447,
            buildAcknowledgeNotification(context),
        )
    }

    companion object {

        /**
         * Builds a Retrofit QuabedorServiceV2 over a logged copy of the client, using
         * NRGsonConverterFactory to convert responses, and pairs it with moshi in the query
         * object.
         */
        fun createAckQuery(okHttpClient: OkHttpClient, moshi: Moshi): NotificationIssueAckQuery {
            // newBuilder derives a client from the injected one, and basic request logging is added
            // only to this copy. The shared client is left unchanged.
            val client = okHttpClient.newBuilder()
                .addInterceptor(
                    HttpLoggingInterceptor(
                        HttpLogger(),
                    ).apply {
                        // BASIC logs only the request and response lines, not headers or bodies.
                        level =
                            HttpLoggingInterceptor.Level.BASIC
                    },
                ).build()

            val clientV2: QuabedorServiceV2 = Retrofit.Builder()
                .client(client)
                .baseUrl("https://dynamic.example")
                .addConverterFactory(NRGsonConverterFactory.create())
                .build()
                .create(QuabedorServiceV2::class.java)

            return NotificationIssueAckQuery(
                moshi,
                clientV2
            )
        }
    }
}
