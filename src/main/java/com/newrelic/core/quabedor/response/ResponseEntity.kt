/*
 * Models one entity record decoded from JSON with Moshi, as a tree of nested data classes rooted
 * at ResponseEntity. Each class has a Moshi-generated adapter, and the root adapter calls the
 * nested ones as it walks the JSON. Almost every property is nullable with a null default, so a
 * missing key leaves null. GoldenMetrics and its Metric are the only places where a missing value
 * makes decoding fail.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonClass

/**
 * List elements are nullable, so an array such as [null, {...}] decodes without error, and callers
 * must skip null entries themselves.
 */
@JsonClass(generateAdapter = true)
data class ResponseEntity(
    val account: EntityAccount? = null,
    val accountId: Int? = null,
    val alertSeverity: String? = null,
    val domain: String? = null,
    val entityType: String? = null,
    val guid: String? = null,
    val name: String? = null,
    val reporting: Boolean? = null,
    val summaryMetrics: List<SummaryMetric?>? = null,
    val tags: List<Tag?>? = null,
    val type: String? = null,
    val agentInstallType: String? = null,
    val language: String? = null,
    val applicationId: String? = null,
    val uiTemplates: List<UiTemplate?>? = null,
    val goldenMetrics: GoldenMetrics? = null,
    val alertViolations: List<Violation?>? = null,
    val recentAlertViolations: List<Violation?>? = null,
    val dashboardParentGuid: String? = null
) {
    @JsonClass(generateAdapter = true)
    data class EntityAccount(
        val id: Long? = null,
        val name: String? = null
    )

    /**
     * metrics has no default and is non-null, so a goldenMetrics object without a metrics array
     * throws a JsonDataException instead of yielding null. An absent goldenMetrics key still gives
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class GoldenMetrics(
        val metrics: List<Metric>
    ) {
        /**
         * All three strings are required, so one Metric without a title fails the whole
         * ResponseEntity decode.
         */
        @JsonClass(generateAdapter = true)
        data class Metric(
            val query: String,
            val title: String,
            val unit: String
        )
    }

    @JsonClass(generateAdapter = true)
    data class SummaryMetric(
        val name: String? = null,
        val title: String? = null,
        val value: Value? = null
    ) {
        /**
         * Nothing here requires exactly one of numericValue or stringValue to be set.
         */
        @JsonClass(generateAdapter = true)
        data class Value(
            val numericValue: Double? = null,
            val stringValue: String? = null,
            val unit: String? = null
        )
    }

    @JsonClass(generateAdapter = true)
    data class Tag(
        val key: String? = null,
        val values: List<String?>? = null
    )

    @JsonClass(generateAdapter = true)
    data class UiTemplate(
        val template: Template? = null
    ) {
        /**
         * Any? properties decode into maps, lists, strings, doubles, booleans or null, so callers
         * must cast. A JSON number there arrives as a Double.
         */
        @JsonClass(generateAdapter = true)
        data class Template(
            val accountId: String? = null,
            val description: Any? = null,
            val guid: Any? = null,
            val name: String? = null,
            val pages: List<Page?>? = null,
            val permissions: Any? = null
        ) {
            @JsonClass(generateAdapter = true)
            data class Page(
                val description: Any? = null,
                val guid: Any? = null,
                val name: String? = null,
                val widgets: List<Widget?>? = null
            ) {
                @JsonClass(generateAdapter = true)
                data class Widget(
                    val configuration: Any? = null,
                    val id: String? = null,
                    val layout: Layout? = null,
                    val rawConfiguration: RawConfiguration? = null,
                    val title: String? = null,
                    val visualization: Visualization? = null
                ) {
                    /**
                     * Each grid value may be null on its own, so layout code needs its own
                     * fallback for every one.
                     */
                    @JsonClass(generateAdapter = true)
                    data class Layout(
                        val column: Int? = null,
                        val height: Int? = null,
                        val row: Int? = null,
                        val width: Int? = null
                    )

                    @JsonClass(generateAdapter = true)
                    data class RawConfiguration(
                        val nrqlQueries: List<NrqlQuery?>? = null
                    ) {
                        @JsonClass(generateAdapter = true)
                        data class NrqlQuery(
                            val accountId: String? = null,
                            val query: String? = null
                        )
                    }

                    @JsonClass(generateAdapter = true)
                    data class Visualization(
                        val id: String? = null
                    )
                }
            }
        }
    }

    /**
     * closedAt and openedAt are Long, so a JSON number with a fractional part cannot be read into
     * them.
     */
    @JsonClass(generateAdapter = true)
    data class Violation(
        val alertSeverity: String? = null,
        val closedAt: Long? = null,
        val label: String? = null,
        val level: String? = null,
        val openedAt: Long? = null,
        val violationId: Long? = null,
        val violationUrl: String? = null
    )
}
