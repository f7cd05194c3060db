/*
 * Holds one dashboard record in which every property is optional; it is read from JSON through a
 * Moshi adapter and passed between Android components as a Parcelable. Equality and hashing use
 * only guid, while toString prints every field, so two records that share a guid compare equal yet
 * may print differently.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class Dashboard(
    val dashboardParentGuid: String? = null,
    val createdAt: String? = null,
    val description: String? = null,
    val editable: String? = null,
    val gridColumnCount: Int? = null,
    val icon: String? = null,
    var id: Int? = null,
    val metadata: Metadata? = null,
    val title: String? = null,
    val uiUrl: String? = null,
    val updatedAt: String? = null,
    val visibility: String? = null,
    var accountId: String? = "",
    var filter: DashboardFilter? = null,
    var isFavorited: Boolean = false,
    var header: String? = null,
    var guid: String? = null,
    var name: String? = null,
    var type: String? = null
) : Parcelable {
    /**
     * Function-style reader for the mutable isFavorited flag; setFavorite below is its writer.
     */
    fun isFavorite(): Boolean {
        return isFavorited
    }

    fun setFavorite(value: Boolean) {
        this.isFavorited = value
    }

    // Dashboards are identified by their guid alone.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so an object of any other class is unequal even when it has
        // the same guid.
        if (other?.javaClass != Dashboard::class.java) return false

        other as Dashboard
        // Two dashboards whose guid is null compare equal here.
        if (guid != other.guid) return false

        return true
    }

    override fun hashCode(): Int {
        // A null guid hashes to 0, which keeps hashing consistent with equals treating two null
        // guids as equal.
        return guid?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Dashboard(dashboardParentGuid=$dashboardParentGuid, createdAt=$createdAt, " +
            "description=$description, editable=$editable, gridColumnCount=$gridColumnCount, " +
            "icon=$icon, id=$id, metadata=$metadata, title=$title, uiUrl=$uiUrl, " +
            "updatedAt=$updatedAt, visibility=$visibility, accountId=$accountId, filter=$filter, " +
            "isFavorited=$isFavorited, header=$header, guid=$guid, name=$name, type=$type)"
    }

    companion object
}
