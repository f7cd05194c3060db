/*
 * Sends a mutation that invites a person, given by name and email, into an organization and turns
 * the JSON reply into an HttpResult. getHttpResult builds the headers and the request inside a
 * retried call, then parses the body with the Moshi adapter for Response. Any exception becomes a
 * logged HttpResult.Error. The nested data classes mirror the reply's shape, with every field
 * nullable.
 */
package com.newrelic.login.query

import graphql.QueryVariables
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class InviteTeammateQuery(private val moshi: Moshi, val service: QuabedorServiceV2) {

    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

    /**
     * The property names match the $inviteeName and $inviteeEmail variables in the mutation text.
     */
    @JsonClass(generateAdapter = true)
    data class Variables(val inviteeName: String, val inviteeEmail: String) : QueryVariables()

    @JsonClass(generateAdapter = true)
    data class Response(val data: Data?) {

        @JsonClass(generateAdapter = true)
        data class Data(val invitationsInviteUserToOrganization: InvitationsInviteUserToOrganization?) {

            @JsonClass(generateAdapter = true)
            data class InvitationsInviteUserToOrganization(val id: String?, val status: String?)
        }
    }

    suspend fun getHttpResult(accountId: Long, name: String, email: String): HttpResult<Response> =
        try {

            // Headers and the NerdQuery are built inside the lambda, so each attempt run by
            // retryCall, which is passed 3, gets fresh ones.
            val response = HttpRetry.retryCall(3) {

                val headers = KotlinHelpers.buildQueryHeaders(ProductFeatures.MOBILE_APP, QuerySource.Feature.TEAMMATE_INVITE)
                // The first argument is the companion's mutation text, because the local val is
                // not in scope inside its own initializer.
                val query = NerdQuery(query, Variables(name, email))

                service.queryAsync(headers, accountId, query)
            }

            val parsedResponse = toResponse(response.source())
            // A body that parses to null makes this throw. The catch below turns that into
            // HttpResult.Error, the same as a network or parse failure.
            HttpResult.Success(parsedResponse!!)

        } catch (e: Exception) {

            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }

    /**
     * Returns null when the body is the JSON literal null and throws on malformed JSON.
     */
    fun toResponse(source: BufferedSource): Response? = responseAdapter.fromJson(source)

    companion object {
        // ${"$"} puts a literal dollar sign into the raw string, so $inviteeName is not read as a
        // Kotlin template.
        private val query = """mutation (${"$"}inviteeName: String!, ${"$"}inviteeEmail: String!) {
      invitationsInviteUserToOrganization(
        inviteeName: ${"$"}inviteeName
        invitee: { email: ${"$"}inviteeEmail }
        sourceInfo: { channel: "inviteATeammate", subchannel: "InviteMobile-AdminApprove" }
      ) {
        status
        id
      }
    }    """.flatten()
    }
}
