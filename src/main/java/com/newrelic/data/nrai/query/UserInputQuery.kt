/*
 * Posts a comment body to a collaboration thread through a GraphQL mutation and decodes the JSON
 * reply into the nested, nullable Response classes. getHttpResult builds the request headers and
 * wraps the mutation text and a Variables instance in a NerdQuery. It sends that with
 * service.queryCollaboration, then decodes the raw body source with an adapter built once from the
 * constructor's Moshi. The block runs inside NetworkUtils.getHttpResult, which yields the
 * HttpResult, and its Response can be null because the adapter's fromJson returns a nullable
 * value.
 */
package com.newrelic.data.nrai.query

import com.newrelic.api.QuerySource
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.util.NetworkUtils
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import graphql.QueryVariables
import com.newrelic.network.http.HttpResult
import app.util.buildQueryHeaders
import okio.BufferedSource

class UserInputQuery(
  moshi: Moshi,
  val service: QuabedorServiceV2
) {

  /**
   * referenceUrl is always sent as an empty string, and suppress3rdPartyFileShare and assistant
   * keep their defaults. The mutation's other optional variables have no field in Variables.
   */
  suspend fun getHttpResult(
    accountId: Long, threadId: String, body: String
  ): HttpResult<Response?> = NetworkUtils.getHttpResult {
    service.queryCollaboration(
      buildQueryHeaders(ProductFeatures.GROK, QuerySource.Feature.NRAI_CONVERSATION),
      accountId,
      NerdQuery(
        query = query,
        variables = Variables(
          threadId = threadId,
          body = body,
          referenceUrl = ""
        )
      )
    ).source().toResponse()
  }

  /**
   * Through the JsonClass annotation, Moshi resolves this to UserInputQuery_ResponseJsonAdapter,
   * which reads only the data key.
   */
  private val adapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

  fun BufferedSource.toResponse() = adapter.fromJson(this)

  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data?
  ) {
    @JsonClass(generateAdapter = true)
    data class Data(
      val collaborationCreateComment: CollaborationCreateComment?
    ) {
      /**
       * Every field is nullable, so a reply missing any key still decodes. mentions is typed Any?,
       * so Moshi turns its value into plain lists and maps.
       */
      @JsonClass(generateAdapter = true)
      data class CollaborationCreateComment(
        val __typename: String?,
        val accountId: Int?,
        val body: String?,
        val contextId: String?,
        val createdAt: String?,
        val creator: Creator?,
        val id: String?,
        val mentions: Any?,
        val organizationId: String?,
        val referenceUrl: String?,
        val threadId: String?
      ) {
        @JsonClass(generateAdapter = true)
        data class Creator(
          val __typename: String?,
          val email: String?,
          val name: String?,
          val userId: String?
        )
      }
    }
  }

  data class Variables(
    val threadId: String,
    val body: String,
    val referenceUrl: String,
    val suppress3rdPartyFileShare: Boolean = false,
    val assistant: String = "nrai-mobile"
  ) : QueryVariables()

  companion object {
    /**
     * Only threadId and body are required (ID! and String!). The selection set asks for the same
     * keys that CollaborationCreateComment and Creator declare.
     */
    private const val query =
      "mutation (\$assistant: String, \$threadId: ID!, \$body: String!, \$destinationId: String, \$slackChannelId: String, \$suppress3rdPartyFileShare: Boolean, \$timePickerFrom: EpochMilliseconds, \$timePickerTo: EpochMilliseconds, \$referenceUrl: String) { collaborationCreateComment(assistant: \$assistant, threadId: \$threadId, body: \$body, destinationId: \$destinationId, slackChannelId: \$slackChannelId, suppress3rdPartyFileShare: \$suppress3rdPartyFileShare, timePickerFrom: \$timePickerFrom, timePickerTo: \$timePickerTo, referenceUrl: \$referenceUrl) { id body contextId accountId organizationId threadId createdAt referenceUrl mentions { commentId id __typename } creator { name email userId __typename } __typename } }"
  }
}
