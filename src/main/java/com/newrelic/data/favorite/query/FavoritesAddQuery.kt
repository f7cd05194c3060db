/*
 * Writes a favorite-entity document for a user through FavoritesService and reports whether the
 * server acknowledged the write. getHttpResult merges an auth header with feature query headers
 * and resolves the GraphQL host from region and staging flag. It then sends the mutation inside
 * HttpRetry.retryCall with a count of 3 and parses the body with a lenient Moshi adapter for
 * Response. Coroutine cancellation is rethrown; any other exception is logged and returned as
 * HttpResult.Error. The nested types supply the mutation variables, the stored document and the
 * response shape.
 */
package com.newrelic.data.favorite.query

import android.os.Parcel
import android.os.Parcelable
import app.env.AuthProvider
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.NerdQuery
import com.newrelic.data.favorite.api.FavoritesService
import com.newrelic.host.DynamicHost
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import app.features.ProductFeatures
import graphql.QueryVariables
import app.util.buildQueryHeaders
import okio.BufferedSource
import kotlin.coroutines.cancellation.CancellationException

class FavoritesAddQuery(val service: FavoritesService, private val moshi: Moshi) {
    /**
     * Lenient parsing, on a builder copy of the injected Moshi, lets the response be read even
     * when its JSON is not strictly well formed.
     */
    private val adapter: JsonAdapter<Response> =
        moshi.newBuilder().build().adapter(Response::class.java).lenient()

    private fun getHost(isStaging: Boolean, regionCode: String) =
        DynamicHost.QUABEDOR.resolveHost(regionCode, isStaging)

    private fun toResponse(source: BufferedSource) = adapter.fromJson(source)

    suspend fun getHttpResult(
        accessToken: String,
        tokenType: String,
        accId: Long,
        isStaging: Boolean,
        regionCode: String,
        userId: Long,
        favoriteEntityGuid: String,
        capability: ProductFeatures
    ): HttpResult<Boolean> {
        // The auth entry is added before putAll, so a query header with the same key would replace
        // the token.
        val headers = mutableMapOf(
            AuthProvider.forTokenType(tokenType).authHeader to accessToken
        ).apply {
            putAll(buildQueryHeaders(capability, QuerySource.Feature.EXPLORER_FAVORITES))
        }
        return try {
            // The host is resolved from region and staging flag, so one call can reach any
            // QuabeDor region.
            val host = "https://${getHost(isStaging, regionCode)}/graphql"
            val result = HttpRetry.retryCall(3) {
                // Variables are rebuilt on every attempt inside the retry block, so each try sends
                // a freshly serialized document.
                val variables = createVariables(userId.toString(), favoriteEntityGuid)
                service.query(
                    headers,
                    host,
                    NerdQuery(
                        query = "mutation(\$doc: NerdStoreDocument!,\$userId:String,\$guid:String) {nerdStoreWriteDocument(scope:{name:USERS, id:\$userId} collection: \"following-manager-favorite-entities\" documentId: \$guid document: \$doc )}",
                        variables = variables
                    )
                )
            }
            // An unparseable null result gives Success(false), and so does a null or empty
            // nerdStoreWriteDocument; for example "" gives false and any non-empty string gives
            // true.
            toResponse(result.source())?.run {
                HttpResult.Success(!data?.nerdStoreWriteDocument.isNullOrEmpty())
            } ?: HttpResult.Success(false)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    /**
     * With guid "abc", doc becomes the JSON text {"id":"abc"}, built by a new Moshi instance on
     * each call.
     */
    companion object {
        // The stored document is the favorite's guid serialized as JSON.
        fun createVariables(userId: String, guid: String): AddFavoritesVariables =
            AddFavoritesVariables(
                userId = userId,
                guid = guid,
                doc = Moshi.Builder().build().adapter(FavoriteGuid::class.java).toJson(
                    FavoriteGuid(
                        guid
                    )
                )
            )
    }

    /**
     * The property names match the mutation's $userId, $guid and $doc variables.
     */
    data class AddFavoritesVariables(
        private val userId: String,
        private val guid: String,
        private val doc: String
    ) : QueryVariables()

    @JsonClass(generateAdapter = true)
    data class FavoriteGuid(
        val id: String,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<FavoriteGuid> {
                override fun createFromParcel(parcel: Parcel): FavoriteGuid {
                    // The non-null assertion holds because writeToParcel always writes the
                    // non-nullable id.
                    return FavoriteGuid(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<FavoriteGuid?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Both levels default to null, so a body without "data" or without "nerdStoreWriteDocument"
     * parses to nulls rather than failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
        val data: Data? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Data(
            val nerdStoreWriteDocument: String? = null
        )
    }
}
