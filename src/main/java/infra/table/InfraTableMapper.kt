/*
 * Turns infrastructure query results into table data for display, and saved-view search results
 * into saved views. buildFacetTable reads aggregation functions from the response metadata and
 * takes column keys from the first result row. It then walks every row, giving each column one
 * cell and each row a header that names the facet value or the matched entity. toDisplayName and
 * toFormatUnit label and format columns and facet aliases from raw attribute keys. The object
 * keeps no state between calls.
 */
package infra.table

import com.newrelic.core.entity.domain.Entity.AlertableEntity
import com.newrelic.core.nrql.domain.FilterItem
import com.newrelic.core.nrql.domain.NrqlFacetCase
import com.newrelic.core.nrql.mapping.SavedViewsFilterConverter
import com.newrelic.data.infrastructure.models.InfraTableResponse
import com.newrelic.data.infrastructure.query.GetInfraSavedViewsQuery
import com.newrelic.widget.ui.data.FormatUnit
import com.newrelic.widget.ui.util.WidgetValueFormatter
import infrastructure.InfraColumnHeaderWithFacet
import infrastructure.InfraRowHeaderWithFacet
import infrastructure.InfraSavedView
import infrastructure.InfraTableData
import androidx.compose.ui.graphics.Color
import theme2.ChartPalette
import java.util.Locale

object InfraTableMapper {

    /**
     * Substring checks run in order, so overlaps resolve to the first hit: "readIoPerSecond"
     * becomes a count before the generic PerSecond rule can make it bytes. Keys starting with
     * loadAverage stay unknown even if they also contain PerSecond or Count.
     */
    fun toFormatUnit(unit: String?): FormatUnit = when {
        unit.isNullOrEmpty() -> FormatUnit("unknown")
        unit.contains("* 100") -> FormatUnit("percentage", precision = 2)
        unit.contains("Bytes") -> FormatUnit("byte")
        unit.contains("Percent") -> FormatUnit("percentage", precision = 2)
        unit.contains("Packets") || unit.contains("IoPerSecond") -> FormatUnit("count", precision = -1)
        unit.startsWith("loadAverage") -> FormatUnit("unknown")
        unit.contains("PerSecond") -> FormatUnit("byte")
        unit.contains("Count") -> FormatUnit("count", precision = -1)
        else -> FormatUnit("unknown")
    }

    /**
     * Drops digits, splits camel case, capitalises the first letter, then applies fixed
     * abbreviations in order; null gives an empty string. Example: "readIoPerSecond" becomes "Read
     * Io Per Second", then "Read Io / Sec", then "Read IO / Sec", since the Io replacement needs
     * spaces on both sides.
     */
    fun toDisplayName(attr: String?): String {
        if (attr == null) return ""
        // The "default" key is the entity column created by buildFacetTable.
        if (attr == "default") return "Name"
        if (attr == "host.interfaceName") return "Interface Name"

        return attr
            .replace("\\d+".toRegex(), "")
            .replace("(.)([A-Z])".toRegex(), "$1 $2")
            .let { it.substring(0, 1).uppercase(Locale.getDefault()) + it.substring(1) }
            .replace("Percent", "%")
            .replace("Average", "Avg")
            .replace("Cpu", "CPU")
            .replace("Per Second", "/ Sec")
            .replace("Fifteen Minute", "15 Min")
            .replace("Five Minute", "5 Min")
            .replace("One Minute", "1 Min")
            .replace(" Io ", " IO ")
    }

    /**
     * "3.5" gives "numeric"; null or text like "abc" gives "string".
     */
    fun inferValueType(value: String?): String {
        return try {
            if (value?.toDoubleOrNull() != null) "numeric" else "string"
        } catch (e: Exception) {
            "string"
        }
    }

    /**
     * Keeps input order and drops results whose filter is null, empty or not convertible. Names
     * are trimmed, and a missing name or favorite flag becomes an empty string or false.
     */
    fun toSavedViews(
        results: List<GetInfraSavedViewsQuery.Response.Data.Actor.SavedViews.ViewSearch.Result>
    ): ArrayList<InfraSavedView> = results.mapNotNullTo(arrayListOf()) { result ->
        val filter = result.filter
        if (filter.isNullOrEmpty()) return@mapNotNullTo null
        val nrqlFilters = SavedViewsFilterConverter.mapToNrqlFilters(filter)
            ?: return@mapNotNullTo null

        InfraSavedView(
            name = result.name?.trim().orEmpty(),
            isFavorite = result.favorite ?: false,
            filter = nrqlFilters,
        )
    }

    /**
     * The selected facet key decides whether the row header is an entity, matched by guid in the
     * entity list, or the raw facet value. Null or empty results return the empty default table.
     */
    fun buildFacetTable(
        nrql: InfraTableResponse.Data.Actor.Account.Nrql?,
        item: FilterItem,
        entities: List<AlertableEntity>,
        translatedNrqlPrimaryKey: String
    ): InfraTableData {

        val defaultFacetTableData = InfraTableData(
            headers = emptyList(),
            rowHeader = emptyList(),
            rows = emptyList(),
            columnFormatUnit = emptyList()
        )

        val rowList = nrql?.results
        val selectedAttribute = item.key

        // Key under which rows and facet lists carry an entity guid; it is hidden from columns and
        // drives entity matching.
        val relationshipName = if (translatedNrqlPrimaryKey == "processId") "entityGuid" else "entity.guid"

        var entityAttributesList = entities
        var facetTableData: InfraTableData = defaultFacetTableData
        // Can end up shorter than the rows when the entity column has no entities to match.
        var rowHeaderList: MutableList<InfraRowHeaderWithFacet> = mutableListOf()
        var valueList: MutableList<List<Any?>> = mutableListOf()
        var columnFormatUnit = mutableListOf<FormatUnit>()

        // STEP 1: Extract function data from metadata
        val attributeToContentMap = mutableMapOf<String, String>() // alias -> function
        val metadata = nrql?.rawResponse?.metadata?.contents?.contents

        metadata?.filterNotNull()?.forEach { content ->
            content.alias?.let { alias ->
                val fctValue = content.contents?.get("function") as? String ?: ""
                // A missing function maps to an empty string, so only aliases whose function is
                // exactly "latest" are flagged on their headers.
                attributeToContentMap[alias] = fctValue
            }
        }

        // STEP 2: Extract available attributes from data
        if (!rowList.isNullOrEmpty()) {
            // Column keys come only from the first row: first "default" (the entity column) when
            // the selected key mentions the guid key, else the selected key, then the other keys
            // except "facet". Example: selected "entity.guid" with first-row keys facet,
            // entity.guid and cpuPercent gives ["default", "cpuPercent"]; the guid key never
            // becomes a plain column.
            val dataAttributes = arrayListOf(
                if (selectedAttribute.contains(relationshipName)) "default" else selectedAttribute
            )
                .apply {
                    addAll(
                        rowList.firstOrNull()
                            ?.filter { col -> col.key != "facet" && col.key != selectedAttribute }
                            ?.keys
                            ?.toMutableList()
                            .orEmpty()
                    )
                }
                .distinct()
                .filter { it != relationshipName }

            // STEP 3: Build column headers and format units
            val headers = dataAttributes.map { attr ->
                InfraColumnHeaderWithFacet(toDisplayName(attr), attr, attributeToContentMap[attr] == "latest")
            }

            // Units come from the raw key in header order, so columnFormatUnit[n] formats column
            // n.
            headers.forEach { header ->
                columnFormatUnit.add(toFormatUnit(header.facetKey))
            }

            facetTableData = facetTableData.copy(
                headers = headers,
                columnFormatUnit = columnFormatUnit
            )

            // STEP 4: Build data rows
            rowList.forEachIndexed { rowIdx, row ->
                val column = mutableListOf<Any?>()
                var entityObj: AlertableEntity? = null

                // Each header adds exactly one cell, keeping cells aligned with headers and format
                // units.
                for (header in headers) {
                    val attr = header.facetKey.orEmpty()
                    // With an empty entity list the default column falls to the later branches.
                    // These store the row's "default" value and, unless the selected key is itself
                    // "default", add no row header.
                    if (attr == "default" && entityAttributesList.isNotEmpty()) {
                        val facetResult = when {
                            // Composite facet: the comma-separated key parts are read as parallel
                            // to the row's "facet" list, so "processDisplayName,entityGuid,host"
                            // takes the guid from index 1.
                            selectedAttribute.contains(",") -> {
                                // Composite facets (e.g., process name + host)
                                val facetValues = row?.get("facet") as? List<*>
                                val facetKeys = selectedAttribute.split(",")
                                // A missing guid part gives index -1, which getOrNull turns into a
                                // null guid value.
                                val guidIndex = facetKeys.indexOf(relationshipName)
                                val guidValue = facetValues?.getOrNull(guidIndex)

                                // Falls back to matching an entity name against the "host" part
                                // when no guid matches.
                                entityObj = entityAttributesList.firstOrNull { it.guid == guidValue }
                                    ?: run {
                                        if ("host" in facetKeys) {
                                            val hostIndex = facetKeys.indexOf("host")
                                            val hostValue = facetValues?.getOrNull(hostIndex)
                                            entityAttributesList.firstOrNull { it.name == hostValue }
                                        } else null
                                    }

                                // The first five rows start selected, and each row gets a palette
                                // colour by its index. This header lists every part but carries no
                                // entity, though the matched one still fills the cell.
                                InfraRowHeaderWithFacet(
                                    id = "$rowIdx",
                                    isSelected = rowIdx < 5,
                                    selectedColor = Color(ChartPalette.pickChartColor(rowIdx, false).toULong()),
                                    facetValues = facetKeys.mapIndexed { i, key ->
                                        NrqlFacetCase(
                                            facetKey = key,
                                            data = (if (key == translatedNrqlPrimaryKey) {
                                                facetValues?.get(i)?.toString()
                                            } else {
                                                facetValues?.get(i)?.toString()
                                            }) ?: "",
                                            alias = if (key == relationshipName) {
                                                // The guid part is labelled with the entity name, or
                                                // "n/a" if none matched; other parts are formatted
                                                // with a unit derived from their own key.
                                                entityObj?.name ?: "n/a"
                                            } else {
                                                WidgetValueFormatter.formatValue(
                                                    value = facetValues?.getOrNull(i),
                                                    unit = toFormatUnit(key)
                                                )
                                            }
                                        )
                                    },
                                    alertableEntity = null
                                )
                            }

                            else -> {
                                // Single facet (typically entity guid)
                                val guidValue = row?.get(relationshipName)
                                // Single facet: the guid is read from the row itself and matched
                                // by guid only, with no host fallback.
                                entityObj = entityAttributesList.firstOrNull { it.guid == guidValue }

                                // This header does carry the matched entity, and its alias falls
                                // back to an empty string.
                                InfraRowHeaderWithFacet(
                                    id = "$rowIdx",
                                    isSelected = rowIdx < 5,
                                    selectedColor = Color(ChartPalette.pickChartColor(rowIdx, false).toULong()),
                                    facetValues = listOf(
                                        NrqlFacetCase(
                                            facetKey = relationshipName,
                                            data = guidValue ?: "",
                                            alias = entityObj?.name ?: ""
                                        )
                                    ),
                                    alertableEntity = entityObj
                                )
                            }
                        }

                        // Update data column
                        column.add(entityObj)

                        rowHeaderList.add(facetResult)
                    } else if (attr == selectedAttribute) {
                        // Plain selected facet: the header shows the raw value or "n/a", with an
                        // alias formatted by the selected key's unit. The raw value also becomes
                        // the cell.
                        rowHeaderList.add(
                            InfraRowHeaderWithFacet(
                                id = "$rowIdx",
                                isSelected = rowIdx < 5,
                                selectedColor = Color(ChartPalette.pickChartColor(rowIdx, false).toULong()),
                                facetValues = listOf(
                                    NrqlFacetCase(
                                        facetKey = attr,
                                        data = row?.get(attr) ?: "n/a",
                                        alias = WidgetValueFormatter.formatValue(
                                            value = row?.get(attr),
                                            unit = toFormatUnit(attr)
                                        )
                                    )
                                ),
                                alertableEntity = null
                            )
                        )

                        column.add(row?.get(attr))
                    } else if (attr != "facet" && attr != selectedAttribute) {
                        // Regular metric columns
                        column.add(row?.get(attr))
                    }
                }

                // Add row values to the table
                valueList.add(column)
            }
        } else {
            // Metadata read in STEP 1 is unused here; the returned table has no headers, rows or
            // units.
            return facetTableData
        }

        // Return populated table data
        return facetTableData.copy(

            rowHeader = rowHeaderList,
            rows = valueList
        )
    }
}
