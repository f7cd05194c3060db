/*
 * Fetches the signed-in user's profile, accounts, entitlements and a fixed set of feature flags
 * from a GraphQL endpoint, then parses the JSON into nested Moshi data classes. getHttpResult
 * builds the auth and query headers and picks a host from the staging flag and region. It then
 * sends the companion object's query through LoginService inside a retry wrapper and decodes the
 * body with toResponse. A thrown exception or a null parse result is logged and returned as
 * HttpResult.Error instead of being rethrown. On success the caller's staging flag is written onto
 * the parsed current user.
 */
package com.newrelic.login.query

import app.env.AuthProvider
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.FeatureFlags
import com.newrelic.core.ext.TAG
import com.newrelic.core.ext.flatten
import com.newrelic.host.DynamicHost
import com.newrelic.login.api.LoginService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import java.io.IOException
import okio.BufferedSource

class GetUserDataQuery(private val moshi: Moshi, val service: LoginService) {

    /**
     * Built once per instance and reused for every decode in toResponse.
     */
    private val responseAdapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

    private fun getHost(isStaging: Boolean, regionCode: String): String {
        // Host selection depends only on the region code and staging flag; DynamicHost.QUABEDOR
        // does the actual mapping.
        return DynamicHost.QUABEDOR.resolveHost(regionCode, isStaging)
    }

    suspend fun getHttpResult(
        accessToken: String,
        tokenType: String,
        isStaging: Boolean,
        regionCode: String
    ): HttpResult<Response> {
        return try {
            // The header name comes from the token type and the raw token is its value; the map is
            // mutable so the query headers can be merged in next.
            val headers = mutableMapOf(AuthProvider.forTokenType(tokenType).authHeader to accessToken)
            // putAll overwrites on a key clash, so a helper header with the same name as the auth
            // header would replace it.
            headers.putAll(
                KotlinHelpers.buildQueryHeaders(
                    ProductFeatures.MOBILE_APP,
                    QuerySource.Feature.ACCOUNT_INFO
                )
            )
            val url = "https://${getHost(isStaging, regionCode)}/graphql"
            // HttpRetry.retryCall is given 3, so a failing call may be attempted again before any
            // exception reaches the catch below.
            val response = HttpRetry.retryCall(3) {
                service.query(url, headers, LoginNerdQuery(query))
            }
            // use closes the body source after decoding, even when parsing throws.
            val data = response.source().use { toResponse(it) }
            if (data != null) {
                // The query never requests isStaging, so this var is filled in here to record
                // which environment produced the data.
                data.data.currentUser.isStaging = isStaging
                HttpResult.Success(data)
            } else {
                // fromJson yields null when the body is the JSON literal null, which is reported
                // here as an error.
                val exception = Exception("null response in get user")
                NRLogger.logError(TAG, exception)
                HttpResult.Error(exception)
            }
        } catch (exception: Exception) {
            NRLogger.logError(TAG, exception)
            HttpResult.Error(exception)
        }
    }

    /**
     * Moshi throws IOException for malformed JSON, and a runtime JsonDataException when a non-null
     * field such as data or currentUser is missing.
     */
    @Throws(IOException::class)
    fun toResponse(source: BufferedSource): Response? {
        return responseAdapter.fromJson(source)
    }

    /**
     * errors is nullable because a GraphQL response only carries it when something failed.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val `data`: Data,
        val errors: List<Error>?
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val actor: Actor = Actor(),
            val currentUser: CurrentUser,
            val requestContext: Any?
        ) {
            @JsonClass(generateAdapter = true)
            data class Actor(
                val organization: Organization? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Organization(
                    val id: String = ""
                )
            }

            /**
             * Fields the query asks for but this class does not declare, such as fallbackAccount
             * and timeZoneName, are skipped by Moshi's default reader.
             */
            @JsonClass(generateAdapter = true)
            data class CurrentUser(
                val crossAccount: CrossAccount? = null,
                val accounts: List<Account>,
                val authorizedAccounts: List<AuthorizedAccount>,
                val email: String,
                val gravatar: String,
                val id: Long,
                val name: String,
                val recentAccountsJson: Any?,
                var isStaging: Boolean?,
                val featureFlags: List<FeatureFlag?>? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Account(
                    val id: Long,
                    val name: String,
                    val region: Region,
                    val status: String
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Region(
                        val code: String
                    )
                }

                @JsonClass(generateAdapter = true)
                data class AuthorizedAccount(
                    val id: Long,
                    val name: String,
                    val region: Region
                ) {
                    @JsonClass(generateAdapter = true)
                    data class Region(
                        val code: String
                    )
                }
            }
        }

        /**
         * Each property matches an alias in the query; both entitlement aliases reuse one class
         * because each returns only name and value.
         */
        @JsonClass(generateAdapter = true)
        data class CrossAccount(
            val entitlementTeamsDiscountUsage: EntitlementTeamsDiscountUsage? = null,
            val entitlementTeamsOwnershipCCU: EntitlementTeamsDiscountUsage? = null,
            val gateAccessFeatureFlag: FeatureFlag? = null
        )

        @JsonClass(generateAdapter = true)
        data class EntitlementTeamsDiscountUsage(
            val name: String?,
            val value: Boolean?
        )

        /**
         * locations and path are non-null, so an error entry that lacks either one fails the whole
         * decode.
         */
        @JsonClass(generateAdapter = true)
        data class Error(
            val locations: List<Location>,
            val message: String,
            val path: List<String>
        ) {
            @JsonClass(generateAdapter = true)
            data class Location(
                val column: Int,
                val line: Int
            )
        }

        /**
         * Both fields are nullable, and CurrentUser.featureFlags also allows null list entries.
         */
        @JsonClass(generateAdapter = true)
        data class FeatureFlag(
            val name: String?,
            val value: Boolean?
        )
    }

    companion object {
        /**
         * Built once when the class loads; the flag names are interpolated from FeatureFlags, and
         * the aliases before each colon must match the Kotlin property names for Moshi to bind
         * them.
         */
        private val query = """
      { 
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
        featureFlags (names: ["${FeatureFlags.NRAI.value}",
         "${FeatureFlags.NRAI_BOTTOM_NAV.value}",
         "${FeatureFlags.TEAMS_GA.value}",
         "${FeatureFlags.AUTO_LOGIN_ON_REFRESH_TOKEN_EXPIRY.value}",
         "${FeatureFlags.LOGIN_PREFER_AUTH_TAB.value}"
         ]) { name, value }
        name email id fallbackAccount {id name region { code } } gravatar timeZoneName timeZoneOffset type isImpersonated
        accounts {id name status region { code } }
        authorizedAccounts(scope:GLOBAL) { id name region { code } }
        recentAccountsJson:nerdStoreDocument(  collection:"recent-accounts",documentId:"recent-accounts")} quabeDorContext { actualUserId } 
      }
    """.trimIndent().flatten()
    }
}
