/*
 * Captures the table data, a modifier and four callbacks as a composable value whose invoke
 * renders InfraTableViz with them. Its data-class equality compares these six fields.
 */
package com.newrelic.feature.infrastructure

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.newrelic.core.entity.domain.Entity.AlertableEntity
import infrastructure.InfraRowHeaderWithFacet
import infrastructure.InfraTableData

private data class InfraTableVizContent(
    private val data: InfraTableData,
    private val modifier: Modifier,
    private val onClick: (AlertableEntity) -> Unit,
    private val onFavorite: (AlertableEntity) -> Unit,
    private val onSelect: (InfraRowHeaderWithFacet) -> Unit,
    private val onSort: (InfraTableData) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = InfraTableViz(data, modifier, onClick, onFavorite, onSelect, onSort)
}
