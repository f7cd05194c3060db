/*
 * Requests the collaboration websocket connect URL and connection id for an account and parses the
 * reply into nested nullable Response classes. getHttpResult builds headers for the GROK product
 * feature and the NRAI_CONVERSATION query feature, sends the fixed query through
 * queryCollaboration, and passes the body source to toResponse, all inside the
 * NetworkUtils.getHttpResult block. toResponse uses one Moshi adapter, built when the instance is
 * constructed, and Moshi finds the adapters for the nested classes through their @JsonClass
 * annotations.
 */
package com.newrelic.data.nrai.query

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource.Feature
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.util.NetworkUtils
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource
import com.newrelic.network.http.HttpResult

/**
 * Fetches the websocket connect URL and connection id for an account through the collaboration
 * QuabeDor call.
 */
class GetWebSocketUrl(moshi: Moshi, val service: QuabedorServiceV2) {

    suspend fun getHttpResult(accountId: Long): HttpResult<Response?> {
        return NetworkUtils.getHttpResult {
            val queryHeaders =
                buildQueryHeaders(
                    ProductFeatures.GROK,
                    Feature.NRAI_CONVERSATION
                )
            // run reads the call result's source() body and parses it with toResponse, so parsing
            // happens inside the getHttpResult block.
            service.queryCollaboration(
                queryHeaders,
                accountId,
                NerdQuery(query, Variables(accountId))
            ).run { toResponse(source()) }
        }
    }

    /**
     * Every level is nullable, so reaching url means checking data, actor, collaboration and
     * webSocketConnectUrl in turn.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data?
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor?
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val __typename: String?,
                val collaboration: Collaboration?
            ) {
                @JsonClass(generateAdapter = true)
                data class Collaboration(
                    val __typename: String?,
                    val webSocketConnectUrl: WebSocketConnectUrl?
                ) {
                    @JsonClass(generateAdapter = true)
                    data class WebSocketConnectUrl(
                        val NRConnectionId: String?,
                        val __typename: String?,
                        val url: String?
                    )
                }
            }
        }
    }

    data class Variables(val accountId: Long) : QueryVariables()

    companion object {
        /**
         * The adapters match JSON keys by exact name, so these selected fields must keep the
         * Response property names; renaming url here would leave WebSocketConnectUrl.url null.
         */
        private val query =
            "query PlatformWebsocketConnectionUrlQuery { actor { collaboration { webSocketConnectUrl { NRConnectionId url __typename } __typename } __typename } }"
    }

    private val adapter = moshi.adapter(Response::class.java)
    fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)
}
