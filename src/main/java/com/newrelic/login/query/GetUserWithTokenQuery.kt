/*
 * Fetches the signed-in user's profile, accounts, feature flags and capabilities with one GraphQL
 * query and returns them as a parsed result. getHttpResult builds the auth and query headers,
 * sends the static USER_WITH_TOKEN query with a Variables instance through LoginService under
 * HttpRetry, and parses the body with the adapter built in init. It then writes the token, the
 * staging flag and the merged capability list onto the parsed current user. Any exception raised
 * on that path is logged and returned as HttpResult.Error instead of being thrown.
 */
package com.newrelic.login.query

import app.env.AuthProvider
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.Capability
import com.newrelic.core.account.entity.FeatureFlags
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.escapeForNrql
import com.newrelic.host.DynamicHost
import com.newrelic.login.api.LoginService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import app.features.ProductFeatures
import java.util.Collections
import okhttp3.ResponseBody
import okio.BufferedSource
import app.util.KotlinHelpers

class GetUserWithTokenQuery(service: LoginService, moshi: Moshi) {

  val service: LoginService
  private val moshi: Moshi
  /**
   * Built once in init from a derived Moshi that also knows the two qualifier adapters declared
   * below, and set to lenient.
   */
  private val adapter: JsonAdapter<Response>

  private fun getHost(isStaging: Boolean, isEU: Boolean): String {
    return DynamicHost.QUABEDOR.getHost(isEU, isStaging)
  }

  suspend fun getHttpResult(
    accessToken: String,
    tokenType: String,
    isStaging: Boolean,
    isEU: Boolean
  ): HttpResult<Response.Data> {
    return try {
      val token: String = accessToken
      // The header name depends on the token type, and the token itself goes into the header value
      // unchanged.
      val authHeader = AuthProvider.forTokenType(tokenType).authHeader
      val headers: MutableMap<String, String> = mutableMapOf(authHeader to token)
      headers.putAll(KotlinHelpers.buildQueryHeaders(
        ProductFeatures.MOBILE_APP,
        QuerySource.Feature.ACCOUNT_INFO
      ))
      val url = "https://${getHost(isStaging, isEU)}/graphql"
      // The service call runs inside HttpRetry with a count of 3, so one request may be repeated
      // before a body comes back or the catch below takes over.
      var response: ResponseBody = HttpRetry.retryCall(3) {
        service.query(url, headers, LoginNerdQuery(USER_WITH_TOKEN, Variables()))
      }
      val data = toResponse(response.source())?.data
      // A body with no data or no currentUser throws here, so the catch turns it into
      // HttpResult.Error and a Success always carries a user.
      val currentUser = data?.currentUser ?: throw NullPointerException()
      // The token and the staging flag are not part of the response, so they are copied from the
      // arguments onto the parsed CurrentUser.
      currentUser.accessToken = accessToken
      currentUser.isStaging = isStaging

      // Global capabilities come first, followed by the actor's own capabilities
      val actorCapabilities = data.actor?.capabilities ?: listOf()
      // Example: global [impersonate] plus actor [create.users] gives [impersonate, create.users];
      // a missing actor gives an empty list, not null.
      currentUser.capabilities =
          data.actor?.globalCapabilities.orEmpty() + actorCapabilities

      // The copy keeps the parsed actor and points at the same CurrentUser instance that was just
      // modified.
      HttpResult.Success(data.copy(currentUser = currentUser))
    } catch (e: Exception) {
      NRLogger.logError(TAG, e)
      HttpResult.Error(e)
    }
  }

  /**
   * Returns null only if the body is a JSON null; malformed or incomplete JSON makes Moshi throw,
   * which getHttpResult catches.
   */
  fun toResponse(source: BufferedSource): Response? {
    return adapter.fromJson(source)
  }

  /**
   * data has no default and is non-null, so the generated adapter fails when the key is missing;
   * errors is parsed but getHttpResult never reads it.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val errors: List<Error>? = null,
    val data: Data
  ) {
    @JsonClass(generateAdapter = true)
    data class Data(
      val currentUser: CurrentUser? = null,
      val actor: Actor? = null
    ) {
      /**
       * id is a required Long, so a user without an id fails parsing. recentAccounts and
       * lastViewedEntities carry qualifiers that route those fields through the adapters below.
       * isImpersonated and isStaging become false only when the key is absent; an explicit null
       * stays null.
       */
      @JsonClass(generateAdapter = true)
      data class CurrentUser(
        val crossAccount: CrossAccount? = null,
        var accessToken: String? = null,
        val name: String? = null,
        val accounts: List<Account?>? = null,
        val authorizedAccounts: List<Account?>? = null,
        val email: String? = null,
        val fallbackAccount: Account? = null,
        val gravatar: String? = null,
        val id: Long,
        val isImpersonated: Boolean? = false,
        val favorites: List<Favorite?>? = null,
        @LastViewedEntitiesJson val lastViewedEntities: List<String>? = null,
        @RecentAccountsJson val recentAccounts: List<Long>?,
        val type: String? = null,
        var isStaging: Boolean? = false,
        var capabilities: List<Capability?>? = null,
        val featureFlags: List<FeatureFlag?>? = null
      ) {
        @JsonClass(generateAdapter = true)
        data class Account(
          val id: Long,
          val name: String? = null,
          val status: String? = null,
          val region: Region? = null
        )

        @JsonClass(generateAdapter = true)
        data class Favorite(
          val id: String? = null
        )

        @JsonClass(generateAdapter = true)
        data class Region(
          val code: String? = null,
          val id: Int? = null,
          val name: String? = null
        )
      }

      /**
       * capabilities and globalCapabilities match the plain field and the alias that the query
       * requests under actor.
       */
      @JsonClass(generateAdapter = true)
      data class Actor(
        val capabilities: List<Capability?>? = null,
        val globalCapabilities: List<Capability?>? = null,
        val organization: Organization? = null
      ) {
        @JsonClass(generateAdapter = true)
        data class Organization(
          val id: String = ""
        )
      }
    }

    @JsonClass(generateAdapter = true)
    data class Error(
      val message: String? = null
    )
  }

  /**
   * Field names match the aliases inside crossAccount in the query, and the two entitlements share
   * one shape.
   */
  @JsonClass(generateAdapter = true)
  data class CrossAccount(
    val entitlementTeamsDiscountUsage: EntitlementTeamsDiscountUsage? = null,
    val entitlementTeamsOwnershipCCU: EntitlementTeamsDiscountUsage? = null,
    val gateAccessFeatureFlag: FeatureFlag? = null
  )

  @JsonClass(generateAdapter = true)
  data class FeatureFlag(
    val name: String?,
    val value: Boolean?,
  )

  @JsonClass(generateAdapter = true)
  data class EntitlementTeamsDiscountUsage(
    val name: String?,
    val value: Boolean?
  )

  /**
   * Property names match the query's $actorCapabilities and $globalCapabilities variables, which
   * the query declares as required string lists.
   */
  class Variables(
    private val actorCapabilities: List<String> = listOf(
      "user.create.full_platform_session",
      "user.view.core_monitoring",
      "user.view.full_stack_monitoring",
      "account.create.users",
      "account.update.roles",
      "authentication_domain.create.users",
      "authentication_domain.update.roles"
    ),
    private val globalCapabilities: List<String> = Collections.singletonList("internal.impersonate.users")
  ) : LoginNerdQuery.Variables()

  @JsonClass(generateAdapter = true)
  data class RecentAccounts(
    val accounts: List<Long>?
  )

  /**
   * The nerdStore document arrives as a JSON string. fromJson parses that text as an object, so
   * "{\"accounts\":[1,2]}" yields [1, 2], and a JSON null text yields null.
   */
  class RecentAccountsAdapter(private val moshi: Moshi) {
    @RecentAccountsJson
    @FromJson
    fun fromJson(json: String): List<Long>? {
      val recentAccounts = moshi.adapter(RecentAccounts::class.java).fromJson(json)
      return recentAccounts?.accounts
    }

    @ToJson
    fun toJson(@RecentAccountsJson accounts: List<Long>?): String {
      val recentAccounts = RecentAccounts(accounts)
      return moshi.adapter(RecentAccounts::class.java).toJson(recentAccounts)
    }
  }

  /**
   * Runtime retention lets Moshi find the qualifier when it matches properties to adapter methods.
   */
  @JsonQualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class RecentAccountsJson

  @JsonClass(generateAdapter = true)
  data class LastViewedEntities(
    val entityGuids: List<String>?
  )

  /**
   * Works like RecentAccountsAdapter but reads the entityGuids field out of the stored document
   * text.
   */
  class LastViewedEntitiesAdapter(private val moshi: Moshi) {
    @LastViewedEntitiesJson
    @FromJson
    fun fromJson(json: String): List<String>? {
      val entities = moshi.adapter(LastViewedEntities::class.java).fromJson(json)
      return entities?.entityGuids
    }

    @ToJson
    fun toJson(@LastViewedEntitiesJson entityGuids: List<String>?): String {
      val lastViewedEntities = LastViewedEntities(entityGuids)
      return moshi.adapter(LastViewedEntities::class.java).toJson(lastViewedEntities)
    }
  }

  @JsonQualifier
  @Retention(AnnotationRetention.RUNTIME)
  annotation class LastViewedEntitiesJson

  companion object {
    /**
     * Built once when the companion object is initialised. The aliases used here
     * (entitlementTeamsDiscountUsage, favorites, lastViewedEntities, recentAccounts,
     * globalCapabilities) must match the Kotlin property names, so renaming either side breaks
     * parsing of that field.
     */
    private val USER_WITH_TOKEN: String = run {
        val sb = StringBuilder()
        sb.append("query(\$actorCapabilities:[String]!, \$globalCapabilities:[String]!){\n")
        sb.append("    currentUser { \n")
        sb.append("      crossAccount{\n")
        sb.append("           entitlementTeamsDiscountUsage:entitlement(name:\"teams_discount_usage\"){\n")
        sb.append("               name\n")
        sb.append("               value\n")
        sb.append("           }\n")
        sb.append("           entitlementTeamsOwnershipCCU:entitlement(name:\"team_ownership_ccu\"){\n")
        sb.append("               name\n")
        sb.append("               value\n")
        sb.append("           }\n")
        // The flag name is taken from FeatureFlags at build time, so the query text follows that
        // constant.
        sb.append("           gateAccessFeatureFlag:featureFlag(name: \"")
          .append(FeatureFlags.GATE_ACCESS.value)
          .append("\") {\n")
        sb.append("               name\n")
        sb.append("               value\n")
        sb.append("           }\n")
        sb.append("      }\n")
        // Asks for five named flags and parses them into CurrentUser.featureFlags as name and
        // value pairs.
        sb.append("      featureFlags (names: [\"")
          .append(FeatureFlags.NRAI.value)
          .append("\", \n         \"")
          .append(FeatureFlags.NRAI_BOTTOM_NAV.value)
          .append("\",\n         \"")
          .append(FeatureFlags.TEAMS_GA.value)
          .append("\",\n         \"")
          .append(FeatureFlags.AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY.value)
          .append("\",\n         \"")
          .append(FeatureFlags.LOGIN_PREFER_AUTH_TAB.value)
          .append("\"\n         ]) { name, value }\n")
        sb.append("      name,\n")
        sb.append("      type,\n")
        sb.append("      email,\n")
        sb.append("      id,\n")
        sb.append("      gravatar,\n")
        sb.append("      isImpersonated,\n")
        sb.append("      fallbackAccount { name, id   region { code  id name  } },\n")
        sb.append("      accounts { name, id, status region { code  id name  }},\n")
        sb.append("      authorizedAccounts(scope:GLOBAL) {\n")
        sb.append("        name,\n")
        sb.append("        id,\n")
        sb.append("        parent { status },\n")
        sb.append("        region { name, code, id }\n")
        sb.append("      }, \n")
        // The favorites alias returns a collection of documents, and only their ids are read into
        // Favorite.
        sb.append("      favorites:nerdStoreCollection(collection:\"following-manager-favorite-entities\") { id },\n")
        sb.append("      lastViewedEntities:nerdStoreDocument(collection:\"LAST_VIEWED_ENTITIES\", documentId:\"cross-entity-type\"),\n")
        sb.append("      recentAccounts:nerdStoreDocument(collection:\"recent-accounts\", documentId:\"recent-accounts\")\n")
        sb.append("    },\n")
        sb.append("   actor {\n")
        // The filters reference the two variables, which is why Variables must provide both lists.
        sb.append("    capabilities(scopeType: ACTOR, filter: {names: \$actorCapabilities}) {\n")
        sb.append("      name\n")
        sb.append("    }\n")
        sb.append("    globalCapabilities:capabilities(scopeType: GLOBAL, filter: {names: \$globalCapabilities}) {\n")
        sb.append("      name\n")
        sb.append("    }\n")
        sb.append("    organization {\n")
        sb.append("      id\n")
        sb.append("    }\n")
        sb.append("   }\n")
        sb.append("  }")
        sb.toString().escapeForNrql()
      }
  }

  init {
    this.service = service
    this.moshi = moshi
    // newBuilder keeps whatever the injected Moshi already registers and adds the two qualifier
    // adapters on top. Those adapters receive the original Moshi, which is enough for the
    // unqualified RecentAccounts and LastViewedEntities types they parse.
    adapter = moshi.newBuilder()
      .add(RecentAccountsAdapter(moshi))
      .add(LastViewedEntitiesAdapter(moshi))
      .build()
      .adapter(Response::class.java)
      .lenient()
  }
}
