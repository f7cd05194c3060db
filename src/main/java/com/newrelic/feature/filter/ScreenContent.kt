/*
 * Stores every argument of one Screen call so that exactly the same call can be made again. The
 * lists, selection, drag, expand, scroll and focus values are held as State objects, so a repeated
 * call reads their current values. The Boolean flags, the order map and the callbacks stay as they
 * were when the instance was built.
 */
package com.newrelic.feature.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.galvedor.filter.FilterUiState
import app.galvedor.filter.FilterValues

// Calls Screen again with the captured arguments when its scope recomposes
private class ScreenContent(
    private val listState: FilterValues,
    private val filtersState: State<List<FilterUiState>>,
    private val selectedState: State<Int>,
    private val filterOrder: Map<String, Int>,
    private val dragState: State<Any?>,
    private val expandedState: State<Any?>,
    private val scrollState: State<Any?>,
    private val focusState: State<Any?>,
    private val onAddFilter: () -> Unit,
    private val isEditable: Boolean,
    private val isLoading: Boolean,
    private val isDarkTheme: Boolean,
    private val onBack: () -> Unit,
    private val onFilterChanged: (Any?) -> Unit,
    private val onFilterRemoved: (Any?) -> Unit,
    private val onConnectorChanged: (Any?) -> Unit,
    private val onReorder: (Any?) -> Unit,
    private val onDragStart: (Any?) -> Unit,
    private val onDragEnd: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit,
    private val onDeselect: (Any?) -> Unit,
    private val onTextChanged: (Any?) -> Unit,
    private val onValidate: (Any?) -> Unit,
) {
    /**
     * As an operator with no parameters, an instance can be called like a function.
     */
    @Composable
    operator fun invoke() {
        // Each field goes to the parameter of the same name. Adding a parameter to Screen
        // therefore means adding a matching field here and passing it to the constructor.
        Screen(
            listState = listState, filtersState = filtersState, selectedState = selectedState,
            filterOrder = filterOrder, dragState = dragState, expandedState = expandedState, scrollState = scrollState, focusState = focusState,
            onAddFilter = onAddFilter, isEditable = isEditable, isLoading = isLoading, isDarkTheme = isDarkTheme, onBack = onBack,
            onFilterChanged = onFilterChanged, onFilterRemoved = onFilterRemoved, onConnectorChanged = onConnectorChanged,
            onReorder = onReorder, onDragStart = onDragStart, onDragEnd = onDragEnd,
            onSelect = onSelect, onDeselect = onDeselect, onTextChanged = onTextChanged, onValidate = onValidate,
        )
    }
}
