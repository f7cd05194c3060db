/*
 * Builds and sends the request that exchanges a refresh token through RefreshService. refreshToken
 * takes the environment chosen by TokenRefreshAuthenticator and uses it to pick both the login
 * host and the client credentials. It then sends a RefreshBody to the tokens/refresh path.
 * RefreshBody can also travel through a Parcel and through the generated Moshi adapter, while
 * Response describes the token reply with every field optional.
 */
package com.newrelic.auth.query

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.features.ProductFeatures
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.auth.api.RefreshService
import com.newrelic.auth.interceptor.TokenRefreshAuthenticator
import com.newrelic.host.AuthScheme
import com.newrelic.host.DynamicHost
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

class RefreshTokenQuery(private val refreshService: RefreshService) {

    @JsonClass(generateAdapter = true)
    @Keep
    data class RefreshBody(val client_id: String, val client_secret: String, val refresh_token: String) :
            Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Writes the three strings in constructor order, and createFromParcel reads them back in
         * that same order, so the two must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(client_id)
                writeString(client_secret)
                writeString(refresh_token)
            }
        }

        companion object CREATOR : Parcelable.Creator<RefreshBody> {
            /**
             * The !! assumes each string was written non-null, which the non-null properties
             * ensure for parcels made by writeToParcel; a parcel holding null in any slot throws
             * here.
             */
            override fun createFromParcel(parcel: Parcel): RefreshBody =
                    RefreshBody(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<RefreshBody?> = arrayOfNulls(size)
        }
    }

    /**
     * Every field is nullable with a null default, so a reply missing any key still decodes and
     * callers must check which values arrived.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
            @Json(name = "access_token") val accessToken: String? = null,
            @Json(name = "id_token") val idToken: String? = null,
            @Json(name = "refresh_token") val refreshToken: String? = null,
            @Json(name = "expires_at") val expiresAt: Long? = null,
            @Json(name = "expires_in") val expiresIn: Long? = null,
            @Json(name = "created_at") val createdAt: Long? = null,
    )

    /**
     * The host and the auth scheme come from the same STAGING comparison, so staging requests
     * carry staging client credentials. isEU is fixed to false, so the EU host is never chosen
     * here. Example: STAGING gives getHost(isEU = false, isStaging = true) and toAuthScheme(true).
     */
    internal suspend fun refreshToken(
            environment: TokenRefreshAuthenticator.TokenRefresher.Environment,
            refreshToken: String,
    ) = refreshService.refreshToken(
            KotlinHelpers.buildQueryHeaders(
                    product = ProductFeatures.MOBILE_APP,
                    feature = QuerySource.Feature.ACCOUNT_INFO
            ),
            "https://${
                DynamicHost.LOGIN.getHost(
                    isEU = false,
                    isStaging = environment == TokenRefreshAuthenticator.TokenRefresher.Environment.STAGING
                )
            }/api/v1/tokens/refresh",
            AuthScheme.toAuthScheme(
                    environment == TokenRefreshAuthenticator.TokenRefresher.Environment.STAGING
            ).let { scheme ->
                RefreshBody(
                        scheme.clientId,
                        scheme.clientSecret,
                        refreshToken
                )
            }
    )

}
