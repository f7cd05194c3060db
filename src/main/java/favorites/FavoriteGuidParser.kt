/*
 * Turns a favorite's Base64 id into a FavoriteEntity by decoding it to text, splitting it on pipes
 * and picking the domain and type from the second and third fields. Any failure while the entity
 * is built yields a fallback entity with ENTITY domain and type and an empty name field.
 */
package favorites

import android.util.Base64
import com.newrelic.common.NRLogger
import com.newrelic.core.entity.guid.GuidDomain
import com.newrelic.core.entity.guid.GuidType
import com.newrelic.core.ext.TAG
import com.newrelic.core.favorites.FavoriteEntity
import com.newrelic.core.favorites.FavoriteGuid

class FavoriteGuidParser {
    fun parseFavorite(favoriteGuid: FavoriteGuid): FavoriteEntity {
        // Decoding and splitting run outside the try, so malformed Base64 throws to the caller
        // rather than giving the fallback.
        val decodedBytes = Base64.decode(favoriteGuid.id, Base64.DEFAULT)
        val decodedString = String(decodedBytes)
        // The limit keeps any pipes past the fifth inside the last field; for example
        // "7|INFRA|NA|h" gives four fields and a HOST entity.
        val split = decodedString.split("|", limit = 6)
        return try {
            when {
                "INFRA" == split[1] && "NA" == split[2] -> {
                    FavoriteEntity(
                        split[0].toLong(),
                        GuidDomain.INFRA,
                        GuidType.HOST,
                        split[3],
                        favoriteGuid.id
                    )
                }

                GuidDomain.VIZ.stringValue == split[1] && GuidType.DASHBOARD.stringValue == split[2] -> {
                    FavoriteEntity(
                        split[0].toLong(),
                        GuidDomain.valueOfDefault(split[1]),
                        try {
                            GuidType.valueOf(split[2])
                        } catch (e: IllegalArgumentException) {
                            GuidType.ENTITY
                        },
                        split[3],
                        favoriteGuid.id
                    )
                }


                else -> FavoriteEntity(
                    split[0].toLong(),
                    GuidDomain.valueOfDefault(split[1]),
                    try {
                        GuidType.valueOf(split[2])
                    } catch (e: IllegalArgumentException) {
                        GuidType.ENTITY
                    },
                    split[3],
                    favoriteGuid.id
                )
            }
        } catch (e: Exception) {
            // Also reached when there are fewer than four fields. Split always yields a first
            // field, so split[0] cannot fail here, and a non-numeric first field becomes -1.
            NRLogger.logError(this.TAG, e)
            FavoriteEntity(
                split[0].toLongOrNull() ?: -1,
                GuidDomain.ENTITY,
                GuidType.ENTITY,
                "",
                favoriteGuid.id
            )
        }
    }
}
