/*
 * Holds one alert incident as an immutable value, with enums that map its state and priority to
 * display labels. Nested holders describe chart sections: each chart pairs chart line data and
 * limit lines with query events, and the attribute and error sections each group several titled
 * charts under one subtitle.
 */
package com.newrelic.domain.alert.model

import androidx.annotation.Keep
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.data.LineData
import com.newrelic.core.cds.request.CdsNrqlQueryV3

/**
 * Keep stops code shrinking from removing or renaming this class. updatedAt and createdAt default
 * to -1 when not given, while closedAt defaults to null.
 */
@Keep
data class Incident(
    val dateString: String,
    val name: String,
    val priorityAndState: String,
    val entity: String?,
    val id: String?,
    val state: State,
    val priority: Priority,
    val type: String? = null,
    val account: String? = null,
    val conditionType: String? = null,
    val condition: String? = null,
    val conditionId: String? = null,
    val policy: String? = null,
    val nrql: String = "",
    val entityId: String? = null,
    val updatedAt: Long = -1,
    val closedAt: Long? = null,
    val createdAt: Long = -1,
    val violationId: String? = null,
    val accumulations: List<Pair<String, String>>? = null,
    val accountId: Long? = null
){
    /**
     * CREATED is shown with the label Open, so the constant name and its label differ.
     */
    enum class State(val label: String) {
        CREATED("Open"),
        CLOSED("Closed"),
    }

    enum class Priority(val label: String) {
        LOW("Low"),
        MEDIUM("Medium"),
        HIGH("High"),
        CRITICAL("Critical")
    }

    /**
     * lineData and limitLines may be null, and yAxisFormatUnit falls back to unknown when no unit
     * is passed.
     */
    @Keep
    data class ViolationChartData(val isBaseLine: Boolean,
                                  val lineData: LineData? = null,
                                  val limitLines: List<LimitLine>? = null,
                                  val events: List<CdsNrqlQueryV3.Response.Event>?,
                                  val yAxisFormatUnit: String = "unknown")

    @Keep
    data class AttributeData(val subtitle: String, val charts: List<AttributeChart>){
        @Keep
        data class AttributeChart(val title: String, val data: ViolationChartData)
    }

    @Keep
    data class ErrorsData(val subtitle: String, val charts: List<ErrorChart>){
        /**
         * count is stored as text rather than a number.
         */
        @Keep
        data class ErrorChart(val title: String, val count: String, val data: ViolationChartData)
    }
}
