/*
 * Predicate that matches any row header whose id equals the given row's id.
 */
package com.newrelic.feature.infrastructure

import tabledata.RowHeader

internal class RowIdMatcher(private val row: RowHeader) : (RowHeader) -> Boolean {
    override fun invoke(r: RowHeader): Boolean = r.id == row.id
}
