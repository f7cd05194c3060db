/*
 * Holds one agent record as a mutable data class that Moshi reads and writes through an adapter
 * the annotation asks for, and that Android can pass between components as a Parcelable;
 * @Transient keeps isSelected out of JSON.
 */
package com.newrelic.core.cds.request

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * An agent.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class LegacyRealAgent(
    @Transient
    var isSelected: Boolean = false,
    var id: Long? = null,
    var host_id: Long = 0L,
    var host: String? = null,
    var name: String? = null,
    var language: String? = null,
    var host_name: String? = null,
    var server_hostname: String? = null,
    var dispatcher: String? = null,
    var port: Int = 0,
    var updatedAt: Long = 0L,
    var summary: LegacySummary? = null,
    var displayName: String? = null,
) : Parcelable {
    /**
     * Lists every constructor property in declaration order, isSelected included, in the
     * data-class format.
     */
    override fun toString(): String {
        return "LegacyRealAgent(isSelected=$isSelected, id=$id, host_id=$host_id, host=$host, name=$name, language=$language, host_name=$host_name, server_hostname=$server_hostname, dispatcher=$dispatcher, port=$port, updatedAt=$updatedAt, summary=$summary, displayName=$displayName)"
    }
}
