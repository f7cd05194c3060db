package token

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so a missing JSON key leaves that field null.
 */
data class RefreshTokenResponseDto(

    @SerializedName("access_token")
    val access_token: String? = null,

    @SerializedName("id_token")
    val id_token: String? = null,

    @SerializedName("refresh_token")
    val refresh_token: String? = null,

    @SerializedName("expires_at")
    val expires_at: Long? = null,

    @SerializedName("expires_in")
    val expires_in: Long? = null,

    @SerializedName("created_at")
    val created_at: Long? = null
)
