/*
 * Identifies a favorited entity by account, domain, type and domain id, serialized with Moshi
 * under snake_case keys. When no guid is given, construction derives one from the other four
 * fields, and instances sort by those same four fields.
 */
package com.newrelic.core.favorites

import android.util.Base64
import androidx.annotation.Keep
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import favorites.FavoriteGuidParser

@Keep
@JsonClass(generateAdapter = true)
data class FavoriteEntity(
    @Json(name = "account_id") val accountId: Long,
    @Json(name = "domain") val domain: GuidDomain,
    @Json(name = "type") val type: GuidType,
    @Json(name = "domain_id") val domainId: String,
    @Json(name = "entity_guid") var guid: String = ""
) : Comparable<FavoriteEntity> {

    init {
        // Runs after the properties are set, so a blank guid is replaced by the derived one,
        // whether it came from the default or was passed in.
        if (guid.isEmpty()) {
            guid = calculateEntityGuid()
        }
    }

    /**
     * Guid is left out of the ordering, so entities with equal fields but different guids compare
     * as 0.
     */
    override fun compareTo(other: FavoriteEntity): Int {
        if (accountId != other.accountId) return accountId.compareTo(other.accountId)
        if (domain != other.domain) return domain.compareTo(other.domain)
        if (type != other.type) return type.compareTo(other.type)

        return domainId.compareTo(other.domainId)
    }

    // URL-safe Base64 of "accountId|domain|type|domainId" without padding or line breaks
    fun calculateEntityGuid(): String {
        var result = ""
        val sb =
            "$accountId|${domain.stringValue}|${type.stringValue}|$domainId".toByteArray()
        // If encoding throws, the catch leaves result as the empty string.
        try {
            result = Base64.encodeToString(sb, Base64.DEFAULT).replace("+", "-")
                .replace("/", "_")
                .replace("=", "")
                .replace("\n", "")
        } catch (e: Exception) {
        }
        return result
    }

    companion object {
        fun fromGuid(favoriteGuid: FavoriteGuid): FavoriteEntity = FavoriteGuidParser().parseFavorite(favoriteGuid)
    }
}
