/*
 * Describes a template as nested immutable data: a holder has pages, each page has widgets, and
 * each widget has a layout, a raw configuration map, a title and a visualization id. Moshi codegen
 * builds a JSON adapter for each annotated class.
 */
package com.newrelic.common.mosaic

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MosaicTemplateHolderV2(
    val description: String?,
    val name: String?,
    val pages: List<Page?>?
) {
    /**
     * When the JSON omits widgets, the list defaults to empty.
     */
    @JsonClass(generateAdapter = true)
    data class Page(
        val description: String?,
        val name: String?,
        val widgets: List<Widget> = listOf()
    ) {
        /**
         * When the JSON omits rawConfiguration, it defaults to an empty map.
         */
        @JsonClass(generateAdapter = true)
        data class Widget(
            val layout: Layout?,
            val rawConfiguration: Map<String, Any?> = mapOf(),
            val title: String?,
            val visualization: Visualization?
        ) {
            @JsonClass(generateAdapter = true)
            data class Layout(
                val column: Int?,
                val height: Int?,
                val row: Int?,
                val width: Int?
            )

            @JsonClass(generateAdapter = true)
            data class Visualization(
                val id: String?
            )

            @JsonClass(generateAdapter = true)
            data class NrqlQuery(
                val accountId: String?,
                val query: String?
            )
        }
    }
}
