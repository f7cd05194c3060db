/*
 * Reads and writes one navigation document in the "nr1-mobile-navigation" NerdStore collection
 * through a per-account GraphQL endpoint, and parses the JSON replies with lenient Moshi adapters.
 * The read and save calls build headers and the URL the same way, then send a LoginNerdQuery
 * through LoginService inside HttpRetry.retryCall. The read call returns the document text of the
 * entry with id "nr1-mobile-navigation-items", or an empty string if there is none. The save call
 * reports whether the mutation returned a non-empty value. In both calls, any exception is logged
 * and returned as HttpResult.Error.
 */
package com.newrelic.login.query

import android.os.Parcelable
import app.env.AuthProvider
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.host.DynamicHost
import com.newrelic.login.api.LoginService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import kotlinx.parcelize.Parcelize
import okio.BufferedSource

/**
 * Reads and saves the LeftNav document in NerdStore
 */
class LeftNavQuery(
    val service: LoginService,
    private val moshi: Moshi
) {

    /**
     * The defaults fill any absent keys, so a reply without currentUser or without the collection
     * parses to an empty list rather than failing.
     */
    @JsonClass(generateAdapter = true)
    data class ReadResponse(val data: Data = Data()) {

        @JsonClass(generateAdapter = true)
        data class Data(val currentUser: CurrentUser = CurrentUser()) {

            @JsonClass(generateAdapter = true)
            data class CurrentUser(val nerdStoreCollection: List<NerdStoreCollection> = listOf<NerdStoreCollection>()) {

                @JsonClass(generateAdapter = true)
                data class NerdStoreCollection(val document: String = "", val id: String = "")
            }
        }

    }

    /**
     * lenient() lets the parser accept JSON that does not follow the strict grammar.
     */
    private val readAdapter = moshi.newBuilder().build().adapter(ReadResponse::class.java).lenient()

    private fun readToResponse(source: BufferedSource) = readAdapter.fromJson(source)

    /**
     * Response for nerdstore query to add LeftNav
     */
    @JsonClass(generateAdapter = true)
    data class AddResponse(val data: Data? = null) {

        @JsonClass(generateAdapter = true)
        data class Data(val nerdStoreWriteDocument: String? = null)
    }

    private val addAdapter = moshi.newBuilder().build().adapter(AddResponse::class.java).lenient()

    private fun addToResponse(source: BufferedSource) = addAdapter.fromJson(source)

    /**
     * Read LeftNav api call
     */
    private val readLeftNavFromNerdStoreQuery = """
        {
          currentUser {
            nerdStoreCollection(collection: "nr1-mobile-navigation") {
              document
              id
            }
          }
        }
    """.trimIndent()

    /**
     * Variables for add query
     */
    data class AddLeftNav(
        private val userId: String,
        private val doc: String
    ) : LoginNerdQuery.Variables()

    /**
     * Add LeftNav api call
     */
    private val saveLeftNavToNerdStoreQuery = """
        mutation(${'$'}userId:String!, ${'$'}doc: NerdStoreDocument!) { nerdStoreWriteDocument(
        collection: "nr1-mobile-navigation"
        document: ${'$'}doc,
        documentId: "nr1-mobile-navigation-items"
        scope: {id: ${'$'}userId, name: USERS}
        )}
    """.trimIndent()

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class LeftNav(val id: String) : Parcelable

    private fun getHost(isStaging: Boolean, regionCode: String) =
        DynamicHost.QUABEDOR.resolveHost(region = regionCode, isStaging = isStaging)

    suspend fun getReadHttpResult(
        accessToken: String, tokenType: String, accId: Long, isStaging: Boolean, regionCode: String
    ): HttpResult<String> {
        // The header name comes from the token type, and the token is its value. The query headers
        // are added afterwards, so putAll overwrites the auth entry if it uses the same key.
        val headers = mutableMapOf(
            AuthProvider.forTokenType(tokenType).authHeader to accessToken
        )
        headers.putAll(
            buildQueryHeaders(
                ProductFeatures.MOBILE_APP,
                QuerySource.Feature.ACCOUNT_INFO
            )
        )
        return try {
            val host = "https://${getHost(isStaging, regionCode)}/accounts/$accId/graphql"
            // The request is built inside the lambda, so each invocation creates a fresh
            // LoginNerdQuery.
            val response = HttpRetry.retryCall(3) {
                service.query(host, headers, readToRequest())
            }
            // use closes the body even if parsing throws. find takes the first entry whose id
            // equals the documentId written by the save mutation. For example, given entries with
            // ids "x" and "nr1-mobile-navigation-items", the second entry's document is returned.
            // A missing match or a null anywhere in the chain gives "".
            val leftNav = response.source().use { readToResponse(it) }?.data?.currentUser?.nerdStoreCollection?.find { it.id == "nr1-mobile-navigation-items" }?.document.orEmpty()
            HttpResult.Success(leftNav)
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
            HttpResult.Error(e)
        }
    }

    suspend fun getSaveHttpResult(
        accessToken: String, tokenType: String, accId: Long, isStaging: Boolean, regionCode: String, userId: Long, document: String
    ): HttpResult<Boolean> {
        val headers = mutableMapOf(
            AuthProvider.forTokenType(tokenType).authHeader to accessToken
        )
        headers.putAll(
            buildQueryHeaders(
                ProductFeatures.MOBILE_APP,
                QuerySource.Feature.ACCOUNT_INFO
            )
        )
        return try {
            val host = "https://${getHost(isStaging, regionCode)}/accounts/$accId/graphql"
            val response = HttpRetry.retryCall(3) {
                // userId is converted to a string because the mutation declares $userId as String!
                // and uses it as the USERS scope id.
                service.query(host, headers, saveToRequest(userId.toString(), document))
            }
            // This is null when data or nerdStoreWriteDocument is missing, and false when the
            // value is empty.
            val isSuccess = response.source().use { addToResponse(it) }?.data?.nerdStoreWriteDocument?.isNotEmpty()
            // The comparison with true turns both null and false into an unsuccessful result, so
            // the call returns Success(false) rather than Error.
            HttpResult.Success(isSuccess == true)
        } catch (e: Exception) {
            NRLogger.logError(this.TAG, e)
            HttpResult.Error(e)
        }
    }


    fun readToRequest() = LoginNerdQuery(readLeftNavFromNerdStoreQuery)

    /**
     * The AddLeftNav property names, userId and doc, match the mutation's $userId and $doc
     * variables.
     */
    fun saveToRequest(userId: String, doc: String) = LoginNerdQuery(
        saveLeftNavToNerdStoreQuery,
        AddLeftNav(userId, doc)
    )
}
