package com.newrelic.auth.query

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.features.ProductFeatures
import app.cynenex.CyneNexLoader
import app.util.KotlinHelpers
import com.newrelic.api.QuerySource
import com.newrelic.auth.api.RefreshService
import com.newrelic.auth.interceptor.TokenRefreshAuthenticator
import com.newrelic.host.DynamicHost
import com.squareup.moshi.JsonClass

class RefreshTokenQuery(private val refreshService: RefreshService) {

    /**
     * The parcel order is client_id, client_secret, refresh_token. createFromParcel must read the
     * fields in that same order.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class RefreshBody(val client_id: String, val client_secret: String, val refresh_token: String) :
            Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(client_id)
                writeString(client_secret)
                writeString(refresh_token)
            }
        }

        companion object CREATOR : Parcelable.Creator<RefreshBody> {
            /**
             * A null string in the parcel throws a NullPointerException here, because all three
             * fields are non-null.
             */
            override fun createFromParcel(parcel: Parcel): RefreshBody =
                    RefreshBody(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<RefreshBody?> = arrayOfNulls(size)
        }
    }

    /**
     * Every field is nullable with a default, so keys missing from the response decode to null
     * instead of failing.
     */
    @JsonClass(generateAdapter = true)
    data class Response(
            val access_token: String? = null,
            val id_token: String? = null,
            val refresh_token: String? = null,
            val expires_at: Long? = null,
            val expires_in: Long? = null,
            val created_at: Long? = null,
    )

    internal suspend fun refreshToken(
            environment: TokenRefreshAuthenticator.TokenRefresher.Environment,
            refreshToken: String,
    ) = refreshService.refreshToken(
            KotlinHelpers.buildQueryHeaders(
                    productFeature = ProductFeatures.MOBILE_APP,
                    querySource = QuerySource.Feature.ACCOUNT_INFO
            ),
            "https://${
                DynamicHost.LOGIN.getHost(
                    isPIIAllowed = false,
                    rhodes = environment == TokenRefreshAuthenticator.TokenRefresher.Environment.STAGING
                )
            }/api/v1/tokens/refresh",
            CyneNexLoader.getAuthScheme(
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
