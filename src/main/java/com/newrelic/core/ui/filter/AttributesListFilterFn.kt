/*
 * Filters attributes by a case-sensitive substring of their key, keeps only the first attribute
 * for each key, and writes the key-sorted result into shared Compose state.
 */
package com.newrelic.core.ui.filter

import androidx.compose.runtime.MutableState
import com.newrelic.core.nrql.domain.FilterAttribute

@Suppress("detekt:all")
internal class AttributesListFilterFn(
    private val attributes: List<FilterAttribute>,
    private val results: MutableState<List<FilterAttribute>>
) : (String) -> Unit {
    override fun invoke(p1: String) {
        val attributesResults = attributes
            .filter { found ->
                var result = found.key.contains(p1)
                result
            }
            .distinctBy { found -> found.key }

        // For example, query "na" over the keys name, hostname and name gives name and hostname
        // after the duplicate is dropped, then hostname and name after sorting.
        results.value = attributesResults.sortedWith { attr1, attr2 ->
            attr1.key.compareTo(attr2.key)
        }
    }
}
