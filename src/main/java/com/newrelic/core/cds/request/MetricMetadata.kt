package com.newrelic.core.cds.request

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so any key may be missing from the JSON; color is the only
 * property that can be reassigned.
 */
@JsonClass(generateAdapter = true)
@Parcelize
internal data class MetricMetadata (
    /** Internal metric name */
    val metric_name: String? = null,

        /** External facing metric name */
    val ui_name: String? = null,

        /** The agent from which the metric originated */
    val agent_id: Long = 0,

        /** The application name on which the metric originated */
    val application: String? = null,

    var color: String? = null,

): Parcelable {

    /**
     * String fields are wrapped in single quotes, so a null prints as 'null'.
     */
    override fun toString(): String =
        "MetricMetadata{" +
                "metric_name='" + this.metric_name + '\'' +
                ", ui_name='" + this.ui_name + '\'' +
                ", agent_id=" + this.agent_id +
                ", application='" + this.application + '\'' +
                ", color='" + this.color + '\'' +
                '}'
}
