/*
 * Gson maps the snake_case JSON keys of a token refresh response onto these camelCase properties
 * through SerializedName.
 */
package token

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON yields null.
 */
data class RefreshTokenResponseDto(

    @SerializedName("access_token")
    val accessToken: String? = null,

    @SerializedName("id_token")
    val idToken: String? = null,

    @SerializedName("refresh_token")
    val refreshToken: String? = null,

    @SerializedName("expires_at")
    val expiresAt: Long? = null,

    @SerializedName("expires_in")
    val expiresIn: Long? = null,

    @SerializedName("created_at")
    val createdAt: Long? = null
)
