/*
 * Wraps EntityTypeInstanceListScreen in a class that implements the composable function type, so
 * the whole parameter set is captured once and passed on as a composable with no arguments.
 */
package com.newrelic.feature.explorer.entitytypeinstances.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.state3.ListUiState

// Empty column content.
internal val entityTypeInstanceListScreenLambda2: @Composable ColumnScope.() -> Unit = {
}

/**
 * Each constructor value goes unchanged to the screen parameter of the same name. The values are
 * fixed for the life of the instance, so a new uiState or new callbacks need a new wrapper.
 */
internal class EntityTypeInstanceListScreenLambda2(
    private val scaffoldState: androidx.compose.material.ScaffoldState,
    private val entityTypeName: String,
    private val onBack: () -> Unit,
    private val uiState: ListUiState,
    private val searchTermProvider: () -> String,
    private val onEntityClick: (String, String) -> Unit,
    private val onSearchChange: (String) -> Unit,
    private val onFilterChange: (String) -> Unit,
    private val onLoadMore: () -> Unit,
    private val onRefresh: () -> Unit,
    private val modifier: Modifier,
    private val isRefreshingState: State<Boolean>,
    private val onSheetSelect: (Boolean) -> Unit,
    private val viewModel: EntityTypeInstanceListViewModel,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Named arguments tie each value to its parameter by name, so reordering the screen's
        // parameters does not shift them.
        EntityTypeInstanceListScreen(
            scaffoldState = this.scaffoldState,
            entityTypeName = this.entityTypeName,
            onBack = this.onBack,
            uiState = this.uiState,
            searchTermProvider = this.searchTermProvider,
            onEntityClick = this.onEntityClick,
            onSearchChange = this.onSearchChange,
            onFilterChange = this.onFilterChange,
            onLoadMore = this.onLoadMore,
            onRefresh = this.onRefresh,
            modifier = this.modifier,
            isRefreshingState = this.isRefreshingState,
            onSheetSelect = this.onSheetSelect,
            viewModel = this.viewModel,
        )
    }
}
