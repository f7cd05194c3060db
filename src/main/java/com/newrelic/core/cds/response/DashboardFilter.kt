/*
 * Describes a filter attached to a dashboard: ids, a flag, an optional description and optional
 * lists of names. DashboardFilterJsonAdapter reads and writes it as JSON, and it is Parcelable for
 * Android. Every constructor parameter has a default, which lets the adapter build an instance
 * from partial JSON. equals and hashCode both cover all eight properties.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
class DashboardFilter(
    val id: Long = 0L,
    val dashboard_id: Long = 0L,
    val isFilter_first: Boolean = false,
    val description: Description? = null,
    val escaped_event_types: String? = null,
    val key_names: List<String>? = null,
    val attributes: List<String>? = null,
    val eventTypes: List<String>? = null
) : Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DashboardFilter) return false

        if (id != other.id) return false
        if (dashboard_id != other.dashboard_id) return false
        if (isFilter_first != other.isFilter_first) return false
        if (description != other.description) return false
        if (escaped_event_types != other.escaped_event_types) return false
        // Lists compare element by element and in order, so [a, b] differs from [b, a], and a null
        // list differs from an empty one.
        if (key_names != other.key_names) return false
        if (attributes != other.attributes) return false
        if (eventTypes != other.eventTypes) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same eight properties that equals checks, using a multiplier of 31, with null
        // contributing 0, so equal filters get equal hashes.
        var result = id.hashCode()
        result = 31 * result + dashboard_id.hashCode()
        result = 31 * result + isFilter_first.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (escaped_event_types?.hashCode() ?: 0)
        result = 31 * result + (key_names?.hashCode() ?: 0)
        result = 31 * result + (attributes?.hashCode() ?: 0)
        result = 31 * result + (eventTypes?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DashboardFilter(id=$id, dashboard_id=$dashboard_id, isFilter_first=$isFilter_first, " +
            "description=$description, escaped_event_types=$escaped_event_types, key_names=$key_names, " +
            "attributes=$attributes, eventTypes=$eventTypes)"
    }
}
