/*
 * Implements NRAIDAO by sending each call through its own injected query object and turning the
 * HTTP result into a Kotlin Result with a mapper. Most methods are one query plus one mapper.
 * createThread chains two requests: it creates the thread, then opens a service connection for
 * that thread under a freshly generated UUID. It returns the thread id only if both requests
 * succeed.
 */
package com.newrelic.domain.nrai.dao

import com.newrelic.data.nrai.query.CreateContextQuery
import com.newrelic.data.nrai.query.CreateThreadQuery
import com.newrelic.data.nrai.query.CreateThreadServiceConnectionQuery
import com.newrelic.data.nrai.query.GetBotResponseQuery
import com.newrelic.data.nrai.query.GetWebSocketUrl
import com.newrelic.data.nrai.query.UserInputForSideSheetQuery
import com.newrelic.data.nrai.query.UserInputQuery
import com.newrelic.network.util.NetworkUtils.toResult
import nrai.NRAIDAO
import okhttp3.OkHttpClient
import java.util.UUID

class NRAIDAOImpl(
    private val getWebSocketUrlQuery: GetWebSocketUrl,
    private val createContextQuery: CreateContextQuery,
    private val createThreadQuery: CreateThreadQuery,
    private val createThreadServiceConnectionQuery: CreateThreadServiceConnectionQuery,
    private val userInputQuery: UserInputQuery,
    private val userInputForSideSheetQuery: UserInputForSideSheetQuery,
    private val getBotResponseQuery: GetBotResponseQuery,
    val httpClient: OkHttpClient,
) : NRAIDAO {
    /**
     * The mapper's output is forced non-null, so a null mapping throws inside the lambda instead
     * of producing a null URL.
     */
    override suspend fun getWebSocketUrl(accountId: Long): Result<String> =
        getWebSocketUrlQuery.getHttpResult(accountId).toResult { WebSocketUrlMapper(it)!! }

    override suspend fun createContext(
        accountId: Long,
        sessionId: String,
        pageUrl: String,
    ): Result<String> {
        val result: Result<String> =
                createContextQuery.getHttpResult(
                    accountId,
                    sessionId,
                    pageUrl,
                ).toResult {
                CreateContextIdMapper(it)!!
            }
        return result
    }

    override suspend fun createThread(
        accountId: Long,
        contextId: String,
        title: String,
    ): Result<String> {
        val result: Result<String> = createThreadQuery.getHttpResult(accountId, contextId, title).toResult { CreateThreadIdMapper(it)!! }
        // If thread creation fails, no connection request is sent and that failure is returned
        // unchanged.
        if (result.isFailure) {
            return result
        }

        // This forced unwrap cannot fail, because the failure case has already returned above and
        // the success type is a non-null String.
        val threadId = result.getOrNull()!!
        // A failed connection request fails the returned result.
        val websocketResult = UUID.randomUUID().toString()
        val connectionResult =
            createThreadServiceConnectionQuery.getHttpResult(accountId, threadId, websocketResult).toResult { CreateThreadServiceConnectionIdMapper(it) }
        // Only the connection's error is used; its mapped value is discarded, so on success the
        // caller still gets the thread id from the first request.
        connectionResult.exceptionOrNull()?.let { return Result.failure(it) }

        return result
    }

    /**
     * The single context id is wrapped in a one-element list because the bot-response query takes
     * a list of ids.
     */
    override suspend fun getBotResponse(
        accountId: Long,
        contextId: String,
    ): Result<GetBotResponseQuery.Response> =
        getBotResponseQuery.getHttpResult(accountId, listOf(contextId)).toResult { GetBotResponseMapper(it) }

    override suspend fun userInputQuery(
        accountId: Long,
        threadId: String,
        userInput: String,
    ): Result<UserInputQuery.Response> =
        userInputQuery.getHttpResult(accountId, threadId, userInput).toResult { UserInputQueryMapper(it) }

    override suspend fun userInputForSideSheet(
        accountId: Long,
        userInput: String,
        assistantConfig: List<UserInputForSideSheetQuery.Variables.AssistantConfigValue>,
    ): Result<UserInputForSideSheetQuery.Response> =
        userInputForSideSheetQuery.getHttpResult(accountId, userInput, assistantConfig).toResult { UserInputForSideSheetQueryMapper(it) }
}
