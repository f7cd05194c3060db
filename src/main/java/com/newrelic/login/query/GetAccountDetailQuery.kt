/*
 * Fetches one account's details from a GraphQL endpoint chosen by region and staging flag, and
 * returns them as an HttpResult. getHttpResult builds the headers from the token type and the
 * product and query-source headers, then resolves the host. It posts ACCOUNT_DETAIL_QUERY with the
 * account id through LoginService, inside HttpRetry.retryCall(3). The response body is parsed by
 * the instance's lenient Moshi adapter into the nested Response models. Any exception along that
 * path is logged and returned as HttpResult.Error rather than thrown.
 */
package com.newrelic.login.query

import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.FeatureFlags
import app.env.AuthProvider
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.core.ext.TAG
import com.newrelic.host.DynamicHost
import com.newrelic.login.api.LoginService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import okio.BufferedSource
import app.util.KotlinHelpers

class GetAccountDetailQuery(
  val service: LoginService,
  private val moshi: Moshi,
) {
  companion object {
    /**
     * ${'$'} makes the raw string emit a literal dollar sign for the GraphQL variable, while the
     * FeatureFlags values are interpolated when the companion is initialised. The aliases before
     * each entitlement and featureFlag call must match the CrossAccount property names, or those
     * fields parse as null.
     */
    private val ACCOUNT_DETAIL_QUERY =
      """
      query AccountDetailQuery ( ${'$'}id: Int!) { 
          actor {
            organization {
              id
            }
          }
          currentUser {
            crossAccount{
              entitlementTeamsDiscountUsage:entitlement(name:"teams_discount_usage"){
                name
                value
              }
              entitlementTeamsOwnershipCCU:entitlement(name:"team_ownership_ccu"){
                name
                value
              }
              gateAccessFeatureFlag:featureFlag(name: "${FeatureFlags.GATE_ACCESS.value}") {
                name
                value
              }
            }
            capabilities( 
              accountId:${'$'}id, 
              filter:["alerts.acknowledge.incident",
              "alerts.create.condition",
              "mobile.resolve_occurrences.crashes",
              "synthetics.delete.monitors",
              "applied_intelligence.manage.issue",
              "account.create.users",
              "account.update.roles",
              "authentication_domain.create.users",
              "authentication_domain.update.roles"]
            ) {name},
            account(id:${'$'}id){
              name,
              id,
              region{name,code,id},
              settings{alerts{accessTier}},
              subscriptions {productLine, productName, visibleTimeWindow, entitlements{name}}
            }
             featureFlags (names: ["${FeatureFlags.NRAI.value}", 
               "${FeatureFlags.NRAI_BOTTOM_NAV.value}",
               "${FeatureFlags.TEAMS_GA.value}",
               "${FeatureFlags.AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY.value}",
               "${FeatureFlags.LOGIN_PREFER_AUTH_TAB.value}"
             ]) { name, value }
          }
        }
      """.trimIndent().escapeForNrql()

    // GraphQL variables for the account detail query
    @JsonClass(generateAdapter = true)
    data class AccountDetailVariables(
      val id: Long,
    ) : LoginNerdQuery.Variables()
  }

  /**
   * The same region code and staging flag always resolve to the same DynamicHost.QUABEDOR host,
   * which getHttpResult places in the https URL ending in /graphql.
   */
  private fun getHost(
    isStaging: Boolean,
    regionCode: String,
  ) = DynamicHost.QUABEDOR.resolveHost(regionCode, isStaging)

  /**
   * Built once per instance from a fresh builder of the injected Moshi. Lenient mode lets the
   * parser accept JSON that strict mode would reject.
   */
  private val adapter =
    moshi
      .newBuilder()
      .build()
      .adapter(Response::class.java)
      .lenient()

  /**
   * Never throws an ordinary Exception: failures from AuthProvider lookup, the call, the retries
   * or the parsing all become HttpResult.Error after logging.
   */
  suspend fun getHttpResult(
    accessToken: String,
    tokenType: String,
    accId: Long,
    isStaging: Boolean,
    regionCode: String,
  ): HttpResult<Response.Data> {
    return try {

      // The header name depends on tokenType, and the raw accessToken is sent as its value.
      val tokenAuthHeader =
        AuthProvider.forTokenType(tokenType).authHeader

      val headers: MutableMap<String, String> =
        mutableMapOf(tokenAuthHeader to accessToken)

      // These headers are added after the auth header, so a key returned by buildQueryHeaders with
      // the same name would replace the token.
      headers.putAll(
        KotlinHelpers.buildQueryHeaders(
          ProductFeatures.MOBILE_APP,
          QuerySource.Feature.ACCOUNT_INFO,
        ),
      )
      val url =
        "https://${getHost(
          isStaging,
          regionCode,
        )}/graphql"
      val body =
        HttpRetry.retryCall(3) {
          // The request pairs the query text with AccountDetailVariables, whose id is sent as the
          // GraphQL $id variable.
          service.query(
            url,
            headers,
            LoginNerdQuery(
              ACCOUNT_DETAIL_QUERY,
              AccountDetailVariables(accId),
            ),
          )
        }
      // use closes the response body once parsing finishes, even if parsing throws. If the JSON is
      // the literal null, the adapter returns null and the result is Success with an empty Data,
      // not Error.
      val response = body.use { it.source().toResponse() }
      HttpResult.Success(response?.data ?: Response.Data())
    } catch (e: Exception) {
      NRLogger.logError(TAG, e)
      HttpResult.Error(e)
    }
  }

  /**
   * Declared as a member extension, so it can only be called inside this class. The qualified this
   * reaches the instance's adapter.
   */
  fun BufferedSource.toResponse(): Response? = this@GetAccountDetailQuery.adapter.fromJson(this)

  /**
   * data has no default, so a response without a data key makes the generated adapter throw.
   * getHttpResult catches that and returns it as an Error.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val errors: List<Error>? = null,
    val data: Data,
  ) {
    @JsonClass(generateAdapter = true)
    data class Data(
      val currentUser: CurrentUser? = null,
      val actor: Actor? = null,
    ) {
      @JsonClass(generateAdapter = true)
      data class Actor(
        val organization: Organization? = null,
      )

      @JsonClass(generateAdapter = true)
      data class Organization(
        val id: String = "",
      )

      @JsonClass(generateAdapter = true)
      data class CurrentUser(
        val account: Account? = null,
        val capabilities: List<Capability?>? = null,
        val crossAccount: CrossAccount? = null,
        val featureFlags: List<FeatureFlag?>? = null,
      ) {
        /**
         * Only names from the capabilities filter list in the query can appear here.
         */
        @JsonClass(generateAdapter = true)
        data class Capability(
          val name: String? = null,
        )

        @JsonClass(generateAdapter = true)
        data class Account(
          val id: Long? = null,
          val name: String? = null,
          val region: Region? = null,
          val settings: Settings? = null,
          val subscriptions: List<Subscription?>? = null,
        ) {
          @JsonClass(generateAdapter = true)
          data class Region(
            val code: String? = null,
            val id: Int? = null,
            val name: String? = null,
          )

          @JsonClass(generateAdapter = true)
          data class Settings(
            val alerts: Alerts? = null,
          ) {
            @JsonClass(generateAdapter = true)
            data class Alerts(
              val accessTier: String? = null,
            )
          }

          @JsonClass(generateAdapter = true)
          data class Subscription(
            val entitlements: List<Entitlement?>? = null,
            val productLine: String? = null,
            val productName: String? = null,
            val visibleTimeWindow: Int? = null,
          ) {
            /**
             * The query asks only for entitlements{name}, so attributes stays null for responses
             * to this query.
             */
            @JsonClass(generateAdapter = true)
            data class Entitlement(
              val attributes: List<Attribute?>? = null,
              val name: String? = null,
            ) {
              @JsonClass(generateAdapter = true)
              data class Attribute(
                val key: String? = null,
                val value: String? = null,
              )
            }
          }
        }
      }

      /**
       * entitlementTeamsOwnershipCCU reuses the EntitlementTeamsDiscountUsage type because both
       * aliases return the same name and value pair.
       */
      @JsonClass(generateAdapter = true)
      data class CrossAccount(
        val entitlementTeamsDiscountUsage: EntitlementTeamsDiscountUsage? = null,
        val entitlementTeamsOwnershipCCU: EntitlementTeamsDiscountUsage? = null,
        val gateAccessFeatureFlag: FeatureFlag? = null,
      )

      /**
       * Neither property has a default, but both are nullable, so a missing key parses as null
       * instead of failing.
       */
      @JsonClass(generateAdapter = true)
      data class EntitlementTeamsDiscountUsage(
        val name: String?,
        val value: Boolean?,
      )

      @JsonClass(generateAdapter = true)
      data class FeatureFlag(
        val name: String?,
        val value: Boolean?,
      )
    }

    @JsonClass(generateAdapter = true)
    data class Error(
      val message: String? = null,
    )
  }
}
