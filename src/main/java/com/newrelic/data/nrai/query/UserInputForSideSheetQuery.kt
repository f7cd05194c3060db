/*
 * Sends a GraphQL mutation that creates a prompt for an account and decodes the reply into
 * Response. getHttpResult builds the request headers, packs the arguments into Variables, pairs
 * them with the query text in a NerdQuery, and calls service.queryNrai. The body's source is then
 * parsed by a Moshi adapter for Response, and NetworkUtils.getHttpResult wraps the block's result
 * in an HttpResult. Response nests Data and GrokCreatePrompt, and the prompt id is the only value
 * kept; the __typename the mutation also requests has no property and is skipped while parsing.
 */
package com.newrelic.data.nrai.query

import app.util.KotlinHelpers
import app.features.ProductFeatures
import graphql.QueryVariables
import com.newrelic.network.http.HttpResult
import com.newrelic.api.QuerySource
import com.newrelic.core.ext.flatten
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.network.util.NetworkUtils
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

class UserInputForSideSheetQuery(
  moshi: Moshi,
  val service: QuabedorServiceV2,
) {
  /**
   * Looked up once per instance and reused for every response this query parses.
   */
  private val adapter = moshi.adapter(Response::class.java)

  suspend fun getHttpResult(
    accountId: Long,
    userInput: String,
    assistantConfig: List<Variables.AssistantConfigValue>,
  ): HttpResult<Response?> {
    // The block's value, the parsed Response or null, is what ends up inside the returned
    // HttpResult.
    return NetworkUtils.getHttpResult {
      val headers = KotlinHelpers.buildQueryHeaders(
        ProductFeatures.GROK,
        QuerySource.Feature.NRAI_CONVERSATION,
      )

      // userInput becomes the prompt, and assistant is not passed, so it takes the default
      // "nrai-mobile".
      val variables = Variables(
        accountId,
        userInput,
        assistantConfig = assistantConfig,
      )

      val query = NerdQuery(
        UserInputForSideSheetQuery.query,
        variables,
      )

      // accountId goes to queryNrai directly and also travels inside the variables; the body is
      // read straight from its source without first being buffered into a string.
      toResponse(service.queryNrai(headers, accountId, query).source())
    }
  }

  fun toResponse(source: BufferedSource): Response? {
    // Returns null when the body is JSON null, and Moshi throws on malformed JSON.
    return adapter.fromJson(source)
  }


  /**
   * Holds the mutation's arguments; the four property names are the same as the variables the
   * mutation declares.
   */
  class Variables(

    accountId: Long,
    prompt: String,
    assistant: String = "nrai-mobile",
    assistantConfig: List<AssistantConfigValue>,
  ) : QueryVariables() {
    /**
     * Equality, hashing and the string form all cover these four properties, so a new property
     * must be added to all three.
     */
    private val accountId: Long = accountId

    private val prompt: String = prompt

    private val assistant: String = assistant

    private val assistantConfig: List<AssistantConfigValue> = assistantConfig

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Variables) return false
      return this.accountId == other.accountId && this.prompt == other.prompt && this.assistant == other.assistant && this.assistantConfig == other.assistantConfig
    }

    override fun hashCode(): Int {
      // Each step multiplies the running hash by 31 and adds the next property's hash, so the
      // order of properties changes the result.
      var hash = accountId.hashCode()
      hash = hash * 31 + prompt.hashCode()
      hash = hash * 31 + assistant.hashCode()
      hash = hash * 31 + assistantConfig.hashCode()
      return hash
    }

    override fun toString(): String = buildString(94) {
      append("Variables(")
      append("accountId=").append(accountId).append(", ")
      append("prompt=").append(prompt).append(", ")
      append("assistant=").append(assistant).append(", ")
      append("assistantConfig=").append(assistantConfig).append(")")
    }

    class AssistantConfigValue(name: String, value: String) {
      private val name: String = name

      private val value: String = value

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssistantConfigValue) return false
        return this.name == other.name && this.value == other.value
      }

      override fun hashCode(): Int {
        var hash = name.hashCode()
        hash = hash * 31 + value.hashCode()
        return hash
      }

      override fun toString(): String = buildString(41) {
        append("AssistantConfigValue(")
        append("name=").append(name).append(", ")
        append("value=").append(value).append(")")
      }

      companion object {
        /**
         * JvmField exposes this as a plain static field to Java callers; the list holds one
         * name-value pair.
         */
        @JvmField
        val QUERY_TAB_CONFIG = listOf(
          AssistantConfigValue("use_tool", "nl2nrql")
        )
      }
    }
  }

  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data?,
  ) {
    @JsonClass(generateAdapter = true)
    data class Data(
      val grokCreatePrompt: GrokCreatePrompt?,
    ) {
      @JsonClass(generateAdapter = true)
      data class GrokCreatePrompt(
        val id: String?,
      )
    }

  }

  companion object {

    /**
     * In a raw string, ${'$'} gives a literal dollar sign, so the text keeps GraphQL variable
     * references such as $prompt; flatten is applied once when the companion is initialised.
     */
    private val query = """mutation (
        ${'$'}prompt: String!
        ${'$'}accountId: Int!
        ${'$'}assistant: String!
        ${'$'}assistantConfig: [GrokAssistantConfigInput]
      ) {
        grokCreatePrompt(
          prompt: ${'$'}prompt
          accountId: ${'$'}accountId
          assistant: ${'$'}assistant
          assistantConfig: ${'$'}assistantConfig
        ) {
          id
          __typename
        }
      }      """.flatten()
  }
}
